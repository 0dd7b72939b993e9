/*
 * Key constants for the eye-protection and hide-video-chat settings.
 */
package com.sybelio.library.liveroom.common.utils.context

object StringContext {
    const val PROTECT_EYE = "protect_eye"   // 护眼模式
    const val HIDE_VIDEO_CHAT = "hide_video_chat"  // 隐藏视频聊天
}
