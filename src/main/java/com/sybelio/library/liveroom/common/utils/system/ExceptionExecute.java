/*
 * Logs a throwable's full stack trace, causes included, through LiveLog at error level under the
 * tag ExceptionExecute; null is ignored.
 */
package com.sybelio.library.liveroom.common.utils.system;

import android.util.Log;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;

public class ExceptionExecute {

    /**
     * 捕获到的异常统一输出到日志
     */
    public static void process(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        LiveLog.e("ExceptionExecute", Log.getStackTraceString(throwable));
    }
}
