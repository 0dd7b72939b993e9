/*
 * Null-or-empty string checks; isNotEmpty is the exact negation of isEmpty, so null counts as
 * empty.
 */
package com.sybelio.library.liveroom.common.utils.system;

public class StringUtil {

    /**
     * null 和空串都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
