/*
 * A stateless singleton. Java can call checkNetwork as a static method; it only shows a toast and
 * returns nothing.
 */
package com.sybelio.library.liveroom.service

import com.sybelio.network.NetworkUtils
import com.sybelio.view.toast.YQZYToast

/**
 * 进入直播间前的检查
 */
object LiveRoomService {

    /**
     * 检测网络：无网络时提示用户，进房照常继续（由加入房间的流程报错）
     */
    @JvmStatic
    fun checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            YQZYToast.getCustomToast("网络不可用，请检查网络设置").show()
        }
    }
}
