/*
 * Wraps one shared AudioRecordEngine behind a lazily created singleton that registers itself as
 * the engine's callback and forwards each engine event to whichever IEngineCallBack is currently
 * registered. init stores the caller's callback and then creates the engine if needed, and
 * onClickRecordStart also retries that creation, so recording can start without an explicit init.
 * Swapping the stored callback redirects events without recreating the engine. release() tears the
 * engine down, and release(callBack) only unregisters a listener.
 */
package com.sybelio.library.liveroom.record

import com.sybelio.library.liveroom.common.utils.system.SystemUtil
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.recordengine.AudioRecordEngine
import com.sybelio.library.recordengine.IEngineCallBack
import com.sybelio.library.recordengine.OralRecordBean
import com.sybelio.library.recordengine.RecordEngineFactory
import com.sybelio.library.recordengine.constant.AudioRecordStatus

class RecordEnginSupport : IEngineCallBack {

    companion object {
        private const val TAG = "RecordEnginSupport"

        @JvmStatic
        val instance: RecordEnginSupport by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecordEnginSupport() }
    }

    private var engine: AudioRecordEngine? = null
    private var callBack: IEngineCallBack? = null

    /**
     * Creates the engine only when the configured activity passes the SystemUtil check and no
     * engine exists yet; otherwise engine is left as it is, possibly null.
     */
    private fun initEngin() {
        if (SystemUtil.isActivityInviladate(LiveRoomLibraryConfig.getActivity())) {
            return
        }
        if (engine != null) {
            return
        }
        engine = RecordEngineFactory.create(LiveRoomLibraryConfig.getActivity(), "Self_YQ", this)
    }

    fun getCallBack(): IEngineCallBack? {
        return callBack
    }

    /**
     * Clears the listener only if it equals the one registered, so a caller that has already been
     * replaced cannot unregister the newer listener.
     */
    fun release(callBack: IEngineCallBack) {
        if (callBack == this.callBack) {
            this.callBack = null;
        }
    }

    /**
     * The reference is dropped only after onClickRecordRelease returns, so a later init or start
     * builds a new engine; a throwable is caught here and the engine reference stays set.
     */
    fun release() {
        engine?.run {
            try {
                onClickRecordRelease()
                engine = null
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * This and the other overrides forward to the current listener; events that arrive while no
     * listener is registered are dropped.
     */
    override fun onCallBackAudioVolum(volume: Int) {
        callBack?.run {
            onCallBackAudioVolum(volume)
        }
    }

    override fun onCallBackPalyRecordStop(localPath: String?) {
        callBack?.run {
            onCallBackPalyRecordStop(localPath)
        }
    }

    override fun onCallBackRecordCancel() {
        callBack?.run {
            onCallBackRecordCancel()
        }
    }

    override fun onCallBackRecordError(localPath: String?, status: AudioRecordStatus?, errCode: Int) {
        callBack?.run {
            onCallBackRecordError(localPath, status, errCode)
        }
    }

    override fun onCallBackRecordStart(localPath: String?) {
        callBack?.run {
            onCallBackRecordStart(localPath)
        }
    }

    override fun onCallBackRecordStop(localPath: String?, duration: String?, ossUrl: String?, status: AudioRecordStatus?) {
        callBack?.run {
            onCallBackRecordStop(localPath, duration, ossUrl, status)
        }
    }

    /**
     * The listener is set before the engine is created, so events fired during creation already
     * reach it.
     */
    fun init(callBack: IEngineCallBack?) {
        this.callBack = callBack
        initEngin()
    }

    fun onClickRecordStop() {
        engine?.run {
            onClickRecordStop()
        }
    }

    /**
     * If creation still fails, engine stays null, nothing is started and no callback fires.
     */
    fun onClickRecordStart(bean: OralRecordBean) {
        if (engine == null) {
            initEngin()
        }
        engine?.run {
            // A fresh format with the app key is attached to the caller's bean on every start,
            // replacing any format it carried.
            val format = OralRecordBean.VoiceRecordFormat()
            format.appkey = "YOUR_APP_KEY"
            bean.voiceRecordFormat = format
            onClickRecordStart(bean)
        }
    }

}
