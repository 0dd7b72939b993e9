/*
 * Notice bar for the live room: it reads the current notice from LiveRoomState.liveController,
 * shows its text behind an icon, trims it to the visible lines after layout, and opens the notice
 * link in a web view when tapped. onStart and onSwitch decide visibility, hiding the bar when the
 * notice or its text is empty and otherwise calling showNotice. showNotice sets the raw text and
 * registers a global layout listener. Once per call, that listener rewrites the text with the icon
 * span, replacing any ellipsized tail with "...", and then calls setTvNoticeListener to set up the
 * link icon and click handling.
 */
package com.sybelio.library.liveroom.glx.feature.notice;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.base.layout.LayoutPresenter;
import com.sybelio.library.liveroom.base.layout.LayoutSwitchListener;
import com.sybelio.library.liveroom.common.utils.system.CourseUrlUtils;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.state.ChatType;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.glx.feature.notice.presenter.OpenClassNoticePresenter;
import com.sybelio.library.liveroom.glx.socket.kodec.Notice;
import com.sybelio.library.liveroom.impl.span.NoticeIconSpan;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class OpenClassNoticeView extends CourseRelativeLayout
        implements View.OnClickListener, LayoutSwitchListener {
    private TextView live_tv_notice;

    private ImageView iv;

    /**
     * Notice captured by the latest showNotice; the layout listener and setTvNoticeListener read
     * this field, not the live controller.
     */
    private Notice notice;

    //标志是否等待验证ellipsized状态
    private boolean layoutPending = true;

    public OpenClassNoticeView(Context context) {
        super(context);
    }

    public OpenClassNoticeView(Context context, AttributeSet set) {
        super(context, set);
    }

    public OpenClassNoticeView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @TargetApi(21)
    public OpenClassNoticeView(Context context, AttributeSet set, int i, int i1) {
        super(context, set, i, i1);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        View view = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_notice, this, true);

        // Clicks are enabled at first; setTvNoticeListener later removes the listener when the
        // notice has no link.
        setOnClickListener(this);

        live_tv_notice = (TextView) view.findViewById(R.id.live_tv_notice);
        live_tv_notice.requestFocus();
        iv = (ImageView) view.findViewById(R.id.iv2);

        bind(new LayoutPresenter(this));
        bind(new OpenClassNoticePresenter(this));

        // Starts INVISIBLE so it keeps its space until onStart or onSwitch decides; hideNotice
        // uses GONE, which removes it from the layout.
        setVisibility(INVISIBLE);
    }

    public void hideNotice() {
        setVisibility(GONE);
    }

    //显示公告
    public void showNotice() {
    	notice = LiveRoomState.liveController.notice;
		// A missing notice or empty text hides the bar and registers no layout listener.
		if (notice == null || TextUtils.isEmpty(notice.notice_content)) {
            setVisibility(GONE);
            return;
        }
    	
    	setVisibility(VISIBLE);
		live_tv_notice.setText(notice.notice_content);
		
		ViewTreeObserver vto = live_tv_notice.getViewTreeObserver();
		// Reset on every call so the next layout pass processes the new text once; each branch
		// that rewrites the text clears it, so the layout pass caused by that rewrite is ignored.
		layoutPending = true;
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
                if(!layoutPending)return;
                Layout layout2 = live_tv_notice.getLayout();
                System.out.println("layout2是" + layout2);
                // A null layout means the text has not been laid out yet; layoutPending stays true
                // so a later pass tries again.
                if (live_tv_notice != null && layout2 != null) {
                    //1.表示一共有多少行
                    int lines = layout2.getLineCount();
                    //不足两行时直接显示全部内容
                    if (lines < 2) {
                        if (notice != null && !TextUtils.isEmpty(notice.notice_content)) {
                            live_tv_notice.setText(buildNoticeSpan(notice.notice_content));
                        } else {
                            live_tv_notice.setText("");
                        }

                        setTvNoticeListener();
                        layoutPending = false;
                        return;
                    }
                    //以最后一行为参照物
                    int ellipseCount = lines - 1;
                    //当前行数的文字是否是省略状态
                    int ellipseCount1 = layout2
                            .getEllipsisCount(ellipseCount);
                    //说明是直接显示在一个控件中的内容，没有省略状态。
                    if (ellipseCount1 == 0) {
                        if (notice != null && !TextUtils.isEmpty(notice.notice_content)) {
                            live_tv_notice.setText(buildNoticeSpan(notice.notice_content));
                        } else {
                            live_tv_notice.setText("");
                        }


                        setTvNoticeListener();
                        layoutPending = false;
                    } else {
                        //表示被省略的字符有几个
                        int ellipseCount2 = layout2.getEllipsisCount(ellipseCount);
                        //当前行的最后一个文本的位置
                        int lineVisibleEnd = layout2.getLineVisibleEnd(ellipseCount);
                        // Index where the visible text is cut: with lineVisibleEnd 40 and an
                        // ellipsis count of 5, showChar is 34, so the first 34 characters of the
                        // raw text get "..." appended.
                        int showChar = (lineVisibleEnd - ellipseCount2) - 1;
                        //把不显示的位置的文本替换为...
                        String showText = (live_tv_notice.getText().toString().substring(0, showChar)).concat("...");
                        if (!TextUtils.isEmpty(showText)) {
                            // The truncated text also gains the one-character icon prefix from
                            // buildNoticeSpan.
                            live_tv_notice.setText(buildNoticeSpan(showText));
                        } else {
                            live_tv_notice.setText("");
                        }

                        setTvNoticeListener();
                        layoutPending = false;
                    }
                }
            }
        });
    }

    /**
     * Prefixes a "-" placeholder and covers index 0 to 1 with the notice icon span, so "Hello"
     * becomes the icon followed by "Hello"; the result is one character longer than the input.
     */
    public SpannableString buildNoticeSpan(String noticeContent){
        noticeContent =  "-" + noticeContent;
        SpannableString noticeSpanString = new SpannableString(noticeContent);
        NoticeIconSpan noticeSpan = new NoticeIconSpan(getContext(), R.drawable.liveroom_glx_notice);
        noticeSpanString.setSpan(noticeSpan, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return noticeSpanString;
    }

    @Override
    public void onSwitch(CourseActivityLayoutData layoutData) {
    	// In a private chat room this returns without hiding, leaving the bar as it was, whereas
    	// onStart hides it.
    	if (LiveRoomState.getCurrentRoomType() == ChatType.PRIVATE_CHAT) {
            return;
        }
    	
		Notice notice = LiveRoomState.liveController.notice;
		if (notice == null || TextUtils.isEmpty(notice.notice_content)) {
			hideNotice();
			return;
		}
		
		showNotice();
    }
    
	@Override
	public void onClick(View v) {
		LiveLogReporter.logTrack(EventType.NOTICE_CLICK);
		// The URL is the notice link stored as the tag by setTvNoticeListener; once that method
		// has run, this listener stays attached only when the link is non-empty.
		String url = (String) getTag();
		url = CourseUrlUtils.addPortrait(url);
		SystemUtil.openWebView(getActivity(), url, "");
	}

	public void onStart() {
        if (LiveRoomState.getCurrentRoomType() == ChatType.PRIVATE_CHAT) {
            hideNotice();
            return;
        }

        Notice notice = LiveRoomState.liveController.notice;
        if (notice == null || TextUtils.isEmpty(notice.notice_content)) {
            hideNotice();
            return;
        }

        showNotice();
	}

    /**
     * With no link the arrow icon is hidden and clicks are cleared so tapping does nothing; with a
     * link the icon shows and the link is stored as the tag read by onClick.
     */
    public void setTvNoticeListener(){
        if (notice == null || TextUtils.isEmpty(notice.notice_link)) {
            iv.setVisibility(GONE);
            setOnClickListener(null);
        } else {
            iv.setVisibility(VISIBLE);
            setOnClickListener(this);
            setTag(notice.notice_link);
        }
    }

    @Override
    public void release() {
        super.release();
    }

}
