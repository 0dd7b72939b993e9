/*
 * A settings panel with two switches, eye protection and the video/chat area, whose starting
 * states come from LiveRoomState. Toggling a switch writes the new value back into LiveRoomState
 * and then reports a statistics event. The event depends on whether the room is live and on the
 * new checked state. In playback without three-screen mode and with no stored chat, the chat
 * setting row is hidden.
 */
package com.sybelio.library.liveroom.glx.feature.nav

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import com.sybelio.library.live.R
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager
import com.sybelio.library.liveroom.entity.state.EventType
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.statistics2.StatisticsReporter
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout

class SettingView(context: Context?) : CourseRelativeLayout(context) {

    private var tvEyeSwitch: Switch? = null
    private var tvVideoChatSetting: RelativeLayout? = null
    private var tvVideoChatSwitch: Switch? = null

    /**
     * Returns 0 when no data helper is available, so a missing helper counts the same as an empty
     * chat history.
     */
    private fun chatCount(): Long {
        val dataHelper = CourseInfoDataManager.getDataHelper()
        return dataHelper?.countChat() ?: 0L
    }

    override fun init(context: Context) {
        View.inflate(context, R.layout.liveroom_glx_setting_view, this)

        findViewById<View>(R.id.rl_setting)?.setOnClickListener {
            //在此处拦截点击事件
        }
        tvEyeSwitch = findViewById(R.id.tv_eye)
        tvVideoChatSetting = findViewById(R.id.tv_video_chat_setting)
        tvVideoChatSwitch = findViewById(R.id.tv_video_chat)
        // Initial checked states are set before the listeners are attached, so this setup neither
        // changes LiveRoomState nor sends reports.
        tvEyeSwitch?.isChecked = LiveRoomState.settingConfig.protectEye
        // Checked means the master video is not full screen; the listener below passes the inverse
        // to switchVideoLayout, so unchecking selects the full-screen layout.
        tvVideoChatSwitch?.isChecked = !LiveRoomState.isMasterFullScreen
        tvEyeSwitch?.setOnCheckedChangeListener { _, isChecked ->
            LiveRoomState.settingConfig.protectEye = isChecked
            // The fixed message is sent only after protectEye is updated, so any handler that
            // reads the config sees the new value.
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(70016)
            StatisticsReporter.report(
                if (LiveRoomState.isLiving()) {
                    if (isChecked) EventType.LIVE_EYE_PROTECTION_OPEN_CLICK else EventType.LIVE_EYE_PROTECTION_CLOSE_CLICK
                } else {
                    if (isChecked) EventType.EYE_PROTECTION_OPEN_CLICK else EventType.EYE_PROTECTION_CLOSE_CLICK
                }
            )
        }
        tvVideoChatSwitch?.setOnCheckedChangeListener { _, isChecked ->
            LiveRoomState.switchVideoLayout(!isChecked)
            StatisticsReporter.report(
                if (LiveRoomState.isLiving()) {
                    if (isChecked) EventType.LIVE_CHAT_AREA_OPEN_CLICK else EventType.LIVE_CHAT_AREA_CLOSE_CLICK
                } else {
                    if (isChecked) EventType.CHAT_AREA_OPEN_CLICK else EventType.CHAT_AREA_CLOSE_CLICK
                }
            )
        }
        // Evaluated once at init; if chat records arrive later, the row stays hidden.
        if (LiveRoomState.isPlayback && !LiveRoomState.isThreeScreen && chatCount() == 0L) {
            tvVideoChatSetting?.visibility = View.GONE
        }
    }
}
