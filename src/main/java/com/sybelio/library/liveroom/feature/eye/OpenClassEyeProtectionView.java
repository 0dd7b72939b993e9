/*
 * An overlay layout that switches its background between a colour from CourseToolSupport and a
 * transparent resource to show or hide eye protection. initView registers an EventDispatcher with
 * this view as its EyeProtectListener, then applies the stored setting, so the starting look
 * follows the config without sending any message. Later on and off events reach onEyeProtectOn and
 * onEyeProtectOff, which call the enable or disable method. Those post message 5001 with the
 * notice text, and report a statistics event only when the course type is open-class live.
 */
package com.sybelio.library.liveroom.feature.eye;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.baselibrary.R;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.EyeProtectListener;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class OpenClassEyeProtectionView extends CourseRelativeLayout implements EyeProtectListener{

    public OpenClassEyeProtectionView(Context context) {
        super(context);
    }

    /**
     * ViewGroup初始化动作。
     *
     * @param context      Context Object.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);

        // 注册眼睛保护事件监听。
        addPresenter(new EventDispatcher(this));

        // Only sets the starting background: unlike enableEyeProtection, no notice and no
        // statistics are sent here.
        if (LiveRoomLibraryConfig.SETTING_CONFIG.getProtectEye()) 
            setBackgroundColor(CourseToolSupport.getColor(30));
        else
            setBackgroundResource(R.color.live_background_transparent);
    }

    /**
     * <pre>
     * 关闭护眼模式，同时发送提示消息和发送护眼模式的统计信息。
     * </pre>
     *
     * @param isSendStatics 若` 是` 需要统计此次护眼模块配置，否则不统计。
     */
    public void disableEyeProtection(boolean isSendStatics) {
        setBackgroundResource(R.color.live_background_transparent);
        // 5001: 提示消息
        MessageDispatcher.getDefaultDispatch().sendMessage(5001,"已关闭护眼模式");
        if (isSendStatics) {
            // The event is reported with an empty argument array.
            StatisticsReporter.reportEvent(EventType.EYE_PROTECT_OFF, new String[0]);
        }
    }

    /**
     * <pre>
     * 开启护眼模式，同时发送提示消息 和 发送护眼模式的统计信息。
     * </pre>
     *
     * @param isSendStatics 若` 是` 需要统计此次护眼模块配置，否则不统计。
     */
    public void enableEyeProtection(boolean isSendStatics) {
        setBackgroundColor(CourseToolSupport.getColor(30));
        // 5001: 提示消息
        MessageDispatcher.getDefaultDispatch().sendMessage(5001,"已开启护眼模式");
        if (isSendStatics) {
            StatisticsReporter.reportEvent(EventType.EYE_PROTECT_ON, new String[0]);
        }
    }

    @Override
    public void onEyeProtectOn() {
        // The statistics flag is true only for OPEN_CLASS_LIVE courses; other course types still
        // get the colour change and the notice.
        enableEyeProtection(CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomLibraryConfig.courseVideoType));
    }

    @Override
    public void onEyeProtectOff() {
        disableEyeProtection(CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomLibraryConfig.courseVideoType));
    }
    public OpenClassEyeProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassEyeProtectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists from API 21, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassEyeProtectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
