/*
 * A seek bar for class playback: it draws a played-progress bar and a dot from the duration and
 * position it is given, marks interaction points loaded from the course database along the track,
 * and turns touches or relative flips into seeks. Touch events and onFlip both go through
 * onDragStart, onDragMove and onDragEnd, which share the dragging flag. While that flag is set,
 * setCurrentPosition and setDuration are ignored. During a drag each step reports the time under
 * the dot to both listeners and requests a preview image; only the end writes position and sends
 * the final seek.
 */
package com.sybelio.library.liveroom.glx.feature.preview.controler;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.core.interaction.task.factory.InteractionTaskFactory;
import com.sybelio.library.liveroom.dispatch.info.JsonInterInfo;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.database.table.InterInfo;
import com.sybelio.library.liveroom.glx.feature.preview.playback.PlaybackCallback;
import com.sybelio.library.liveroom.helper.PlaybackImageLoader;
import com.sybelio.library.liveroom.impl.view.ViewStyler;

import java.util.ArrayList;
import java.util.List;

public class OpenClassPlaybackSliderView extends RelativeLayout implements View.OnTouchListener {
    //总进度按钮
    private View totalProgressView;
    //进度按钮
    private View progressView;
    //进度小点
    private RelativeLayout progressPointView;
    //投票进度点
    private RelativeLayout voteLayout;
    /**
     * duration
     * ms
     */
    private long duration = 0;
    /**
     * Current playback time in milliseconds, the same unit as duration; it changes through
     * setCurrentPosition or at the end of a drag.
     */
    private long position = 0;
    /**
     * Half the dot's width in pixels, subtracted from touch x so the dot, whose left margin is set
     * to x, sits centred under the finger.
     */
    private int pointHalfWidth = 0;
    /**
     * True from an accepted drag start until its end; it lets move and end events count and blocks
     * outside position and duration updates.
     */
    private boolean dragging = false;
    private PlaybackCallback videoControlListener;
    private PlaybackListener playbackListener;
    /**
     * Interaction records drawn as markers and searched by findVoteIndex; their order is the order
     * of the indexes findVoteIndex returns.
     */
    private List<JsonInterInfo> operationInfos = new ArrayList<>();

    public OpenClassPlaybackSliderView(Context context) {
        super(context);
        initView();
    }

    public OpenClassPlaybackSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OpenClassPlaybackSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassPlaybackSliderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.liveroom_glx_playback_slider, this);
        totalProgressView = findViewById(R.id.total_playback_progress);
        progressView = findViewById(R.id.playback_progress);
        progressPointView = (RelativeLayout) findViewById(R.id.playback_progress_point);
        voteLayout = (RelativeLayout) findViewById(R.id.playback_progress_vote);
        // The view listens to its own touches, so a press anywhere on the slider, not just on the
        // dot, starts a drag.
        setOnTouchListener(this);
        pointHalfWidth = (int) getResources().getDimension(R.dimen.liveroom_glx_playback_progress_point_width) / 2;
    }

    public void loadOperationInfos() {
        // The list is replaced rather than appended to, so without a data helper it ends empty;
        // records the factory turns into null are dropped. New markers appear only when
        // rebuildVoteMarkers runs again, which setDuration does only on a changed duration.
        operationInfos.clear();
        CourseInfoDataHelper dataHelper = CourseInfoDataManager.getDataHelper();
        if (null == dataHelper) {
            return;
        }
        List<InterInfo> datas = dataHelper.findAllOperationInterInfo();
        for (InterInfo interInfo : datas) {
            JsonInterInfo info = InteractionTaskFactory.create(interInfo);
            if (null != info) {
                operationInfos.add(info);
            }
        }
    }

    /**
     * 设置播放进度
     */
    public void updateProgress() {
        int totalWidth = totalProgressView.getWidth();
        long total = this.duration;
        if (total == 0) {
            return;
        }
        // Scales the track width by position/duration, e.g. width 600 px, position 30000 ms and
        // duration 120000 ms give 150 px. A track not yet laid out has width 0 and so yields 0.
        int progressWidth = (int) (totalWidth * (position * 1.0f / total * 1.0f));
        setProgressWidth(progressWidth);
    }

    /**
     * 设置投票数据
     */
    public void rebuildVoteMarkers() {
        int totalWidth = totalProgressView.getWidth();
        long total = this.duration;
        if (total == 0) {
            return;
        }
        // Old markers are removed first so each rebuild leaves one marker per record.
        voteLayout.removeAllViews();
        if (null != operationInfos && this.duration > 1) {
            for (JsonInterInfo info : operationInfos) {
                long offsetTime = CourseToolSupport.changeLongTolong(info.getOffsetTime());
                // Offsets are in seconds, hence the ×1000 against the millisecond duration: an
                // offset of 30 s on a 120000 ms, 600 px track lands at 150 px.
                int progressWidth = (int) (totalWidth * (offsetTime * 1000 * 1.0f / this.duration * 1.0f));

                View vote = new View(getContext());
                ViewStyler.setBackground(vote, R.drawable.liveroom_glx_playback_viote_gb);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.liveroom_glx_playback_progress_vote_size), (int) getResources().getDimension(R.dimen.liveroom_glx_playback_progress_vote_size));
                // Shifts the marker left by half its size so its centre, not its left edge, sits
                // on the computed point.
                params.setMargins(progressWidth - ((int) getResources().getDimension(R.dimen.liveroom_glx_playback_progress_vote_size)) / 2, 0, 0, 0);
                params.width = (int) getResources().getDimension(R.dimen.liveroom_glx_playback_progress_vote_size);
                params.height = (int) getResources().getDimension(R.dimen.liveroom_glx_playback_progress_vote_size);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                vote.setLayoutParams(params);
                voteLayout.addView(vote);
            }
        }
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event, which keeps later MOVE, UP and CANCEL events coming
        // to this view; CANCEL is finished like UP, so the seek is still committed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDragStart((int) event.getX(), false);
                break;
            case MotionEvent.ACTION_UP:
                onDragEnd((int) event.getX(), false);
                break;
            case MotionEvent.ACTION_CANCEL:
                onDragEnd((int) event.getX(), false);
                break;
            case MotionEvent.ACTION_MOVE:
                onDragMove((int) event.getX(), false);
                break;
        }
        return true;
    }

    /**
     * A touch drag is accepted only when there is no video callback or it sends the pause for the
     * drag; forced drags from onFlip always start. Rejecting clears dragging so later move and end
     * events are ignored.
     */
    private void onDragStart(int x, boolean force) {
        // dragging is set before the check. Because of the && order, pauseForSeek is called
        // whenever a callback exists, even for forced drags, and only a false result on a touch
        // drag rejects it.
        dragging = true;
        if (null != videoControlListener && !videoControlListener.pauseForSeek() && !force) {
            dragging = false;
            return;
        }
        x = clampX(x, force);
        setProgressWidth(x);
        int totalWidth = totalProgressView.getWidth();
        if (totalWidth == 0) {
            return;
        }
        // Long arithmetic that truncates: duration 120000 ms, x 150 px and width 600 px give 30000
        // ms.
        long current = duration * x / totalWidth;
        requestPreviewFrame(current);
        if (null != playbackListener) {
            playbackListener.onProgressChanged(x, current);
        }
        if (null != videoControlListener) {
            // false marks an in-progress update; only onDragEnd passes true.
            videoControlListener.updateProgress(duration, current, false);
        }
    }

    private void onDragMove(int x, boolean force) {
        int totalWidth = totalProgressView.getWidth();
        if (totalWidth == 0) {
            return;
        }
        // A move with no accepted start, or after the end, is ignored.
        if (dragging == false) {
            return;
        }
        x = clampX(x, force);
        Log.e("slider", "onFlip: x:" + x + " fixPointX:" + x);
        setProgressWidth(x);
        long current = duration * x / totalWidth;
        requestPreviewFrame(current);
        if (null != playbackListener) {
            playbackListener.onProgressChanged(x, current);
        }
        if (null != videoControlListener) {
            videoControlListener.updateProgress(duration, current, false);
        }
    }

    private void onDragEnd(int x, boolean force) {
        int totalWidth = totalProgressView.getWidth();
        if (totalWidth == 0) {
            return;
        }
        if (totalWidth == 0) {
            return;
        }
        if (dragging == false) {
            return;
        }
        // Cleared before the callbacks, so a setCurrentPosition made from within them is no longer
        // ignored.
        dragging = false;
        x = clampX(x, force);
        setProgressWidth(x);
        // Only the end of a drag stores the chosen time in position; start and move just report
        // it.
        position = duration * x / totalWidth;
        if (null != videoControlListener) {
            videoControlListener.updateProgress(duration, position, true);
        }
        if (null != playbackListener) {
            playbackListener.onSeekEnd();
        }
    }

    /**
     * Keeps x within 0 to the track width. Touch x is first shifted by pointHalfWidth; forced x
     * from onFlip is already a bar width and is not. With half width 10 and track 600, touch 5
     * gives 0 and touch 620 gives 600.
     */
    private int clampX(int x, boolean force) {
        if (!force) {
            x = x - pointHalfWidth;
        }
        if (x < 0) {
            x = 0;
        }
        int totalWidth = totalProgressView.getWidth();
        if (x > totalWidth) {
            x = totalWidth;
        }
        return x;
    }

    public void setCurrentPosition(long pos) {
        // Player updates are dropped mid-drag so they don't pull the dot away from the finger;
        // unchanged values skip the redraw.
        if (dragging) {
            return;
        }
        if (position != pos) {
            position = pos;
            updateProgress();
        }
    }


    public void setDuration(long total) {
        if (dragging) {
            return;
        }
        // A changed duration redraws the markers but not the progress bar, which follows at the
        // next position change.
        if (duration != total) {
            duration = total;
            rebuildVoteMarkers();
        }
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setVideoControlListener(PlaybackCallback videoControlListener) {
        this.videoControlListener = videoControlListener;
    }

    private void requestPreviewFrame(long current) {
        // Converts milliseconds to whole seconds for the loader, e.g. 30500 ms asks for second 30.
        long time = current / 1000;
        PlaybackImageLoader.getImageAt(LiveRoomState.courseController.imageConfig, time, new PlaybackImageLoader.ImageCallback() {
            @Override
            public void onResult(Bitmap bitmap, long timeMs) {
            }
        });
    }

    /**
     * x is a pixel offset from the current bar width, not an absolute coordinate. start is checked
     * before end, and a zero offset in the middle of a flip is skipped.
     */
    public void onFlip(float x, boolean start, boolean end) {
        int totalWidth = totalProgressView.getWidth();
        if (totalWidth == 0) {
            return;
        }
        int progressWidth = progressView.getWidth();
        Log.e("slider", "onFlip: progressWidth" + progressWidth + " totalWidth:" + totalWidth + " x:" + x);
        if (start) {
            onDragStart((int) (progressWidth + x), true);
        } else if (end) {
            onDragEnd((int) (progressWidth + x), true);
        } else {
            if (x != 0f) {

                onDragMove((int) (progressWidth + x), true);
            }
        }

    }

    /**
     * Moves both the bar end and the dot, whose left margin equals the bar width.
     */
    public void setProgressWidth(int x) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        layoutParams.width = x;
        progressView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams pointParams = (RelativeLayout.LayoutParams) progressPointView.getLayoutParams();
        int width = pointParams.width;
        pointParams.setMargins(x, 0, 0, 0);
        pointParams.width = width;
        progressPointView.setLayoutParams(pointParams);
    }

    /**
     * Compares in whole seconds against each offset and returns the first record strictly less
     * than 10 s either way, else -1; an offset of 30 s matches positions 21000 to 39999 ms.
     */
    public int findVoteIndex(long current) {
        if (null != voteLayout) {
            current = current / 1000;
            for (int i = 0; i < operationInfos.size(); i++) {
                long offsetTime = CourseToolSupport.changeLongTolong(operationInfos.get(i).getOffsetTime());
                if (current > offsetTime - 10 && current < offsetTime + 10) {
                    return i;
                }
            }
        }
        return -1;
    }
}
