/*
 * A chat panel view for an open-class live room that hosts a MultiChatFragment and manages the
 * input bar, the shield toggle, the emoji panel and a notice area. initViews builds the views and
 * creates a ChatPresenter that is given this view as its status callback; it then registers with
 * the presenter and the message dispatcher. The presenter's updateChatState and the dispatcher's
 * 60172 event both switch the input between an enabled hint and a disabled hint, and they share
 * the inputDisabled, inputForbidden and hintText fields. A handler-driven one-second tick counts
 * remainingSeconds down and sets tickState. onDestroy unregisters everything before it releases
 * the child views and the handler.
 */
package com.sybelio.library.liveroom.glx.feature.chat.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.chat.send.callback.ChatStatusCallback;
import com.sybelio.library.liveroom.course.chat.send.presenter.ChatPresenter;
import com.sybelio.library.liveroom.common.utils.context.ScreenUtils;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.entity.state.ChatType;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.RecordListener;
import com.sybelio.library.liveroom.event.listener.TextListener;
import com.sybelio.library.liveroom.glx.feature.chat.fragment.openclass.OpenClassChatEventHandler;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.impl.handler.WeakHandler;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.handler.MessageListener;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

/**
 * Acts as the presenter's ChatStatusCallback, as a MessageDispatcher observer through
 * dispatchEvent, as the click listener for its own controls and as a TextListener that receives
 * text for the input bar.
 */
public class OpenClassChatFragment extends CourseRelativeLayout implements ChatStatusCallback, RecordListener, MessageListener, com.sybelio.library.liveroom.event.presenter.EventHandler, View.OnClickListener, TextListener {

    private final static int MSG_HIDE = 1131;
    private ChatListener listener;
    private TextView chatInputText;
    private RelativeLayout rootLayout;


    /**
     * Holds the last value passed to updateChatState. updateChatVisibility reads it to decide
     * whether tapping the input bar should reach the listener.
     */
    private boolean inputDisabled = false;
    /**
     * Holds the last hint shown. showDisabledInput leaves it unchanged when the disable came from
     * the 60172 event.
     */
    private String hintText = "";
    /**
     * When this is true as initViews finishes its setup, it is cleared and
     * updateChatVisibility(true) runs once.
     */
    private boolean pendingShow = false;
    private String chatInputDraft = "";
    /**
     * Tracks whether the emoji panel is showing. toggleEmojiPanel flips it and hideEmojiPanel
     * clears it.
     */
    private boolean emojiVisible = false;
    /**
     * Each constructor creates this handler. onDestroy empties its queue and sets it to null.
     */
    public ChatHandler chatHandler;
    private static final String TAG = "OpenClassChatFragment";
    /**
     * Starts at 4 and becomes 8 when the countdown ends. onRecordStart schedules the hide runnable
     * only while it equals 0.
     */
    private int tickState = 4;

    private final static int MSG_TICK = 1130;


    private final long tickInterval = 1000L;//一秒的定时器

    /**
     * One is subtracted on each handled MSG_TICK. Starting from 180, ticks handled at 180 down to
     * 1 repost the runnable, and the tick at 0 stops the loop, so 181 ticks run and the value ends
     * at -1.
     */
    private int remainingSeconds = 180;//默认180秒


    private final static int MSG_UNUSED_1132 = 1132;

    private final static int MSG_UNUSED_1133 = 1133;

    private int hideDelay = 200;


    /**
     * Set just before the 60172 event disables input, so showDisabledInput keeps the earlier
     * hintText. showDisabledInput then clears it.
     */
    private boolean inputForbidden = false;

    /**
     * Sends MSG_TICK through chatHandler. dispatch reposts this runnable one second later, which
     * keeps the loop going.
     */
    private Runnable tickRunnable = new Runnable() {//定时器，由 handler 每秒自我循环

        @Override
        public void run() {
            Message msg = chatHandler.obtainMessage(MSG_TICK);
            chatHandler.sendMessage(msg);


        }
    };


    /**
     * Sends MSG_HIDE through chatHandler. onRecordStart posts it with a 200 ms delay, and
     * onDestroy sets it to null.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = chatHandler.obtainMessage(MSG_HIDE);
            chatHandler.sendMessage(msg);
        }
    };


    private LinearLayout shieldLayout;

    private LinearLayout inputLayout;

    private ImageView emojiButton,shieldIcon;

    private LinearLayout emojiLayout;

    private EmojiView emojiView;
    //公告区域
    private View noticeView;

    private ImageView noticeIcon;

    private TextView noticeText;




    private TextView shieldText;

    /**
     * The handler holds this view weakly through WeakHandler. It reads the outer fields directly
     * in dispatch, though, and uses chatHandler, not the clazz parameter it is passed.
     */
    public class ChatHandler extends WeakHandler<OpenClassChatFragment> {

        public ChatHandler(OpenClassChatFragment openClassChatFragment) {
            super(openClassChatFragment);

        }

        @Override
        public void dispatch(Message msg, OpenClassChatFragment clazz) {
            if (msg.what == MSG_TICK){
                // Removing the runnable before posting it leaves at most one pending tick, even if
                // an extra MSG_TICK arrives.
                chatHandler.removeCallbacks(tickRunnable);
                chatHandler.postDelayed(tickRunnable,1000L);
                if(remainingSeconds <= 0){//计时结束
                    // Cancels the repost made two lines above, which ends the countdown loop.
                    chatHandler.removeCallbacks(tickRunnable);
                    tickState = 8;

                }
                // The decrement also runs on the final tick, so the counter drops below zero.
                remainingSeconds--;

            }
        }
    }


    /**
     * Created by initViews inside chatContainer. It stays null if the activity was invalid at that
     * point, and onDestroy sets it back to null.
     */
    private MultiChatFragment chatFragment;

    private FrameLayout chatContainer;


    /**
     * The shield click flips this value and passes it to chatFragment's filter. refreshChatInput
     * shows the shield as clickable when it is false.
     */
    private boolean otherChatShielded = false;

    /**
     * Created in initViews. registerListeners, unregisterListeners and refreshChat all dereference
     * it, so initViews must run before them.
     */
    private ChatPresenter presenter;

    public OpenClassChatFragment(Context context) {
        super(context);
        chatHandler = new ChatHandler(this);
    }

    public OpenClassChatFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        chatHandler = new ChatHandler(this);

    }

    public OpenClassChatFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chatHandler = new ChatHandler(this);

    }

    public OpenClassChatFragment(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        chatHandler = new ChatHandler(this);

    }

    /**
     * Subscribes this view to dispatcher code 60172, which dispatchEvent handles, after asking the
     * presenter to register its own events.
     */
    private void registerListeners() {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog()) {
            LiveLog.d(OpenClassChatFragment.class.getSimpleName(),
                    "addEventListener");
        }
        presenter.registerEvents(false);
        MessageDispatcher.getDefaultDispatch().register(this, new int[]{60172});

    }

    /**
     * Undoes registerListeners. onDestroy calls it before anything else so that no callbacks
     * arrive during teardown.
     */
    private void unregisterListeners() {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog()) {
            LiveLog.d(OpenClassChatFragment.class.getSimpleName(),
                    "deleteEventListener");
        }
        presenter.unregisterEvents();
        MessageDispatcher.getDefaultDispatch().unsubscribeObserver(this);
    }

    /**
     * 重置输入文案
     */
    private void resetInputHint() {
        Activity activity = getActivity();
        // The activity check comes first because the color lookup below needs a valid activity.
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        int color = ContextCompat.getColor(activity, R.color.liveroom_glx_input_font);
        chatInputText.setText("");
        chatInputText.setHint("输入内容");
        hintText = "输入内容";
        chatInputText.setTextColor(color);
        chatInputText.setHintTextColor(color);
        // Each tap reads listener when it happens, so a listener set later through setListener is
        // still reached.
        chatInputText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInputClick();
                }
            }
        });
    }

    /**
     * Re-applies group-chat mode and chooses the input state. A closed chat wins over a forbidden
     * user, and both cases need chatFragment; otherwise the normal hint is restored.
     */
    private void refreshChatInput() {
        final Activity activity = getActivity();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        LiveRoomState.setCurrentRoomType(ChatType.GROUP_CHAT);
        setShieldClickable(!otherChatShielded);
        // The layout stays clickable even when the shield shows its shielded style, so the user
        // can turn the shield off again.
        shieldLayout.setClickable(true);
        refreshChat();

        if (chatFragment != null){
            chatFragment.setVisibility(VISIBLE);
        }

        if (chatFragment != null && LiveRoomState.liveController.isChatDisabled) {
            updateChatState(true, "老师已关闭聊天");
        } else if (chatFragment != null && LiveRoomState.liveController.isForbidden) {//输入被禁发送
            showDisabledInput(LiveRoomState.liveController.joinMessage);
        } else {
            resetInputHint();
        }
        emojiButton.setVisibility(VISIBLE);
    }

    private void showDisabledInput(String text) {
        Activity activity = getActivity();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        int color = ContextCompat.getColor(activity, R.color.liveroom_glx_input_font_disabled);
        chatInputText.setText("");
        chatInputText.setHint(text);
        chatInputText.setTextColor(color);
        chatInputText.setHintTextColor(color);
        // With the click listener removed, tapping a disabled input does nothing.
        chatInputText.setOnClickListener(null);
        // On the 60172 path inputForbidden is true, so hintText keeps its earlier value. The flag
        // is cleared below, so the next disable records its own text.
        if (!inputForbidden) {
            hintText = text;
        }
        // Dispatcher code 2003 is sent every time the input is disabled.
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2003);
        inputForbidden = false;
    }


    /**
     * 设置屏蔽按钮状态
     */
    private void setShieldClickable(boolean clickable) {

        // True gives the normal 屏蔽 label in #ffff9933. False gives the 已屏蔽 label in #828D9D with
        // the other icon.
        if (clickable) {
            ViewStyler.applyBackground(shieldIcon, R.drawable.liveroom_glx_ping_bi);
            shieldText.setText("屏蔽");
            shieldText.setTextColor(Color.parseColor("#ffff9933"));
        } else {

            ViewStyler.applyBackground(shieldIcon, R.drawable.liveroom_glx_yi_ping_bi);
            shieldText.setText("已屏蔽");
            shieldText.setTextColor(Color.parseColor("#828D9D"));
        }
    }

    /**
     * Setup order is layout, components, presenter, view lookups, activity check, child chat and
     * listeners, then the visibility state. If the activity is invalid, it returns before creating
     * chatFragment and registering listeners.
     */
    @Override
    public void initViews(Context context) {
        super.initViews(context);
        View view = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_chat_fragment, this, true);
        addComponent(new EventDispatcher(this));
        addComponent(new OpenClassChatEventHandler(this));
        // onClick only handles the shield while the room type is GROUP_CHAT, so this global must
        // be set here.
        LiveRoomState.setCurrentRoomType(ChatType.GROUP_CHAT);
        // Passing this makes the view the presenter's callback, and it receives status through
        // updateChatState.
        presenter = new ChatPresenter(this, ChatType.GROUP_CHAT, "fm_open");


        rootLayout = (RelativeLayout) view.findViewById(R.id.root);

        noticeView = view.findViewById(R.id.view_notice);

        noticeIcon = (ImageView) view.findViewById(R.id.iv2);
        noticeText = (TextView) view.findViewById(R.id.live_tv_notice);
        noticeText.setMaxLines(2);//显示两行



        inputLayout = (LinearLayout) view.findViewById(R.id.ll_input);

        chatInputText = (TextView) view.findViewById(R.id.chat_input_text);
        inputLayout.setOnClickListener(this);

        shieldLayout = (LinearLayout)view.findViewById(R.id.ll_pingbi);
        shieldLayout.setOnClickListener(this);
        shieldIcon = (ImageView)view.findViewById(R.id.iv_pingbi);
        shieldText  = (TextView)view.findViewById(R.id.tv_pingbi);

        emojiLayout = (LinearLayout)view.findViewById(R.id.ll_emoji);
        emojiButton = (ImageView)view.findViewById(R.id.iv_emoji_label);
        emojiButton.setOnClickListener(this);



        ViewStyler.applyBackground(shieldIcon, R.drawable.liveroom_glx_ping_bi);



        chatContainer = (FrameLayout) view.findViewById(R.id.fm_container);


        final Activity activity = getActivity();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        chatFragment = new MultiChatFragment(context, "fm_open");
        chatContainer.addView(chatFragment);
        chatFragment.setVisibility(View.VISIBLE);
        // Listeners are registered only after chatFragment exists, so events that reach it find
        // the child in place.
        registerListeners();
        if (pendingShow) {
            pendingShow = false;
            updateChatVisibility(true);
        }

        refreshChat();
        // During playback the emoji button is hidden.
        if(LiveRoomState.isPlayback()){
            emojiButton.setVisibility(GONE);
        }else {
            emojiButton.setVisibility(VISIBLE);
        }
        // This can run right after the pendingShow call above, and updateChatVisibility(true) then
        // runs twice.
        if(LiveRoomState.canShowLiveUi()){
            updateChatVisibility(true);
        }

    }


    /**
     * Asks the presenter to report the current chat status, with true and an empty string.
     */
    public void refreshChat() {
        presenter.showChatStatusTip(true, "");
    }

    /**
     * 更新聊天状态，可输入或禁用
     * @param disabled true禁用，false可输入
     * @param text 输入框提示
     */
    @Override
    public void updateChatState(boolean disabled, String text) {
        // The flag is stored before the hint changes, so a later updateChatVisibility call matches
        // the state shown.
        inputDisabled = disabled;
        if (disabled) {
            showDisabledInput(text);
        } else {
            resetInputHint();
        }
    }

    /**
     * 隐藏 emoji 表情
     */
    public void hideEmojiPanel() {
        emojiVisible = false;
        emojiLayout.setVisibility(GONE);
    }

    /**
     * 隐藏或显示emoji表情面板
     */
    public void toggleEmojiPanel() {
        // Builds the emoji view on the first call. The branch below then shows the panel and sets
        // emojiVisible to true. mutate() keeps the 180/255 alpha from changing other users of the
        // same drawable.
        if (emojiView == null) {
            emojiView = new EmojiView(getActivity(), null);
            emojiLayout.setVisibility(VISIBLE);
            emojiLayout.addView(emojiView);
            emojiLayout.getBackground().mutate().setAlpha(180);
        }
        if (emojiVisible) {
            emojiLayout.setVisibility(GONE);
            emojiVisible = !emojiVisible;
        } else {
            emojiLayout.setVisibility(VISIBLE);
            emojiVisible = !emojiVisible;
        }
    }

    public String getChatInputText() {
        // Returns only the typed text, not the hint, so it is empty right after a reset or a
        // disable.
        return chatInputText.getText().toString();
    }

    /**
     * 隐藏公告
     */
    public void hideNotice() {
        if (noticeView != null) {
            noticeView.setVisibility(GONE);
        }
    }

    public void applyLayoutData(CourseActivityLayoutData data) {

        Activity activity = getActivity();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        // An 18 dp icon and 10 sp text are converted to pixels. COMPLEX_UNIT_PX below stops the
        // text size from being scaled a second time.
        final int pobuSize = ScreenUtils.dp2px(activity, 18);
        final int wovenTextSize = ScreenUtils.sp2px(activity, 10);

        LinearLayout.LayoutParams shieldLayoutLayoutParams = (LinearLayout.LayoutParams)shieldLayout.getLayoutParams();
        shieldLayoutLayoutParams.leftMargin = ScreenUtils.dp2px(activity,6);
        shieldLayout.setLayoutParams(shieldLayoutLayoutParams);


        LinearLayout.LayoutParams shieldIconParams =  (LinearLayout.LayoutParams)shieldIcon.getLayoutParams();
        shieldIconParams.width = pobuSize;
        shieldIconParams.height = pobuSize;
        shieldIcon.setLayoutParams(shieldIconParams);
        shieldText.setTextSize(TypedValue.COMPLEX_UNIT_PX,wovenTextSize);

    }

    /**
     * Affects only the shield control.
     */
    public void setEnable(boolean enable) {
        shieldLayout.setEnabled(enable);

    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Only 60172 is handled. It marks the disable as forbidden and then goes through
     * updateChatState(true, "禁止输入"), which keeps the earlier hintText.
     */
    @Override
    public void dispatchEvent(int type, Object object, MessageEnvelope<Integer> envelope) {
        switch (type){
             case 60172:
                 inputForbidden = true;
                 updateChatState(true, "禁止输入");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(MsgType msgType, com.squareup.wire.Message message, MessageEnvelope<Object> envelope) {

    }

    /**
     * Teardown order is unregister, base teardown, then drop the listener and styles. If the
     * FragmentManager or the transaction is null, it returns before the child chat and the handler
     * are released.
     */
    @Override
    public void onDestroy() {
        unregisterListeners();
        super.onDestroy();

        if (listener != null) {
            listener = null;
        }
        if (shieldIcon != null) {
            shieldIcon.setBackground(null);//释放样式
        }
        if (chatInputText != null) {
            chatInputText.setOnClickListener(null);
        }

        FragmentManager fragmentManager = getActivity().getFragmentManager();
        if(fragmentManager == null){
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(fragmentTransaction == null){
            return;
        }
        //手动解绑释放fragment，避免内存泄漏
        chatContainer.removeAllViews();
        if(chatFragment != null){
            chatFragment.onDestroy();
            chatFragment = null;
        }
        if (chatHandler != null) {
            // A null token removes every pending tick, hide runnable and message.
            chatHandler.removeCallbacksAndMessages(null);
            chatHandler = null;
        }
        hideRunnable = null;
        LiveLog.d(OpenClassChatFragment.class.getSimpleName()
                + " onDestroy~~~~");

    }

    @Override
    public void onClick(View v) {
        if (v == shieldLayout && LiveRoomState.getCurrentRoomType() == ChatType.GROUP_CHAT) {//点击屏蔽按钮
            otherChatShielded = !otherChatShielded;
            chatFragment.setFilterOtherStudentChat(otherChatShielded);
            if (otherChatShielded) {
                setShieldClickable(false);
                LiveLogReporter.logTrack(EventType.CHAT_SHIELD_ON);
                MessageDispatcher.getDefaultDispatch().sendMessage(5001,
                        (Object) "已屏蔽其他同学的聊天");
            } else {
                setShieldClickable(true);
                LiveLogReporter.logTrack(EventType.CHAT_SHIELD_OFF);
                MessageDispatcher.getDefaultDispatch().sendMessage(5001,
                        (Object) "已显示其他同学的聊天");
            }
        } else if (v == noticeView) {
            Activity activity = getActivity();
            if (SystemUtil.isActivityInviladate(activity)) {
                return;
            }
            LiveLogReporter.logTrack(EventType.NOTICE_CLICK);
            SystemUtil.openWebView(activity, (String) noticeView.getTag(), "");
        }else if(v == emojiButton){
            Activity activity = getActivity();
            if (SystemUtil.isActivityInviladate(activity)) {
                return;
            }
            toggleEmojiPanel();
        }

    }


    /**
     * Keeps the text in chatInputDraft and shows it in the input bar. onText routes TextListener
     * text here.
     */
    public void setChatInputText(String text) {
        this.chatInputDraft = text;
        chatInputText.setText(text);
    }

    @Override
    public void onText(String text) {
        setChatInputText(text);
    }


    /**
     * 更新聊天区域显示，回放时隐藏输入区域
     * @param canSee
     */
    public void updateChatVisibility(boolean canSee) {

        // Outside open-class playback, canSee only drives the child's empty view; the input stays
        // visible, and inputDisabled decides the click handling. During playback, the whole input
        // row is hidden.
        if (!CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomState.getCourseVideoType())) {
            if (chatFragment != null) {
                chatFragment.updateEmptyView(canSee);
            }
            chatInputText.setVisibility(VISIBLE);
            if (inputDisabled) {
                chatInputText.setOnClickListener(null);
            } else {

                chatInputText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onInputClick();
                        }
                    }
                });
            }
        } else {//回放
            inputLayout.setVisibility(GONE);
        }

    }

    @Override
    public void onRecordStart(CourseActivityLayoutData data) {
        // Removing the pending hide before posting it means repeated starts within 200 ms push the
        // hide back.
        if (tickState == 0) {
            chatHandler.removeCallbacks(hideRunnable);
            chatHandler.postDelayed(hideRunnable, 200);
        }
    }

    @Override
    public void onRecordStop(CourseActivityLayoutData data) {

    }

    /**
     * Of these methods, this view itself calls only onInputClick.
     */
    public interface ChatListener {
        void onSend(StreamItem item, boolean isRecall, PlayerEvent event);

        void onMessageSent(String msg);

        void onInputClick();
    }


}
