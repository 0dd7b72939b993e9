/*
 * Top navigation bar of the course room. initViews inflates the header, sends clicks on the back,
 * right-hand, capture and mark children to onClick, binds a NavPresenter and an EventDispatcher,
 * and shapes the bar by course type: open-class live shows the mark button and a blank title,
 * while open-class playback shows a clickable mark list. It then calls onSwitch, which reveals the
 * header and capture mask, sets the course name as title and arms auto-hide. Switch, start and
 * schedule events all end in setViewVisibility, which hides the whole bar for immersive layouts.
 * onSignal sets the capture and mark button backgrounds from room state and user role.
 */
package com.sybelio.library.liveroom.glx.feature.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.IntListener;
import com.sybelio.library.liveroom.event.listener.ScheduleListener;
import com.sybelio.library.liveroom.event.listener.SignalListener;
import com.sybelio.library.liveroom.event.listener.StartListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.d.d.e.status.LiveStatusHelper;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.entity.state.TeacherRole;
import com.sybelio.library.liveroom.glx.feature.nav.presenter.NavPresenter;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;
import com.sybelio.library.liveroom.support.widget.CourseLazyRelativeLayout;

public class CourseNavView extends CourseLazyRelativeLayout implements
		View.OnClickListener, SwitchListener, StartListener, ScheduleListener, IntListener, SignalListener {
	private ImageView backButton;
	private TextView titleView;
	private RelativeLayout headerInfo;
	private RelativeLayout rightLayout;
	private TextView markListText;
	private ImageView eyeButton;
	private ImageView captureImage;
	private ImageView markListImage;
	private RelativeLayout captureMask;
	private RelativeLayout markListLayout;
	private TextView settingText;
	private RelativeLayout unusedLayout;

	public CourseNavView(Context context) {
		super(context);
	}

	public CourseNavView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public CourseNavView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
    public void initViews(Context context) {
		View inflate=View.inflate(context, R.layout.liveroom_glx_state_info_view, this);
		titleView = (TextView) inflate.findViewById(R.id.head_title);
		rightLayout = (RelativeLayout) inflate.findViewById(R.id.head_right);
		backButton = (ImageView) inflate.findViewById(R.id.head_back);
		eyeButton= (ImageView) inflate.findViewById(R.id.head_eye);
		markListText= (TextView) inflate.findViewById(R.id.tv_mark_list);
		captureMask= (RelativeLayout) inflate.findViewById(R.id.iv_capture_mask);
		// The capture mask and the header start invisible; the onSwitch call at the end of
		// initViews makes both visible.
		captureMask.setVisibility(INVISIBLE);
		captureImage= (ImageView) inflate.findViewById(R.id.iv_capture_image);
		markListImage= (ImageView) inflate.findViewById(R.id.iv_mark_list);
		settingText= (TextView) inflate.findViewById(R.id.tv_setting_list);
		captureImage.setOnClickListener(this);
		markListImage.setOnClickListener(this);

		markListLayout= (RelativeLayout) inflate.findViewById(R.id.rl_mark_list);
		markListLayout.setOnClickListener(this);

		backButton.setOnClickListener(this);
		markListText.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		headerInfo= (RelativeLayout) inflate.findViewById(R.id.header_info);
		headerInfo.setVisibility(INVISIBLE);
		bind(new NavPresenter(this));
		bind(new EventDispatcher(this));
		// Course types other than the two open-class ones match neither branch and keep the
		// inflated defaults.
		if (LiveRoomState.getCourseVideoType().equals(
				CourseVideoType.OPEN_CLASS_LIVE)) {
			rightLayout.setVisibility(VISIBLE);
			markListText.setVisibility(INVISIBLE);
			settingText.setVisibility(VISIBLE);
			eyeButton.setVisibility(INVISIBLE);
			markListLayout.setClickable(false); // 不可点击
			markListText.setClickable(false); // 不可点击
			markListImage.setVisibility(VISIBLE);
			titleView.setText("");
		} else if (LiveRoomState.getCourseVideoType().equals(
				CourseVideoType.OPEN_CLASS_PLAYBACK)) {
			rightLayout.setVisibility(VISIBLE);
			markListText.setVisibility(VISIBLE);
			settingText.setVisibility(VISIBLE);
			eyeButton.setVisibility(INVISIBLE);
			markListText.setClickable(true); // 可点击
			markListLayout.setClickable(true); // 可点击
			markListImage.setVisibility(GONE);
			titleView.setText(LiveRoomState.courseData.courseName);
		}
		// Uses the session's stored layout data, so the bar starts in the visibility state that a
		// switch event would give.
		onSwitch(LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA);
	}

	@Override
	public void release() {
		super.release();
	}
	/**
	 * Shows the course name with the value in brackets: for example, name Math and value 12 give
	 * Math(12). Any exception while building or setting the title is printed, and the previous
	 * title stays.
	 */
	@Override
	public void onIntValue(int value) {
		try {
			String str=LiveRoomState.courseData.courseName+"("+value+")";
			titleView.setText(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * A title that StringUtil reports as empty is ignored, and the current title stays.
     */
    public void setTitle(String title) {
		if(StringUtil.isNotEmpty(title)){
			titleView.setText(title);
		}
	}
	/**
	 * Sends a ContentData with an empty title and a fixed sub-content under code 5003.
	 * clearPlaybackMarkTip sends the same code with no sub-content set.
	 */
	public void showPlaybackMarkTip() {
		ContentData contentData = new ContentData();
		contentData.title = "";
		contentData.subContent = "课后回放查看标记";
		MessageDispatcher.getDefaultDispatch().sendMessage(
				5003,
				contentData);
	}

	public void clearPlaybackMarkTip() {
		ContentData contentData = new ContentData();
		contentData.title = "";
		MessageDispatcher.getDefaultDispatch().sendMessage(
				5003,
				contentData);
	}
	@Override
	public void onCourseStart(CourseActivityLayoutData layoutData) {
		setViewVisibility(layoutData);
	}
	/**
	 * The layoutData argument is not read. The title comes from LiveRoomState, and visibility is
	 * applied from the session's COURSE_LAYOUT_DATA.
	 */
	@Override
	public void onSwitch(CourseActivityLayoutData layoutData) {
		headerInfo.setVisibility(VISIBLE);
		// Both course types get the course name here, replacing the blank title that initViews
		// sets for live.
		if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
			titleView.setText(LiveRoomState.courseData.courseName);
		} else {
			titleView.setText(LiveRoomState.courseData.courseName);
		}
		TouchSupport.scheduleAutoHide();
		if (LiveRoomState.getCourseVideoType().equals(
				CourseVideoType.OPEN_CLASS_PLAYBACK)) {
			ViewStyler.applyBackground(captureImage, R.drawable.liveroom_glx_shape_circle_grey);
		}
		captureMask.setVisibility(VISIBLE);
		if (LiveRoomState.getCourseVideoType().equals(
				CourseVideoType.OPEN_CLASS_PLAYBACK)) {
			markListLayout.setVisibility(VISIBLE);
		}
		setViewVisibility(LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA);
	}

	@Override
	public void onSchedule(CourseActivityLayoutData layoutData) {
		setViewVisibility(layoutData);
	}

	/**
	 * 设置UI显示隐藏
	 */
	private void setViewVisibility(final CourseActivityLayoutData layoutData) {
		// In live mode visibility changes on the calling thread. In any other mode the change is
		// posted through the host activity, so a call from another thread still updates the view
		// on the UI thread.
		if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
			applyImmersive(layoutData);
		} else {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (layoutData.isImmersive()) {
						setVisibility(View.INVISIBLE);
					} else {
						setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * An immersive layout makes the whole bar INVISIBLE, which keeps its space in the parent,
	 * rather than GONE.
	 */
	public void applyImmersive(final CourseActivityLayoutData layoutData) {
		if (layoutData.isImmersive()) {
            setVisibility(View.INVISIBLE);

		} else {
			setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Each recognised child maps to one message code; the mark list text and its layout share code
	 * 60182.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_back) {
			MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60163);
		}else if (v.getId()==R.id.tv_mark_list
				||v.getId()==R.id.rl_mark_list
				) {
			MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60182);
		}else if (v.getId()==R.id.iv_capture_image ) {
			MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60183);
		}  else if (v.getId() == R.id.iv_mark_list) {
               // Tagging is requested only when the live is online and the user's role is
               // TEACHERS, with a click statistic reported first. Anyone else gets a notice string
               // under code 5001 instead.
               if (LiveStatusHelper.isLiveOnline()
					   && LiveRoomState.liveController.userRole == TeacherRole.TEACHERS) {
				   StatisticsReporter.reportEvent(EventType.SIGN_CLICK, new String[0]);
				   LiveSocketManager.INSTANCE.createTripleScreenTagReq();
			   } else {
				   MessageDispatcher.getDefaultDispatch().sendMessage(
						   5001, (Object) "老师没有上课，功能暂不可用哦");
			   }
		} else if (v.getId() == R.id.head_right) {
			MessageDispatcher.getDefaultDispatch().sendEmptyMessage(70015);
		}
	}

	/**
	 * Branch order decides the result. An offline room or a stopped live is checked first, so
	 * OFFLINE combined with a started live still gives both buttons the 50 style. The plain grey
	 * style needs online-or-started plus the TEACHERS role, and every other case falls back to the
	 * 50 style.
	 */
	@Override
	public void onSignal() {
		if (OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.roomState) || LiveStatus.LIVE_STATUS_STOP.equals(LiveRoomState.liveController.liveStatus)) {
			ViewStyler.applyBackground(markListImage, R.drawable.liveroom_glx_triple_shape_circle_50_grey);
			ViewStyler.applyBackground(captureImage, R.drawable.liveroom_glx_triple_shape_circle_50_grey);
		} else if ((OnlineStatus.ONLINE.equals(LiveRoomState.liveController.roomState) || LiveStatus.LIVE_STATUS_START.equals(LiveRoomState.liveController.liveStatus))
				&& TeacherRole.TEACHERS == LiveRoomState.liveController.userRole) {
			ViewStyler.applyBackground(captureImage, R.drawable.liveroom_glx_shape_circle_grey);
			ViewStyler.applyBackground(markListImage, R.drawable.liveroom_glx_shape_circle_grey);
		} else {
			ViewStyler.applyBackground(markListImage, R.drawable.liveroom_glx_triple_shape_circle_50_grey);
			ViewStyler.applyBackground(captureImage, R.drawable.liveroom_glx_triple_shape_circle_50_grey);
		}
	}
}
