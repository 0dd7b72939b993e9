// Plain stand-in for the record engine's com.sybelio.library.recordengine.OralRecordBean.
package com.sybelio.library.recordengine;

public class OralRecordBean {

    public VoiceRecordFormat voiceRecordFormat;

    public static class VoiceRecordFormat {
        /** Key of the scoring service, which this stand-in does not call. */
        public String appkey;
    }
}
