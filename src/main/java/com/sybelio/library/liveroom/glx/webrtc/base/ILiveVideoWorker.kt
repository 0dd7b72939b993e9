package com.sybelio.library.liveroom.glx.webrtc.base

import android.view.View
import com.sybelio.library.liveroom.entity.RtcItemInfo

/**
 * 视频流处理
 */
interface ILiveVideoWorker {

    /**
     *  截图
     *  @param timeout 超时时间
     *  @param uid 用户的uid
     *  @param listener 截图回调
     */
    fun snapshot(timeout: Long, uid: String, listener: ISnapshotListener?)

    /**
     * 本地用户上线
     */
    fun localOnline(liveItemInfo: RtcItemInfo?) {
    }

    /**
     * 切换成观众角色
     */
    fun setAudience()

    /**
     * 切换成主播角色
     */
    fun setBroadCaster()

    /**
     * 加入第三方房间
     */
    fun joinThirdRoom()

    /**
     * 离开第三方房间
     */
    fun leaveThirdRoom()

    /**
     * 初始化房间
     */
    fun initRoom(type: Int)

    /**
     *  准备渲染画布
     *  @param liveItemInfo rtc信息
     *  @param view 视频视图
     */
    fun prepareVideoCanvas(liveItemInfo: RtcItemInfo?, view: View?) {
    }

    /**
     *  开启视频
     *  @param liveItemInfo rtc信息
     *  @param view 视频视图
     */
    fun enableVideo(liveItemInfo: RtcItemInfo?, view: View?)

    /**
     *  关闭视频
     *  @param liveItemInfo rtc信息
     *  @param view 视频视图
     */
    fun disabledVideo(liveItemInfo: RtcItemInfo?, view: View?)

    /**
     * 释放视频视图
     * @param view 视频视图
     */
    @Deprecated(message = "准备废弃")
    fun releaseRtcView(view: View?)

    /**
     * 开启自定义本地渲染
     */
    fun enableVideoRender(liveItemInfo: RtcItemInfo?, videoRender: ILiveVideoRender?)

    /**
     * 关闭自定义本地渲染
     */
    fun disabledVideoRender(liveItemInfo: RtcItemInfo?, videoRender: ILiveVideoRender?)

    /**
     * 开启音频
     * @param liveItemInfo rtc信息
     */
    fun enableAudio(liveItemInfo: RtcItemInfo?) {
    }

    /**
     * 关闭音频
     * @param liveItemInfo rtc信息
     */
    fun disabledAudio(liveItemInfo: RtcItemInfo?) {
    }

    /**
     * 开启视频
     * @param liveItemInfo rtc信息
     */
    fun enableVideo(liveItemInfo: RtcItemInfo?) {
    }

    /**
     * 关闭视频
     * @param liveItemInfo rtc信息
     */
    fun disabledVideo(liveItemInfo: RtcItemInfo?) {
    }

    /**
     * 释放
     */
    fun release()

    /**
     * 销毁
     */
    fun onDestroy()

    /**
     * Unlike the default-bodied methods, implementations must supply this.
     */
    fun muteVideo(liveItemInfo: RtcItemInfo?, mute: Boolean)

    /**
     * Empty default, so callers may invoke it even when an implementation does nothing before
     * release.
     */
    fun willRelease() {
    }

    /**
     * The deprecated View-based calls remain abstract, so every implementation must still provide
     * them.
     */
    @Deprecated(message = "准备废弃")
    fun enableAllRtcView(views: List<View?>?)

    /**
     * Defaults to null info, so callers may create a view without an item.
     */
    @Deprecated(message = "准备废弃")
    fun createRtcView(liveItemInfo: RtcItemInfo? = null): View?

    @Deprecated(message = "准备废弃")
    fun enableAudio(liveItemInfo: RtcItemInfo?, view: View?)

    /**
     * Overloads with a view are deprecated; the single-argument enableAudio and disabledAudio
     * above have empty defaults.
     */
    @Deprecated(message = "准备废弃")
    fun disabledAudio(liveItemInfo: RtcItemInfo?, view: View?)

}
