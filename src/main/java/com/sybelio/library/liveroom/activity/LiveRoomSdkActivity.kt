/*
 * A landscape entry Activity that loads the course data, opens either the open-class playback
 * screen or the live open-class screen based on the play mode, and then finishes itself at once.
 * Both target screens get the same extras and a new-task flag.
 */
package com.sybelio.library.liveroom.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.entity.LoginCourseData
import com.sybelio.library.liveroom.entity.meta.CourseVideoType
import com.sybelio.library.liveroom.glx.activity.LiveOpenClassActivity
import com.sybelio.library.liveroom.glx.activity.PlaybackOpenClassActivity
import com.sybelio.library.liveroom.glx.support.activity.BasePermissionActivity
import com.sybelio.library.liveroom.impl.LiveRoomEntry
import com.sybelio.library.liveroom.support.activity.BaseLiveFragmentActivity

/**
 * 直播间入口 Activity，按播放模式启动公开课直播或回放页面后结束自身
 */
open class LiveRoomSdkActivity : BaseLiveFragmentActivity() {

    /**
     * Holds the data loaded in onCreate only so it can be passed to startPlay; it may be null.
     */
    private var loginCourseData: LoginCourseData? = null

    companion object {
        private val TAG = LiveRoomSdkActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces landscape before anything is launched, and the soft keyboard is kept hidden.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        // Loading happens before startPlay because the play mode in this data picks the target
        // screen.
        loginCourseData = LiveRoomEntry.loadCourseData(this)
        startPlay(loginCourseData)
        // Finishing right after the launch keeps this entry screen out of the back stack.
        finish()
    }

    /**
     * 准备启动 app 端开课 activity
     */
    private fun startPlay(data: LoginCourseData?) {
        // Only an exact match with the playback type opens playback. Null data or any other mode
        // falls through to the live screen, and a null payload is still passed on.
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.type == data?.playMode) {
            if (LiveLog.isEnableLog()) LiveLog.d(TAG, " launch PlaybackOpenClassActivity")
            val intent = Intent(this, PlaybackOpenClassActivity::class.java)
            intent.putExtra(BasePermissionActivity.KEY_LOGIN_DATA, data)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            // Plain assignment replaces any flags already set on the intent, leaving only
            // NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(intent)
        } else {
            if (LiveLog.isEnableLog()) LiveLog.d(TAG, " launch LiveOpenClassActivity")
            val intent = Intent(this, LiveOpenClassActivity::class.java)
            intent.putExtra(BasePermissionActivity.KEY_LOGIN_DATA, data)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(intent)
        }
    }

}
