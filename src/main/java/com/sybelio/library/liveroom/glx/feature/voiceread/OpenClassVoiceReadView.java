/*
 * A bottom-docked panel that shows one sentence to read aloud, records the reader against a
 * countdown, and uploads the audio. During live class it also sends the resulting audio URI over
 * the socket as the answer. A single RecordState field drives the flow: button handlers and upload
 * callbacks change it, then call updateViewState to switch which sub-layouts are visible.
 * onReadSentenceStart must run before any taps are handled, because the submit and record click
 * listeners are installed in showSentence, which it calls. refreshLayout and every state update
 * use the children found in initView.
 */
package com.sybelio.library.liveroom.glx.feature.voiceread;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.countdown.CountDownHelper;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.impl.callback.ReadyListener;
import com.sybelio.library.liveroom.impl.permission.PermissionRequestType;
import com.sybelio.library.liveroom.impl.permission.PermissionUtil;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;
import com.sybelio.library.liveroom.support.widget.CircleTextProgressbar;
import com.sybelio.library.liveroom.support.widget.GifImageView;
import com.sybelio.library.liveroom.support.widget.common.CommonDialog;
import com.sybelio.library.liveroom.support.widget.common.DialogHelper;
import com.sybelio.library.liveroom.utils2.VoiceRecorder;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.StatusMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassVoiceReadView extends BaseObserverView {
    /**
     * 录制控制布局
     */
    private RelativeLayout mControlLayout;
    /**
     * 待录制的文本
     */
    private TextView mSentenceText;
    /**
     * 提交录音布局
     */
    private LinearLayout mSubmitLayout;
    /**
     * Area holding the sentence text; refreshLayout places it to the left of the control layout.
     */
    private LinearLayout mTextAreaLayout;
    private Button mRecordButton;
    /**
     * 关闭答题板时的回调
     */
    private ReadyListener mReadViewListener;

    /**
     * Owns the microphone recording; its length and file path are read back in finishRecording.
     */
    private VoiceRecorder mRecorder = new VoiceRecorder();

    private RelativeLayout mRecordLayout;
    private GifImageView mWaveGif;
    private TextView mCountdownText;
    private LinearLayout mUploadLayout;
    private TextView mRightText;
    private TextView mFailText;

    private CircleTextProgressbar mUploadProgress;
    private TextView mSubmitButton;

    /**
     * Broadcast that opened this panel; its question id and text are sent back with the submitted
     * recording.
     */
    private ResponseMessage.ReadSentenceStartBroadcast sentenceBroadcast;
    private String mRecordFilePath;
    /**
     * Wall-clock millisecond stamps from System.currentTimeMillis; their difference becomes
     * mRecordDuration, the length sent with the upload.
     */
    private long mRecordStartTime = 0;
    private long mRecordStopTime = 0;
    private long mRecordDuration = 0;
    /**
     * Value read from the recorder in finishRecording and tested there to reject recordings that
     * are too short.
     */
    private int mRecordVoiceLength;
    private RecordState mState = RecordState.NO_START;
    /**
     * Maximum recording time from the broadcast; divided by 1000 for the seconds label on the
     * record button.
     */
    private long mMaxRecordTime;
    private CountDownHelper mCountDownTimer;
    private String mLessonId;
    private String mQuestionId;

    /**
     * Normal flow is NO_START to RECORDING to RECOR_FINISHED to SUBMITING, then SUBMITING_FINISHED
     * or SUBMITING_ERROR. A too-short recording, the repeat button or a tap in the error state
     * returns to NO_START.
     */
    enum RecordState {
        NO_START, RECORDING, RECOR_FINISHED, SUBMITING, SUBMITING_FINISHED, SUBMITING_ERROR,
    }

    public OpenClassVoiceReadView(Context context) {
        super(context);
    }

    private void updateViewState() {
        // The record layout is hidden once a recording exists (finished, submitting or failed),
        // and shown otherwise, including after a successful submit.
        mRecordLayout.setVisibility(
                mState.equals(RecordState.RECOR_FINISHED) || mState.equals(RecordState.SUBMITING) || mState.equals(RecordState.SUBMITING_ERROR) ? View.GONE : View.VISIBLE);
        // The submit layout shows in RECOR_FINISHED and SUBMITING_ERROR, so after a failed upload
        // the user can press submit again with the same file.
        mSubmitLayout.setVisibility(
                (mState.equals(RecordState.RECOR_FINISHED) || mState.equals(RecordState.SUBMITING_ERROR)) ? View.VISIBLE : View.GONE);
        mRightText.setVisibility(mState.equals(RecordState.SUBMITING_FINISHED) ? View.VISIBLE : View.GONE);
        mUploadLayout.setVisibility(mState.equals(RecordState.SUBMITING) ? View.VISIBLE : View.GONE);
        // Each branch sets only what differs for that state; RECOR_FINISHED and SUBMITING_ERROR
        // leave the button text and background as they were.
        switch (mState) {
            case NO_START:
                ((AppCompatImageView) mWaveGif).setVisibility(View.INVISIBLE);
                mWaveGif.stopGif();
                mCountdownText.setText("点击录音");
                mRecordButton.setText("");
                ViewStyler.setBackgroundRes(mRecordButton, R.drawable.liveroom_glx_voice_btn_record_selector);
                break;
            case RECORDING:
                ViewStyler.setBackgroundRes(mRecordButton, R.drawable.liveroom_glx_voice_btn_record_submit);
                mCountdownText.setText("点击停止录音");
                // For example, a maximum of 30000 gives a button label of "30s".
                mRecordButton.setText(mMaxRecordTime / 1000 + "s");
                ((AppCompatImageView) mWaveGif).setVisibility(View.VISIBLE);
                mWaveGif.playGif();
                break;
            case RECOR_FINISHED:
                ((AppCompatImageView) mWaveGif).setVisibility(View.INVISIBLE);
                mWaveGif.stopGif();
                break;
            case SUBMITING:
                // While live, progress starts at 0 and the upload callback advances it. In
                // playback no upload is started (the submit handler uploads only while living), so
                // a fixed 99% is shown instead.
                if (LiveRoomState.isLiving()) {
                    mUploadProgress.setProgress(0);

                } else {
                    //回放
                    mUploadProgress.setProgress(99);
                    mUploadProgress.setText("99%");
                }

                break;
            case SUBMITING_FINISHED:
                ViewStyler.setBackgroundRes(mRecordButton, R.drawable.liveroom_glx_voice_btn_cycle);
                mRecordButton.setText("");
                mCountdownText.setText("上传成功");
                break;
        }

    }

    /**
     * Builds a new dialog on each call. Confirming requests the audio permission for voice reading
     * and closes the dialog; one button is shown and the other hidden.
     */
    private CommonDialog getMICPermssionDialog() {
        Activity activity = getActivity();
        CommonDialog dialog = new CommonDialog(activity, R.style.dialog,
                activity.getResources().getString(R.string.liveroom_glx_mic_permission_text),
                new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog tdialog, boolean flag) {
                        PermissionUtil.requestPermission(activity, PermissionRequestType.AUDIO_IN_VOICE_READ);
                        tdialog.dismiss();
                    }
                });
        dialog.setConfirmText("好的");
        dialog.setDismissible(true);
        dialog.setButtonVisibility(View.VISIBLE, View.GONE);
        return dialog;
    }

    @Override
    public void bindViews() {
        release();
        if (mRecordButton != null) {
            mRecordButton.setBackground(null);
        }

    }


    @Override
    public void refreshLayout() {
        // Dimension lookups return pixels, so all sizes below are already in px.
        int layoutHeight = (int) getResources().getDimension(R.dimen.liveroom_glx_read_pad_landscape_height);
        final int layoutEdge = (int) getResources().getDimension(R.dimen.liveroom_glx_read_pad_landscape_padding);
        // The bottom margin is half the side margin; for example, an edge of 20px gives a bottom
        // margin of 10px.
        final int layoutBottom = layoutEdge / 2;
        int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams curLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        curLayoutParams.setMargins(layoutEdge, 0, layoutEdge, layoutBottom + 0);
        curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(curLayoutParams);


        final int controlHeight = (int) getResources().getDimension(R.dimen.liveroom_glx_voice_control_portrait_height);
        final int controlWidth = (int) getResources().getDimension(R.dimen.liveroom_glx_voice_control_landscape_width);
        RelativeLayout.LayoutParams controlLayoutParams = (RelativeLayout.LayoutParams) mControlLayout.getLayoutParams();
        controlLayoutParams.width = controlWidth;
        controlLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Passing 0 removes the bottom alignment the layout file may set, so the control column
        // spans the full height on the right edge instead.
        controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mControlLayout.setLayoutParams(controlLayoutParams);

        LinearLayout.LayoutParams submitButtonParams = (LinearLayout.LayoutParams) mSubmitButton.getLayoutParams();
        int buttonLeft = (int) getResources().getDimension(R.dimen.liveroom_glx_voice_submit_landscape_left_margin);
        submitButtonParams.setMargins(buttonLeft, 0, 0, 0);

        RelativeLayout.LayoutParams recordLayoutParams = (RelativeLayout.LayoutParams) mRecordLayout.getLayoutParams();
        recordLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRecordLayout.setLayoutParams(recordLayoutParams);

        RelativeLayout.LayoutParams TextAreaParams = (RelativeLayout.LayoutParams) mTextAreaLayout.getLayoutParams();
        // Clears any ABOVE rule and places the text area to the left of the control column,
        // putting sentence and controls side by side.
        TextAreaParams.addRule(RelativeLayout.ABOVE, 0);
        TextAreaParams.addRule(RelativeLayout.LEFT_OF, mControlLayout.getId());
        mTextAreaLayout.setLayoutParams(TextAreaParams);

        int text_size = (int) getResources().getDimension(R.dimen.liveroom_glx_voice_text_info_landscape_lsize);
        // COMPLEX_UNIT_PX is used because the value is already in pixels; any other unit would
        // scale it a second time.
        mSentenceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);

        text_size = (int) getResources().getDimension(R.dimen.liveroom_glx_voice_button_info_landscape_lsize);
        mCountdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);

    }

    /**
     * Reads the recorder's length and path and reports whether the take is usable. A true result
     * lets the caller move to RECOR_FINISHED; false means the state should go back to NO_START.
     * The countdown's finish handler ignores the result because it has already set RECOR_FINISHED.
     */
    public boolean finishRecording() {

        mRecordVoiceLength = mRecorder.getRecordLength();
        mRecordFilePath = mRecorder.getRecordPath();
        // In playback the take is accepted without checking its length and without switching
        // layouts.
        if (LiveRoomState.isPlayback()) {
            return true;
        }
        Log.e("mRecordVoiceLength", "mRecordVoiceLength :" + mRecordVoiceLength);

        // A length of 0, 400 or 401 is rejected with a "too short" dialog. Any other positive
        // length swaps the record layout for the submit layout, and a negative length falls
        // through to true with no layout change.
        if (mRecordVoiceLength == 0 || mRecordVoiceLength == 400 || mRecordVoiceLength == 401) {
            showErrorDialog("录音时间过短", "请完整朗读");
            Log.e("stopRecord", "false");
            return false;
        } else if (mRecordVoiceLength > 0) {
            mRecordLayout.setVisibility(View.GONE);
            mSubmitLayout.setVisibility(View.VISIBLE);
        }
        Log.e("stopRecord", "true");
        return true;

    }

    public void markSubmitFinished() {
        mState = RecordState.SUBMITING_FINISHED;
        updateViewState();
    }

    public void setReadViewListener(ReadyListener readViewListener) {
        mReadViewListener = readViewListener;
    }

    /**
     * Stores the time limit and installs both click listeners, so it must run before the user can
     * record or submit; it is called from onReadSentenceStart.
     */
    public void showSentence(final String sentence, final long maxRecordTime) {
        mMaxRecordTime = maxRecordTime;
        mSubmitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the upload is never attempted: the panel goes straight to
                // SUBMITING_ERROR, which shows the submit layout again for a retry.
                if (NetworkUtils.isNetworkAvailable()) {
                    mState = RecordState.SUBMITING;
                    updateViewState();
                    if (LiveRoomState.isLiving()) {
                        // The duration sent is whatever mRecordDuration held when submit was
                        // tapped, which the record handler or countdown set from the two time
                        // stamps.
                        uploadRecord(mRecordFilePath, mRecordDuration);
                    }

                } else {
                    showErrorDialog("提交失败", "请检查网络");
                    mState = RecordState.SUBMITING_ERROR;
                    updateViewState();
                }
            }
        });
        final Activity activity = getActivity();

        mSentenceText.setText(sentence);
        mRecordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState.equals(RecordState.NO_START)) {
                    // A first tap without microphone permission only shows the permission dialog;
                    // the state stays NO_START, so the user must tap again once permission is
                    // granted.
                    if (!PermissionUtil.hasPermission(activity, PermissionRequestType.AUDIO_IN_VOICE_READ)) {
                        getMICPermssionDialog().show();
                    } else if (!VoiceRecorder.isSdcardAvailable()) {
                        showErrorDialog("录音失败", "录音需要sdcard支持");
                    } else {
                        // The countdown runs for the maximum record time plus 400 ms. If it
                        // expires, the recording ends exactly as a manual stop would, except the
                        // state is set before the length check.
                        mCountDownTimer = new CountDownHelper(mRecordButton, maxRecordTime + 400, new CountDownHelper.OnFinishListener() {

                            @Override
                            public void onFinish() {
                                Log.e("onCountDownFinish", "onCountDownFinish");
                                mRecordStopTime = System.currentTimeMillis();
                                mRecordDuration = mRecordStopTime - mRecordStartTime;
                                mState = RecordState.RECOR_FINISHED;
                                updateViewState();
                                finishRecording();
                            }
                        });
                        mCountDownTimer.start();
                        mState = RecordState.RECORDING;
                        updateViewState();
                        // The start time is taken after the state update and just before the
                        // recorder starts, so the measured duration begins with the recording
                        // itself.
                        mRecordStartTime = System.currentTimeMillis();
                        mRecorder.startRecord(activity, LiveRoomState.courseData.userId);
                    }
                } else if (mState.equals(RecordState.RECORDING)) {
                    // The timer is cancelled first so its finish handler cannot also end this
                    // recording. The stop time is taken before finishRecording so the check's
                    // dialog work is not counted in the duration.
                    mCountDownTimer.cancel();
                    mRecordStopTime = System.currentTimeMillis();
                    Log.e("stopRecord", "RECORDING");
                    if (finishRecording()) {
                        mRecordDuration = mRecordStopTime - mRecordStartTime;
                        mState = RecordState.RECOR_FINISHED;
                        Log.e("stopRecord", "RECOR_FINISHED");
                        updateViewState();
                    } else {
                        mState = RecordState.NO_START;
                        updateViewState();
                    }
                } else if (mState.equals(RecordState.SUBMITING_ERROR)) {
                    mState = RecordState.NO_START;
                    updateViewState();
                } else if (mState.equals(RecordState.SUBMITING)) {
                    //提交中
                }
            }
        });
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        LayoutInflater.from(getContext()).inflate(R.layout.liveroom_glx_read_sentence, this, true);
        mSubmitLayout = (LinearLayout) findViewById(R.id.live_ll_read_sentence_submit);
        mRecordLayout = (RelativeLayout) findViewById(R.id.live_fl_read_sentence_record);
        mWaveGif = (GifImageView) findViewById(R.id.iv_gif);
        mControlLayout = (RelativeLayout) findViewById(R.id.live_fl_read_sentence_control);
        mTextAreaLayout = (LinearLayout) findViewById(R.id.open_class_text_area);
        mCountdownText = (TextView) findViewById(R.id.live_txt_record_countdown);
        mRightText = (TextView) findViewById(R.id.live_txt_record_right);
        mFailText = (TextView) findViewById(R.id.live_txt_record_fail);
        mUploadLayout = (LinearLayout) findViewById(R.id.live_ll_read_sentence_upload);
        mUploadProgress = (CircleTextProgressbar) findViewById(R.id.tv_upload);
        mSubmitButton = (TextView) findViewById(R.id.live_btn_read_sentence_submit);
        // The progress ring is set up once here; its text starts at "0%" because the SUBMITING
        // branch of updateViewState resets only the progress value.
        mUploadProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        mUploadProgress.setProgressColor(Color.WHITE);
        mUploadProgress.setOutLineColor(Color.TRANSPARENT);
        mUploadProgress.setText("0%");


        findViewById(R.id.live_im_voice_view_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, normally the owning feature, detaches and releases this panel;
                // onCloseView then runs again here, which is harmless because it only cancels and
                // stops.
                LiveLogReporter.logTrack(EventType.READING_QUES_CLOSE, mQuestionId);
                if (mReadViewListener != null) {
                    mReadViewListener.onReady();
                }
                onCloseView();
            }
        });
        findViewById(R.id.live_btn_repetition).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repeat button discards the current take and re-enables recording; the old
                // file path stays until the next finishRecording overwrites it.
                mState = RecordState.NO_START;
                updateViewState();
            }
        });
        mRecordButton = (Button) findViewById(R.id.live_btn_record);
        mSentenceText = (TextView) findViewById(R.id.live_tv_record_text);
        mWaveGif.setGifResource(R.drawable.liveroom_glx_live_record_wave);
        mWaveGif.stopGif();
        ((AppCompatImageView) mWaveGif).setVisibility(View.INVISIBLE);


    }

    /**
     * Uploads the recorded file with progress, error and completion callbacks. On success during
     * live, the returned URI is submitted as the answer. The state stays SUBMITING here; the
     * feature moves it to SUBMITING_FINISHED through markSubmitFinished.
     */
    public void uploadRecord(String path, final long recordLength) {

        LiveSocketManager.INSTANCE.uploadAudio(path, new GetResourcesObserver() {
            @Override
            public void onProgress(int i, String s3) {
                Log.e("onProgress", "i:" + i + "   s3:" + s3);
                // Reported progress is clamped to 0..100 before display; for example, a report of
                // 120 shows as 100%.
                if (i < 0) {
                    i = 0;
                }
                if (i > 100) {
                    i = 100;
                }
                mUploadProgress.setProgress(i);
                mUploadProgress.setText(i + "%");

            }

            @Override
            public void onResourcesError(String s1, StatusMessage statusMessage) {
                Log.e("<ding>", "s2:" + s1 + "   statusMessage:" + statusMessage.getStatusMessage());
                showErrorDialog("提交失败", statusMessage.getStatusMessage());
                mState = RecordState.SUBMITING_ERROR;
                updateViewState();
            }

            @Override
            public void onResourcesCompleted(String s, CompletedResource completedResource) {
                Log.e("<ding>", "s1:" + s + "   completedResource:" + completedResource.getData());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(completedResource.getData());
                    // optInt returns 0 when "code" is absent, so a response without a code is
                    // treated as a success.
                    int code = jsonObject.optInt("code");
                    if(code == 0) {
                        // 上传成功，只有直播时提交答案，回放不提交
                        if (LiveRoomState.isLiving()) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String resultUrl = data.optString("uri");
                            LiveLogReporter.logTrack(EventType.READING_QUES_SUBMIT, mQuestionId);
                            // The answer carries the question id and sentence text from the
                            // broadcast, the recording length in milliseconds, the uploaded URI,
                            // the lesson id, the success code and an empty final argument.
                            LiveSocketManager.INSTANCE.submitReadSentence(sentenceBroadcast.question_id, sentenceBroadcast.text,
                                    recordLength, resultUrl, mLessonId, code, "");
                        } else if (LiveRoomState.isPlayback()) {
                            // 回放不提交
                        }

                    }else {
                        showErrorDialog("提交失败", jsonObject.optString("msg"));
                        mState = RecordState.SUBMITING_ERROR;
                        updateViewState();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the response body itself fails to parse, jsonObject is still null and the
                    // dialog gets an empty second line.
                    showErrorDialog("提交失败", jsonObject != null ? jsonObject.optString("msg") : "");
                    mState = RecordState.SUBMITING_ERROR;
                    updateViewState();
                }

            }
        });
    }

    /**
     * The two texts are joined with a newline into one message; nothing is shown when the activity
     * is missing or finishing.
     */
    public void showErrorDialog(String leftText, String rightText) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            DialogHelper.createIconDialog(activity, R.drawable.live_voice_permission_denied, leftText + "\n" + rightText, 1, true).show();
        }
    }

    @Override
    public boolean isAutoDismiss() {
        return true;
    }

    /**
     * Called before the view is detached: stops the countdown and a recording still running.
     */
    public void onCloseView() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mState.equals(RecordState.RECORDING)) {
            mRecorder.stopRecord();
        }
    }

    /**
     * Entry point for a new sentence broadcast. It records the ids used in logs and the
     * submission, takes the lesson id from the course's liveId, and installs the click handlers.
     * It also asks for microphone permission up front, so the first tap on the record button can
     * start recording.
     */
    public void onReadSentenceStart(ResponseMessage.ReadSentenceStartBroadcast broadcast) {
        sentenceBroadcast = broadcast;

        mQuestionId = sentenceBroadcast.question_id;
        mLessonId = LiveRoomState.courseData.liveId;
        LiveLogReporter.logTrack(EventType.READING_QUES_SHOW, mQuestionId);
        showSentence(broadcast.text, broadcast.max_record_time);
        Activity activity = getActivity();
        // The activity is checked before showing the dialog, because getMICPermssionDialog reads
        // resources from it.
        if (activity != null && !activity.isFinishing()
                && !PermissionUtil.hasPermission(activity, PermissionRequestType.AUDIO_IN_VOICE_READ)) {
            getMICPermssionDialog().show();
        }

    }
}
