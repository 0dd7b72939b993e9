/*
 * Tests the chat, notice, rank, nav and playback-info views against a local signalling server.
 * open() starts the server with a room description, enters the room as user u1 ("Me") and points
 * the socket at the server. It then connects and waits for the join callback. Each test adds views
 * to the activity's content and acts on them or sends server commands. waitFor polls the main
 * looper until the expected state appears or 10 seconds pass. tearDown closes the socket, static
 * state, store and server.
 */
package com.sybelio.library.liveroom.glx.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.LiveErrorMessage;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.glx.feature.chat.fragment.MultiChatFragment;
import com.sybelio.library.liveroom.glx.feature.chat.fragment.OpenClassChatFragment;
import com.sybelio.library.liveroom.glx.feature.input.OpenClassInputView;
import com.sybelio.library.liveroom.glx.feature.info.live.OpenClassLiveInfoView;
import com.sybelio.library.liveroom.glx.feature.info.playback.OpenClassPlaybackInfoView;
import com.sybelio.library.liveroom.glx.feature.nav.CourseNavView;
import com.sybelio.library.liveroom.glx.feature.notice.OpenClassNoticeView;
import com.sybelio.library.liveroom.glx.entity.interaction.LiveRankItemInfo;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.entity.state.TeacherRole;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.socket.manager.LiveErrorListener;
import com.sybelio.library.liveroom.support.widget.recycleview.HeaderViewAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Room;
import standin.SignalServer;

/** The live class's chat, notice, rank and nav views against the signalling stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatFeaturesTest {
    private SignalServer server;
    private Activity activity;
    /**
     * Filled by the connect callback on success. open() waits until it is not empty.
     */
    private final List<Object> joined = new ArrayList<>();

    private void open(String roomJson) throws Exception {
        server = SignalServer.start(Room.fromJson(roomJson), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomState.enterRoom(activity, LoginCourseData.fromJSON(new JSONObject()
                .put("live_id", "L1").put("user_id", "u1").put("nickname", "Me").put("play_mode", 1)
                .put("avatar_url", LiveChatFeaturesTest.class.getResource("/start/http/avatar.png").toString())));
        // Set after enterRoom and before initSocket, so the socket connects to the local server's
        // actual port.
        LiveRoomState.dnsConfig.SOCKET_HOST = "127.0.0.1";
        LiveRoomState.dnsConfig.PORT = server.port();
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        CourseInfoDataManager.initHelper();
        LiveSocketManager.INSTANCE.initSocket();
        LiveSocketManager.INSTANCE.userConnect(new LiveErrorListener() {
            @Override
            public void onConnectSuccess() {
                joined.add(true);
            }

            @Override
            public void onConnectError(LiveErrorMessage message) {
                fail(message.errorMsg);
            }
        });
        waitFor(() -> !joined.isEmpty());
    }

    @After
    public void tearDown() {
        LiveSocketManager.INSTANCE.onDestroy();
        LiveRoomState.reset();
        CourseInfoDataManager.onDestory();
        if (server != null) server.close();
    }

    /**
     * Each round idles the main looper so posted callbacks run, then sleeps 10 ms so socket
     * threads can deliver. After 10 s it fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private <T extends View> T show(T view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        ShadowLooper.idleMainLooper();
        return view;
    }

    /** The rows the chat list shows, as their adapter renders them. */
    private static List<String> rows(View list) {
        RecyclerView recyclerView = list.findViewById(R.id.live_pull_to_refresh_listview);
        HeaderViewAdapter adapter = (HeaderViewAdapter) recyclerView.getAdapter();
        List<String> rows = new ArrayList<>();
        // Skips the header rows and binds each item into a fresh holder. It relies on every item
        // view being a TextView, and any other view throws ClassCastException.
        for (int i = adapter.getHeaderCount(); i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView).getText().toString());
        }
        return rows;
    }

    @Test
    public void chatSentFromTheInputBarComesBackInTheList() throws Exception {
        open("{liveId:'L1'}");
        MultiChatFragment list = show(new MultiChatFragment(activity, MultiChatFragment.OPEN_TAG));
        OpenClassInputView input = show(new OpenClassInputView(activity));

        input.realInput.setText("hello");
        input.sendLayout.performClick();

        // A row reads nickname, a full-width colon, then the message, so the sent text returning
        // from the server shows as "Me：hello".
        waitFor(() -> rows(list).contains("Me：hello"));
        assertTrue(server.frames.contains("in STUDENT_CHAT_REQ"));
    }

    @Test
    public void emptyMessageIsRefusedAndTheThrottleHoldsASecondOne() throws Exception {
        open("{liveId:'L1'}");
        OpenClassInputView input = show(new OpenClassInputView(activity));

        // Action id 4 is EditorInfo.IME_ACTION_SEND. With nothing typed, the send is refused with
        // the empty-content toast.
        input.onEditorAction(input.realInput, 4, null);
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        input.realInput.setText("one");
        // The first send is accepted. The second follows immediately, so the throttle refuses it
        // and shows its "too fast" toast.
        assertTrue(input.sendMessage());
        input.realInput.setText("two");
        assertFalse(input.sendMessage());
        assertEquals("发言太快了，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emojiQuickReplyIsSentAndClosesThePanel() throws Exception {
        open("{liveId:'L1'}");
        OpenClassChatFragment chat = show(new OpenClassChatFragment(activity));
        View panel = chat.findViewById(R.id.ll_emoji);

        // The label opens the emoji panel. Picking the first emoji sends "[1]" and closes the
        // panel again.
        chat.findViewById(R.id.iv_emoji_label).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        chat.findViewById(R.id.ll_emoji1).performClick();

        waitFor(() -> rows(chat).contains("Me：[1]"));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void forbidBroadcastMutesTheBarAndTheTimeoutLiftsIt() throws Exception {
        open("{liveId:'L1'}");
        OpenClassChatFragment chat = show(new OpenClassChatFragment(activity));
        TextView bar = chat.findViewById(R.id.chat_input_text);

        // The command mutes u1 for 60000 ms, which shows as a one-minute mute hint on the input
        // bar.
        server.command("forbid u1 60000");
        waitFor(() -> "禁言1分钟".equals(String.valueOf(bar.getHint())));

        // Advances the main looper's clock by the full 60 s, so the unmute timer fires without a
        // real wait and the default hint returns.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("输入内容", String.valueOf(bar.getHint()));
    }

    @Test
    public void publishedNoticeShowsAndADeleteHidesIt() throws Exception {
        open("{liveId:'L1'}");
        OpenClassNoticeView notice = show(new OpenClassNoticeView(activity));

        server.command("notice 今天讲分数");
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        // Only the end of the text is checked, so the view may put a prefix before the notice.
        assertTrue(((TextView) notice.findViewById(R.id.live_tv_notice)).getText().toString().endsWith("今天讲分数"));

        server.command("notice-delete");
        waitFor(() -> notice.getVisibility() == View.GONE);
    }

    @Test
    public void rankListFillsFromTheReplyWithTheUsersOwnRow() throws Exception {
        // u1 has the fewest right answers (1) of the four members, so its own row ranks 4th. The
        // list holds all four entries, u1 included.
        open("{liveId:'L1', members:[{userId:'a', nickname:'Ann'}, {userId:'b'}, {userId:'c'}],"
                + " rightAnswers:{a:4, b:3, c:2, u1:1}}");
        OpenClassLiveInfoView info = show(new OpenClassLiveInfoView(activity));
        info.refreshRank();

        ListView list = info.findViewById(R.id.live_rank_list_view);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("Ann", ((LiveRankItemInfo) list.getAdapter().getItem(0)).avatarUrl);
        View self = info.findViewById(R.id.rank_self_view);
        assertEquals(View.VISIBLE, self.getVisibility());
        assertEquals("Me", ((TextView) self.findViewById(R.id.live_rank_name)).getText().toString());
        assertEquals("4", ((TextView) self.findViewById(R.id.live_rank_num)).getText().toString());
        assertEquals("1", ((TextView) self.findViewById(R.id.tv_answer_num)).getText().toString());
        // the user's avatar, loaded by Glide
        ImageView head = self.findViewById(R.id.head_view);
        // Glide loads off the main thread, so the test polls until a bitmap has been set.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void markButtonGetsItsTip() throws Exception {
        open("{liveId:'L1', status:1}");
        // what the room's events and the teacher's video set once the teacher is on
        LiveRoomState.liveController.onUserEnter();
        LiveRoomState.liveController.userRole = TeacherRole.TEACHERS;
        List<ContentData> tips = new ArrayList<>();
        MessageDispatcher.getDefaultDispatch().register((EventHandler) (id, data, envelope) -> tips.add((ContentData) data), 5003);
        CourseNavView nav = show(new CourseNavView(activity));

        // Clicking the mark button sends CREATE_TAG_REQ to the server, and a tip comes back
        // through the dispatcher.
        nav.findViewById(R.id.iv_mark_list).performClick();

        waitFor(() -> !tips.isEmpty());
        assertTrue(server.frames.contains("in CREATE_TAG_REQ"));
        assertEquals("课后回放查看标记", tips.get(0).subContent);
    }

    @Test
    public void playbackInfoViewHidesTheInput() throws Exception {
        // No server is needed: play_mode 2 enters a playback room and the test only checks the
        // view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomState.enterRoom(activity, LoginCourseData.fromJSON(new JSONObject()
                .put("live_id", "L1").put("user_id", "u1").put("play_mode", 2)));
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        OpenClassPlaybackInfoView info = show(new OpenClassPlaybackInfoView(activity));

        // Even when chat is enabled, the playback info view keeps its input row hidden.
        info.enableChat();

        assertEquals(View.GONE, info.findViewById(R.id.ll_input).getVisibility());
    }
}
