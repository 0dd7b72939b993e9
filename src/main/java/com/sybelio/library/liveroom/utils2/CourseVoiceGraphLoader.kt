/*
 * Fetches a graph string as JSON from graphAddr and races the request against a 3000 ms timeout
 * message 70008 keyed by that address. Success, failure and timeout all go through deliverResult,
 * which clears the callback, so only the first outcome reaches the caller. stopLoad drops the
 * callback and unregisters the handler.
 */
package com.sybelio.library.liveroom.utils2

import com.sybelio.library.liveroom.event.observer.MessageEnvelope
import com.sybelio.library.liveroom.event.presenter.EventHandler
import com.sybelio.library.liveroom.helper.RequestHelper
import com.sybelio.library.liveroom.http.HttpCallback
import com.sybelio.library.liveroom.message.MessageDispatcher
import org.json.JSONObject

class CourseVoiceGraphLoader(
    var graphAddr: String?,
    var callback: Callback?
) : EventHandler {

    init {
        // 70008: 加载超时消息
        MessageDispatcher.getDefaultDispatch().register(this, 70008)
    }

    fun loadGraph() {
        try {
            RequestHelper.getJsonObject(graphAddr, null, object :
                HttpCallback<JSONObject?>() {
                override fun onSuccess(jsonObject: JSONObject?) {
                    // For example {"graph-info":{"graph":"abc"}} delivers "abc". A missing
                    // graph-info delivers null with a null message, and a null body delivers null
                    // with an empty message.
                    jsonObject?.let {
                        deliverResult(
                            it.optJSONObject("graph-info")?.optString("graph"),
                            false,
                            null
                        )
                    } ?: deliverResult(null, false, "")
                }

                override fun onFailure(e1: Exception?) {
                    deliverResult(null, false, e1?.message ?: "")
                }
            })
            // The message data is graphAddr, so dispatchEvent ignores timeouts armed for other
            // addresses.
            MessageDispatcher.getDefaultDispatch()
                .keyForTimed(70008, graphAddr, 3000L)
        } catch (e1: Throwable) {
            // Calls the callback directly and leaves it set.
            callback?.call(
                null,
                false,
                e1.message ?: "failure"
            )
        }
    }

    fun stopLoad() {
        callback = null
        MessageDispatcher.getDefaultDispatch()
            .removeObserverFor(this, 70008)
    }

    private fun deliverResult(result: String?, timeout: Boolean, msg: String?) {
        if (callback != null) {
            callback!!.call(result, timeout, msg)
            callback = null
        }
    }

    override fun dispatchEvent(what: Int, data: Any?, event: MessageEnvelope<Int?>) {
        if (what == 70008) {
            if (graphAddr != null && graphAddr == data) {
                deliverResult(null, true, "")
            }
        }
    }

    interface Callback {
        fun call(result: String?, timeout: Boolean, msg: String?)
    }
}
