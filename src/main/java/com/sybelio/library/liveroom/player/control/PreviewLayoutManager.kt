/*
 * Lays out the master and teacher video views from the session's course layout data and room mode,
 * and takes video screenshots off the UI thread. updateLayout sizes the master view, then shows
 * and sizes the teacher view only in three-screen mode. startVideoScreenShot saves a frame on
 * CourseThreadPool and sends a success message through MessageDispatcher back on the activity's UI
 * thread.
 */
package com.sybelio.library.liveroom.player.control

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import com.sybelio.library.liveroom.common.utils.system.CourseThreadPool
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.entity.ContentData
import com.sybelio.library.liveroom.entity.state.RoomMode
import com.sybelio.library.liveroom.glx.feature.preview.widget.CourseVideoView
import com.sybelio.library.liveroom.message.MessageDispatcher

class PreviewLayoutManager(
    var masterView: CourseVideoView?,
    var teacherView: CourseVideoView?
) {


    /**
     * isTemp is passed on unchanged to applyDeprecatedLayout. Each view's layout params must be
     * RelativeLayout.LayoutParams; a null view makes the non-null cast throw.
     */
    private fun updateLayout(isTemp: Boolean) {
        val layoutType = LiveRoomState.sessionConfig
        val layoutData = layoutType.COURSE_LAYOUT_DATA
        val layoutParams =
            masterView?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = MATCH_PARENT
        // In these two modes the master fills the width. In all others, its width is
        // landscapeFirstWidth and its right margin equals the teacher view's width.
        if (RoomMode.THREE_SCREEN_NORMAL == LiveRoomState.roomMode || RoomMode.FULL_SCREEN == LiveRoomState.roomMode) {
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.width = MATCH_PARENT
        } else {
            layoutParams.setMargins(0, 0, layoutData.landscapeSecondWidth, 0)
            layoutParams.width = layoutData.landscapeFirstWidth
        }
        // Reassigning layoutParams makes the view request a new layout pass, so the changed size
        // takes effect.
        masterView?.layoutParams = layoutParams
        masterView?.applyDeprecatedLayout(layoutData, isTemp);
        // The teacher view is only shown in three-screen mode
        if ((LiveRoomState.isThreeScreen)) {
            teacherView?.visibility = VISIBLE
            val layoutParamsRe =
                teacherView?.layoutParams as RelativeLayout.LayoutParams
            layoutParamsRe.height = layoutData.landscapeTeacherHeight
            layoutParamsRe.width = layoutData.landscapeSecondWidth
            teacherView?.layoutParams = layoutParamsRe
            // Only THREE_SCREEN_REAL shows the texture; other three-screen modes keep the view
            // visible but hide the texture layout.
            if ((RoomMode.THREE_SCREEN_REAL == LiveRoomState.roomMode)) {
                teacherView?.showTexture()
            } else {
                teacherView?.hideTextureLayout()
            }
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            teacherView?.visibility = INVISIBLE
        }
    }


    /**
     * Returns at once; a null controller or one without video views does nothing and sends no
     * message.
     */
    fun startVideoScreenShot(playerController: PlayerController?) {
        // The !! throws on the calling thread if the pool instance is null.
        CourseThreadPool.getInstance()!!.execute {
            if (playerController == null || !playerController.hasVideoViews()) {
                return@execute
            }
            try {
                playerController.saveScreenshot()
                // The notification is sent on the UI thread and only while LiveRoomState.activity
                // is non-null.
                LiveRoomState.activity?.runOnUiThread {
                    MessageDispatcher.getDefaultDispatch().sendMessage(
                        5003,
                        ContentData(
                            "截屏成功",
                            " (己保存至手机相册)"
                        )
                    )
                }
            } catch (throwable: Throwable) {
                // A failed save is only logged; no message is sent, so the user gets no feedback.
                throwable.printStackTrace()
            }
        }

    }


  }
