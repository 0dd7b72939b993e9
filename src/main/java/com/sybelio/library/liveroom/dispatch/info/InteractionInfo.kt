/*
 * Turns a stored interaction record into a mocked socket message and replays it.
 * dispatch(startTime) reads the record's JSON and has the subclass build the start action when op
 * is 1, or the end action otherwise. dispatch() then sends the action that matches op through
 * SocketSessionSupport. Because of this, dispatch(startTime) or the setters must run first.
 */
package com.sybelio.library.liveroom.dispatch.info

import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport
import com.sybelio.library.liveroom.database.table.InterInfo
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.msgroute.SocketSessionSupport
import com.sybelio.library.liveroom.impl.touch.TouchSupport
import org.json.JSONObject

abstract class InteractionInfo : JsonInterInfo {

    private var startAction: ActionPair? = null

    private var endAction: ActionPair? = null

    constructor()

    /**
     * Copies each stored column so the subclass works on the same payload and op.
     */
    constructor(interInfo: InterInfo) : this() {
        setId(interInfo.getId())
        setLiveId(interInfo.getLiveId())
        setUserId(interInfo.getUserId())
        setOffsetTime(interInfo.getOffsetTime())
        setInfoType(interInfo.getInfoType())
        setDataStr(interInfo.getDataStr())
        setOp(interInfo.getOp())
    }

    fun setStartAction(action: ActionPair?) {
        startAction = action
    }

    fun setEndAction(action: ActionPair?) {
        endAction = action
    }

    fun getStartAction() = startAction

    fun getEndAction() = endAction

    override fun dispatch(startTime: Int) {
        var json = super.json
        // Falls back to parsing dataStr. A parse failure is printed and leaves json null.
        if (json == null && dataStr != null) {
            try {
                json = JSONObject(dataStr)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

        }
        // Without JSON no action is built, so any earlier action stays.
        json ?: return
        if (CourseToolSupport.changeIntegerToInt(op) == 1) {
            startAction = createStartAction(json, startTime)
        } else {
            endAction = createEndAction(json)
        }
    }

    abstract fun createStartAction(json: JSONObject?, startTime: Int): ActionPair?

    abstract fun createEndAction(json: JSONObject?): ActionPair?

    override fun dispatch() {
        if (CourseToolSupport.changeIntegerToInt(op) == 1) {//start
            startAction?.let {
                // Outside immersive layout, a start also cancels touch auto-hide and enables
                // audio.
                if (!LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.isImmersive()) {
                    TouchSupport.cancelAutoHide()
                    LiveRoomState.setAudioEnabled(true)
                }
                SocketSessionSupport.getInstance().mockResponse(it.msgType, it.data)
            }
        } else {
            // Unlike the start branch, this calls mockResponse even when endAction is null.
            SocketSessionSupport.getInstance().mockResponse(endAction?.msgType, endAction?.data)
        }
    }
}
