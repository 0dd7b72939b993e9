/*
 * Builds and drives a playback control bar made of a play button, slider, time labels, speed, line
 * and anthology entries, and a thumbnail preview shown while dragging. User actions such as
 * toggling play, changing rate, pausing for a seek and moving the progress are forwarded to the
 * PlaybackCallback set through setVideoControlListener. Picker requests and position resets are
 * sent as numbered empty messages to the default dispatcher. State is shared with LiveRoomState's
 * course controller (streams, image config, line type) and with the PlaybackSyncManager for this
 * view. initViews must run before the other methods, since they dereference the fields it assigns,
 * and release unhooks the listeners and recycles the cached thumbnail.
 */
package com.sybelio.library.liveroom.glx.feature.preview.controler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.playbacksync.PlaybackSyncManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.core.widget.popup.common.CoursePopupWindow;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.StartListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.glx.feature.preview.playback.PlaybackCallback;
import com.sybelio.library.liveroom.glx.feature.preview.playback.PlaybackVideoListener;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.helper.PlaybackImageLoader;
import com.sybelio.library.liveroom.support.widget.CourseLazyRelativeLayout;
import com.sybelio.library.liveroom.support.widget.LifecycleListener;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OpenClassPlaybackControlView extends CourseLazyRelativeLayout implements LifecycleListener,
        View.OnClickListener, PlaybackVideoListener, PlaybackCallback, PlaybackListener, SwitchListener, StartListener {

    private TextView timeText;
    private ImageView playButton;
    private OpenClassPlaybackSliderView sliderView;
    private RelativeLayout controlLayout;
    private PlaybackCallback videoControlListener;
    private RelativeLayout progressImageLayout;
    private ImageView progressImage;
    /**
     * Holds the current preview thumbnail weakly so it can be recycled before the next one is
     * shown or on release; it starts empty, so recycling does nothing until a thumbnail has
     * loaded.
     */
    private WeakReference<Bitmap> cachedBitmap = new WeakReference<>(null);
    private RelativeLayout speedLayout;
    private TextView speedText;
    /**
     * Indexed by selectSpeed's argument, where 0 is 1.5, 1 is 1.2 and 2 is 1.0; an index outside 0
     * to 2 makes get throw.
     */
    private List<String> speedOptions = new ArrayList<String>() {
        {
            add("1.5");
            add("1.2");
            add("1.0");
        }
    };
    private RelativeLayout anthologyLayout;
    private RelativeLayout lineLayout;
    private TextView lineText;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private CoursePopupWindow popupWindow;

    private RelativeLayout bottomLayout;
    private RelativeLayout hiddenLayout;

    public OpenClassPlaybackControlView(Context context) {
        super(context);
    }

    public OpenClassPlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public OpenClassPlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        super.release();

        // Unhooks the slider and click listeners and drops the forwarded callback, so a released
        // view no longer receives playback or click events.
        recycleCachedBitmap();

        if(sliderView != null){
            sliderView.setVideoControlListener(null);
            sliderView.setPlaybackListener(null);
        }

        if(playButton != null){
            playButton.setOnClickListener(null);
        }

        if(speedText != null){
            speedText.setOnClickListener(null);
        }

        if(lineText != null){
            lineText.setOnClickListener(null);
        }

        videoControlListener= null;


        LineSwitchManager.getInstance().clearStreams();

        LiveLog.d("OpenClassPlaybackControlView onDestroy~~~~ ");

    }

    private void recycleCachedBitmap() {
        if (this.cachedBitmap != null) {
            Bitmap bitmap = this.cachedBitmap.get();
            // A bitmap that is already recycled or already collected is skipped, and a failure
            // while recycling is printed instead of thrown.
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPlaybackComplete() {
        // At the end of playback the time labels and slider go back to zero, the sync position is
        // reset and message 60143 is sent, which is the same reset sequence that retry performs.
        if (this.playButton != null) {
            this.playButton.setSelected(true);
        }
        //播放重置
        if (sliderView != null) {
            updateTimeText(sliderView.getDuration(), 0);
            sliderView.setCurrentPosition(0);
        }
        PlaybackSyncManager.forView(this).resetPosition(0);
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60143);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onSeekEnd() {
        // Hides the drag thumbnail that onProgressChanged made visible and clears its drawable.
        progressImageLayout.setVisibility(GONE);
        progressImage.setBackground(null);
    }

    @Override
    public void pause() {
        playButton.setSelected(true);
    }

    @Override
    public void start() {
        playButton.setSelected(true);
    }

    @Override
    public boolean togglePlay() {
        // With no callback set, the toggle does nothing and reports false; pauseForSeek and
        // applyRate follow the same rule.
        if (videoControlListener != null) {
            return videoControlListener.togglePlay();
        }
        return false;
    }

    @Override
    public void stop() {
        this.playButton.setSelected(true);
        TouchSupport.scheduleAutoHide();
    }

    @Override
    public boolean pauseForSeek() {
        if (videoControlListener != null) {
            return videoControlListener.pauseForSeek();
        }
        return false;

    }

    @Override
    public void retry() {
        this.playButton.setSelected(true);
        PlaybackSyncManager.forView(this).resetPosition(0);
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60143);
    }

    @Override
    public void initViews(Context context) {
        // Passing this as the root attaches the inflated layout to this view, so root is this view
        // and every lookup below searches this view's own children.
        View root = View.inflate(context, R.layout.liveroom_glx_playback_state_info_view, this);
        timeText = (TextView) root.findViewById(R.id.tv_time);
        playButton = (ImageView) root.findViewById(R.id.tv_btn);
        speedText = (TextView) root.findViewById(R.id.tv_speed);
        lineText = (TextView) root.findViewById(R.id.tv_line);
        controlLayout = (RelativeLayout) root.findViewById(R.id.info_control);
        progressImageLayout = (RelativeLayout) root.findViewById(R.id.playback_progress_image_layout);
        progressImage = (ImageView) root.findViewById(R.id.playback_progress_image);

        sliderView = (OpenClassPlaybackSliderView) root.findViewById(R.id.tv_control);
        sliderView.setVideoControlListener(this);
        sliderView.setPlaybackListener(this);
        playButton.setOnClickListener(this);

        speedText.setOnClickListener(this);
        speedLayout = (RelativeLayout) root.findViewById(R.id.rl_speed);

        anthologyLayout = (RelativeLayout) root.findViewById(R.id.rl_antholoogy);

        lineLayout = (RelativeLayout) root.findViewById(R.id.rl_line);

        totalTimeText = (TextView) root.findViewById(R.id.tv_progress_time_total);
        currentTimeText = (TextView) root.findViewById(R.id.tv_progress_time_current);

        speedLayout.setOnClickListener(this);
        anthologyLayout.setOnClickListener(this);
        lineLayout.setOnClickListener(this);
        lineText.setOnClickListener(this);

        playButton.setSelected(false);

        // Both handlers are registered here, so they only start receiving events after the views
        // they act on exist.
        registerHandler(new EventDispatcher(this));
        registerHandler(new PlaybackControlMessageHandler(this));

        speedText.setText("1.0x");

        // Runs the layout-switch and course-start handlers once with the current session layout,
        // so the bar starts with the right visibility without waiting for the next event.
        onSwitch(LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA);
        // built after the resume's 203: take the immersive state it announced
        onCourseStart(LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA);

    }


    // Formats a number of seconds as h:mm:ss, or mm:ss below one hour
    private String formatTime(long seconds) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 1:02:05, while 125
        // seconds has no hours and is shown as 02:05.
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, secs) : String.format("%02d:%02d", minutes, secs);
    }

    @Override
    public void updateProgress(long duration, long position, boolean callback) {
        // The callback flag decides whether the new progress is forwarded to the control listener;
        // the local time labels are updated either way.
        if (callback && this.videoControlListener != null) {
            videoControlListener.updateProgress(duration, position, true);
        }

        updateTimeText(duration, position);
    }

    private void updateTimeText(long duration, long position) {
        // Duration and position arrive in milliseconds and are divided by 1000, so 65400 ms shows
        // as 01:05, with the fraction of a second dropped.
        timeText.setText(formatTime(position / 1000) + "/" + formatTime(duration / 1000));
        totalTimeText.setText(formatTime(duration / 1000));
        currentTimeText.setText(formatTime(position / 1000));
    }

    @Override
    public void onClick(View v) {
        // The ids are tested independently rather than with else-if, but each view id matches at
        // most one branch.
        if (v.getId() == R.id.tv_btn) {
            togglePlay();
        }
        if (v.getId() == R.id.tv_speed || v.getId() == R.id.rl_speed) {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60186);
        }

        if (v.getId() == R.id.tv_line || v.getId() == R.id.rl_line) {
            // The line picker is not requested when there are no streams to choose from or when
            // the activity is no longer valid.
            if (LiveRoomState.courseController.streams.size() == 0) {

                return;
            }

            if (SystemUtil.isActivityInviladate(getActivity())) {
                return;
            }
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60188);
        }
        if (v.getId() == R.id.rl_antholoogy) {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60184);
        }
    }

    public void hideControlLayout() {
        controlLayout.setVisibility(INVISIBLE);
    }

    public void clearPlaybackCache() {
        if (sliderView != null) {
            // Reloads the slider's operation infos and resets the shared course controller;
            // onSwitch calls this on every layout switch.
            sliderView.loadOperationInfos();
        }
        LiveRoomState.courseController.reset();
    }

    public void showControlLayout() {
        controlLayout.setVisibility(VISIBLE);
    }


    public void setVideoControlListener(PlaybackCallback videoControlListener) {
        this.videoControlListener = videoControlListener;
    }

    @Override
    public boolean applyRate(float rate, String rateStr) {
        if (videoControlListener != null) {
            return videoControlListener.applyRate(rate, rateStr);
        }
        return false;
    }

    private int findVoteIndex(long time) {
        if (sliderView != null) {
            // Returns -1 when the slider has not been created.
            return sliderView.findVoteIndex(time);
        }
        return -1;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void setVisibility(int newVisibility) {
        super.setVisibility(newVisibility);
        // Hiding the bar also dismisses the popup, so it does not stay on screen over a hidden
        // control.
        if (newVisibility == INVISIBLE || newVisibility == GONE) {
            dismissPopup();
        }
    }

    @Override
    public void onProgressChanged(long offset, long total) {
        // Centres the thumbnail box on the slider thumb using the slider's left edge in the
        // window, plus the offset, minus half the box width, plus the padding dimension; for
        // example, left 100, offset 300, width 160 and border 20 give a left margin of 340.
        int[] location = new int[2];
        sliderView.getLocationInWindow(location);
        int left = location[0];

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) progressImageLayout.getLayoutParams();
        int border = (int) (getResources().getDimension(R.dimen.liveroom_glx_playback_progress_padding_left));

        int width = layoutParams.width;
        int height = layoutParams.height;
        layoutParams.setMargins((int) (left + offset - width / 2 + border), 0, 0, 0);

        layoutParams.height = height;
        layoutParams.width = width;
        progressImageLayout.setLayoutParams(layoutParams);

        // total is in milliseconds and is converted to whole seconds, and this value is both the
        // lookup key and the value the callback's result is compared against.
        final long seconds = total / 1000;

        PlaybackImageLoader.getImageAt(LiveRoomState.courseController.imageConfig, seconds, new PlaybackImageLoader.ImageCallback() {
            @Override
            public void onResult(final Bitmap loaded, final long seconds1) {
                // Ignore thumbnails for a position the user has already moved past
                if (seconds == seconds1) {
                    // The UI changes are posted to the activity's UI thread, and only after
                    // checking that the activity is still valid.
                    Activity activity = getActivity();
                    if (SystemUtil.isActivityInviladate(activity)) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The old drawable is detached before the cached bitmap is recycled,
                            // so the view never holds a recycled bitmap; a null result shows the
                            // placeholder drawable instead.
                            progressImage.setBackground(null);
                            recycleCachedBitmap();
                            if (loaded == null) {
                                progressImageLayout.setVisibility(VISIBLE);
                                progressImage.setBackgroundResource(R.drawable.liveroom_glx_playback_video_placholder);
                            } else {
                                cachedBitmap = new WeakReference<>(loaded);
                                BitmapDrawable drawable = new BitmapDrawable(null, loaded);
                                progressImage.setBackground(drawable);
                                progressImageLayout.setVisibility(VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setSpeed(float rate, boolean hasRendered, boolean applyRate) {
        // Speed state is delegated entirely to the slider's onFlip, which receives the rendered
        // and apply flags unchanged.
        sliderView.onFlip(rate, hasRendered, applyRate);
    }

    @Override
    public void setMuted(boolean mute) {
        // Only muting unselects the play button; unmuting leaves its state as it was.
        if (mute) {
            playButton.setSelected(false);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (playButton != null) {
            playButton.setSelected(false);
        }
        // Unselects the play button and then advances the sync manager with tick.
        PlaybackSyncManager.forView(this).tick();
    }

    @Override
    public void onCourseStart(final CourseActivityLayoutData e) {

        // For open-class live the visibility is set directly, and otherwise it is posted to the UI
        // thread; in both cases an immersive layout makes the bar INVISIBLE, which also dismisses
        // the popup.
        if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
            if (e.isImmersive()) {
                setVisibility(INVISIBLE);
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (e.isImmersive()) {
                        setVisibility(INVISIBLE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                }
            });
        }
    }

    public void seekToSecond(int second) {
        // Converts seconds to milliseconds, so 90 becomes 90000, then sends 60143 and forwards the
        // new position with callback true so the control listener hears about it.
        sliderView.setCurrentPosition(second * 1000);
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60143);
        updateProgress(sliderView.getDuration(), second * 1000, true);
    }

    @Override
    public void seekTo(long total, long progress) {
        // A non-positive total sets the slider duration to 1 and zeroes both values, so the labels
        // show 00:00/00:00.
        if (total <= 0) {
            sliderView.setDuration(1);
            total = 0;
            progress = 0;
        } else {
            sliderView.setDuration(total);
        }
        updateTimeText(total, progress);
        sliderView.setCurrentPosition(progress);
        // After the slider moves, the sync manager is told the same position, in milliseconds.
        PlaybackSyncManager.forView(this).seek(progress);
    }

    public void selectSpeed(int which) {
        String item = speedOptions.get(which);
        // Any value other than 1.5 or 1.2 falls through to 1.0, so the label and the applied rate
        // always match.
        if ("1.5".equals(item)) {
            applyRate(1.5f, "1.5");
            speedText.setText("1.5x");
        } else if ("1.2".equals(item)) {
            applyRate(1.2f, "1.2");
            speedText.setText("1.2x");
        } else {
            applyRate(1.0f, "1.0");
            speedText.setText("1.0x");
        }
    }

    public static String digitToChinese(int no) {
        String strChinese = "";
        // Only 1 to 10 map to a numeral; any other value, including 0, returns the initial value
        // unchanged.
        switch (no) {
            case 1:
                strChinese = "一";
                break;
            case 2:
                strChinese = "二";
                break;
            case 3:
                strChinese = "三";
                break;
            case 4:
                strChinese = "四";
                break;
            case 5:
                strChinese = "五";
                break;
            case 6:
                strChinese = "六";
                break;
            case 7:
                strChinese = "七";
                break;
            case 8:
                strChinese = "八";
                break;
            case 9:
                strChinese = "九";
                break;
            case 10:
                strChinese = "十";
                break;
        }
        return strChinese;
    }

    public static String toChineseNumber(int number) {
        String chineseNumber = "";
        // Example: 15 gives 十 followed by the numeral for 5; 23 splits into 2 and 3 joined by 十;
        // 20 appends digitToChinese(0), which matches no case. Zero matches no branch at all and
        // returns the initial value.
        if (number < 0 || number > 99)
            chineseNumber = "不合法的数字";
        else if (number >= 1 && number <= 10)
            chineseNumber = digitToChinese(number);
        else if (number >= 11 && number <= 19)
            chineseNumber = "十" + digitToChinese(number % 10);
        else if (number >= 20 && number <= 99) {
            int no1 = number / 10 % 10;
            int no2 = number % 10;
            chineseNumber = digitToChinese(no1) + "十" + digitToChinese(no2);
        }

        return chineseNumber;
    }


    public void switchLine(int no, boolean isFromUser, PlayerEvent playerEvent) {
        List<StreamItem> streams = LiveRoomState.courseController.streams;
        // An index at or past the end of the shared stream list leaves the line unchanged and
        // sends nothing.
        if (streams.size() <= no) {
            return;
        }


        StreamItem item = streams.get(no);
        // The shared line type is only replaced when the chosen stream carries a non-empty one;
        // otherwise the previous line type is kept.
        if (StringUtil.isNotEmpty(item.line_type)) {
            LiveRoomState.courseController.lineType = item.line_type;
        }

        // A switch started by the user sends 2007 with the player event, while any other switch
        // sends an empty 2005.
        if (isFromUser) {
            MessageDispatcher.getDefaultDispatch().sendMessage(2007, playerEvent);
        } else {
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2005);
        }
    }

    @Override
    public void onSwitch(CourseActivityLayoutData e) {
        // Every layout switch clears the playback cache before showing the bar again.
        clearPlaybackCache();
        showControlLayout();
    }
}
