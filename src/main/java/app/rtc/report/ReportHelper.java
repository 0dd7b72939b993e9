/*
 * Writes each event's toString as one info-level log line under the tag RtcReport; nothing is sent
 * anywhere else.
 */
package app.rtc.report;

import android.util.Log;

/**
 * Sends adapter events to the log under the tag RtcReport, one line each.
 */
public class ReportHelper {
    private static final String TAG = "RtcReport";

    public static void report(ReportData data) {
        Log.i(TAG, data.toString());
    }
}
