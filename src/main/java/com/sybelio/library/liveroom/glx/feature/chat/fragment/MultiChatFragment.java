/*
 * A group-chat list panel that shows messages supplied by a ChatPresenter in a pull-to-refresh
 * RecyclerView and scrolls after each update. onBound inflates the layout, creates the presenter
 * for this chat id, wires the list and registers events. The presenter then calls showChatList,
 * which swaps in the new list, records how many items were added and schedules a debounced scroll.
 * That scroll runs from setListSelectionPos through scrollRunnable to ScrollHandler, which reads
 * scrollPending and newMessageCount to choose a target. unbind undoes the setup and nulls the
 * presenter, adapter and handler, so methods using them need onBound first and nothing after
 * unbind.
 */
package com.sybelio.library.liveroom.glx.feature.chat.fragment;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.chat.send.adapter.ChatAdapter;
import com.sybelio.library.liveroom.course.chat.send.callback.ChatListCallback;
import com.sybelio.library.liveroom.course.chat.send.presenter.ChatPresenter;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.course.mode.LiveModeSwitcher;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.entity.state.ChatType;
import com.sybelio.library.liveroom.entity.state.Direction;
import com.sybelio.library.liveroom.entity.state.LiveMode;
import com.sybelio.library.liveroom.impl.handler.WeakHandler;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager;
import com.sybelio.library.liveroom.support.widget.recycleview.PullRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiChatFragment extends CourseRelativeLayout implements
        ChatListCallback, PlaybackListener {

    public static final String GREEN_TAG = "fm_green";

    public static final String OPEN_TAG = "fm_open";

    /**
     * Message code used only between scrollRunnable and ScrollHandler, so removing it from the
     * handler cancels just the queued scroll.
     */
    private static final int SCROLL_MESSAGE = 1125;

    private ChatPresenter chatController;
    private String chatId;
    private ChatAdapter adapter;
    private RelativeLayout rvContainer;
    public ScrollHandler scrollHandler = new ScrollHandler(this);
    private RelativeLayout rootLayout;

    private ScrollLayoutManager layoutManager;

    /**
     * Starts as an empty synchronized list, but showChatList replaces it with the list the
     * presenter passes, so later size checks read that list.
     */
    private List messages = Collections.synchronizedList(new ArrayList());

    /**
     * Items added by the last showChatList: the new list size minus the adapter's count before the
     * swap, which is negative when the list shrank.
     */
    private int newMessageCount = 0;

    private boolean pullToRefreshDisabled = false;

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = MultiChatFragment.this.scrollHandler.obtainMessage(SCROLL_MESSAGE);
            MultiChatFragment.this.scrollHandler.sendMessage(message);
        }
    };

    /**
     * Set after a history load or an empty-view reset, so the next scroll goes to position
     * newMessageCount instead of the end; it is cleared after every scroll dispatch.
     */
    private boolean scrollPending = false;

    private PullRefreshRecyclerView recyclerView;

    public class ScrollHandler extends WeakHandler<MultiChatFragment> {

        public ScrollHandler(MultiChatFragment multiChatFragment) {
            super(multiChatFragment);
        }

        @Override
        public void dispatch(Message message, MultiChatFragment multiChatFragment) {
            if (message.what == SCROLL_MESSAGE) {
                if (MultiChatFragment.this.scrollPending && MultiChatFragment.this.newMessageCount > 0) {
                    ((RecyclerView) MultiChatFragment.this.recyclerView).smoothScrollToPosition(MultiChatFragment.this.newMessageCount);
                } else if (MultiChatFragment.this.adapter.getItemCount() > 1 && MultiChatFragment.this.newMessageCount != 0) {
                    ((RecyclerView) MultiChatFragment.this.recyclerView).smoothScrollToPosition(MultiChatFragment.this.adapter.getItemCount());
                }
                // Cleared whether or not a scroll happened, so one pending request covers only the
                // next dispatch.
                MultiChatFragment.this.scrollPending = false;
            }

        }

    }

    private void addEventListener() {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog()) {
            LiveLog.d(MultiChatFragment.class.getSimpleName(), "addEventListener");
        }
        // Needs chatController to exist already; onBound creates it before calling this.
        this.chatController.registerEvents(true);
    }

    private void deleteEventListener() {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog()) {
            LiveLog.d(MultiChatFragment.class.getSimpleName(), "deleteEventListener");
        }
        if (this.chatController != null) {
            this.chatController.unregisterEvents();
        }
        // Runs even when the presenter is already gone, and hands this view to the course
        // dispatcher.
        MessageDispatcher.getCourseDispatcher().deliverMessage(this);
    }

    public MultiChatFragment(Context context, String id) {
        super(context);
        this.chatId = id;
        // Runs before onBound, while chatController and recyclerView are still null, so neither
        // branch acts here.
        updateEmptyView(true);
    }

    /**
     * Needs onBound first, because chatController is null before it.
     */
    public void setFilterOtherStudentChat(boolean isFilter) {
        this.chatController.setOnlyTeacherChat(isFilter);
    }

    public void setListSelectionPos() {
        // Removing the queued runnable first debounces the scroll: a burst of list updates yields
        // one scroll, 400 ms after the last update.
        this.scrollHandler.removeCallbacks(this.scrollRunnable);
        this.scrollHandler.postDelayed(this.scrollRunnable, 400);
    }

    @Override
    public void setPullToRefreshEnable(boolean enable) {
        // Stored inverted and read only in onRefresh, where it makes the list call
        // setIfHasData(false).
        this.pullToRefreshDisabled = !enable;
    }

    /**
     * Only acts when the presenter exists and no messages are shown. It resets the chat, loads
     * history only if the flag is set and liveController feature 5 is enabled, then asks for a
     * scroll to follow. Open-class playback turns the list off instead, once onBound has made it.
     */
    public void updateEmptyView(boolean isDealResetInteract) {
        if (!CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomState.getCourseVideoType())) {
            if (this.chatController != null && this.messages.size() == 0) {
                this.chatController.resetChat();
                if (isDealResetInteract && LiveRoomState.liveController.hasStateBit(5)) {
                    this.chatController.loadHistory();
                }
                // Makes the next scroll dispatch target newMessageCount instead of the end.
                this.scrollPending = true;
            }
        } else if (this.recyclerView != null) {
            this.recyclerView.setEnabled(false);
        }
    }

    @Override
    public void onBound(Context context) {
        super.onBound(context);
        // Attaches the layout to this view, so the returned view is this layout and the lookups
        // below search it.
        View scrollView = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_group_chat_fm, this, true);
        // The presenter must exist before addEventListener, called at the end, registers its
        // events.
        this.chatController = new ChatPresenter(this, ChatType.GROUP_CHAT, this.chatId);
        this.rootLayout = (RelativeLayout)scrollView.findViewById(R.id.root);
        this.recyclerView = (PullRefreshRecyclerView)scrollView.findViewById(R.id.live_pull_to_refresh_listview);
        this.rvContainer = (RelativeLayout)scrollView.findViewById(R.id.rl_rv);
        this.adapter = new ChatAdapter(getActivity());
        this.layoutManager = new ScrollLayoutManager(getActivity());
        ((RecyclerView)this.recyclerView).setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setIfHasData(true);
        this.recyclerView.setOnRefreshListener(new PullRefreshRecyclerView.PullRefreshListener() {
            @Override
            public void onClick() {
                LiveLog.d("multiChat onTouchEvent");
                TouchSupport.onActivityFocus(MultiChatFragment.this.getActivity());
            }

            @Override
            public void onSwipeLeft() {
                LiveRoomState.liveController.chatTouched = true;
            }

            @Override
            public void onSwipeRight() {
                LiveModeSwitcher.switchLiveMode(LiveMode.MULTICHAT, Direction.RIGHT);
            }

            @Override
            public void onRefresh() {
                // Once refresh is disabled, each pull marks the list as having no data but still
                // loads history.
                if (MultiChatFragment.this.pullToRefreshDisabled) {
                    MultiChatFragment.this.recyclerView.setIfHasData(false);
                }
                MultiChatFragment.this.scrollPending = true;
                MultiChatFragment.this.chatController.loadHistory();
                MultiChatFragment.this.adapter.notifyDataSetChanged();
                ((RecyclerView)MultiChatFragment.this.recyclerView).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MultiChatFragment.this.recyclerView != null) {
                            MultiChatFragment.this.recyclerView.completeRefresh();
                        }
                    }
                }, 1000);
            }
        });
        addEventListener();
        addEventDispatcher(new EventDispatcher(this));
    }

    @Override
    public void showChatCount(int userCount) {
    }

    @Override
    public void showChatList(List altList) {
        if (this.adapter != null && this.messages != null) {
            this.messages.clear();
            this.messages = altList;
            // Computed before setMessages, so getItemCount still reports the old size; for
            // example, 12 shown and 15 received gives 3.
            this.newMessageCount = altList.size() - this.adapter.getItemCount();
            this.adapter.setMessages(this.messages);
            this.adapter.notifyDataSetChanged();
            setListSelectionPos();
            this.recyclerView.notifyDataChanged();
        }
    }

    @Override
    public void onPlayback(CourseActivityLayoutData layoutData, boolean resume) {
        // Acts only on resume with messages shown: it copies them, rebuilds the layout manager,
        // reattaches the adapter and scrolls to the end. With no messages it returns and changes
        // nothing.
        if (this.adapter != null && resume) {
            List<Long> list = new ArrayList<>();
            if (this.adapter != null && this.adapter.getMessages() != null) {
                // Copied before setMessages, so the adapter receives a list separate from the one
                // it held.
                list.addAll(this.adapter.getMessages());
            }
            if (list.size() == 0) {
                return;
            }
            ((RecyclerView) this.recyclerView).removeAllViews();
            this.layoutManager = new ScrollLayoutManager(getActivity());
            ((RecyclerView) this.recyclerView).setLayoutManager(this.layoutManager);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setIfHasData(true);
            this.adapter.setMessages(list);
            this.adapter.notifyDataSetChanged();
            ((RecyclerView) this.recyclerView).smoothScrollToPosition(this.adapter.getItemCount());
        }
    }

    @Override
    public void unbind() {
        // Events are unregistered before the presenter and adapter are released and nulled below.
        deleteEventListener();
        super.unbind();
        if (this.chatController != null) {
            this.chatController.execute();
            this.chatController = null;
        }
        if (this.adapter != null) {
            this.adapter.release();
            this.adapter = null;
        }
        if (this.scrollHandler != null) {
            if (this.scrollHandler.hasMessages(SCROLL_MESSAGE)) {
                this.scrollHandler.removeMessages(SCROLL_MESSAGE);
            }
            // Clears every remaining message and posted callback, including a queued
            // scrollRunnable, before the handler is dropped.
            this.scrollHandler.removeCallbacksAndMessages(null);
            this.scrollHandler = null;
        }
    }
}
