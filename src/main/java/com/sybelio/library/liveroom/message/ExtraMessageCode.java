/*
 * Source-retained annotation holding one int message code, equal to MessageCode.MSG_110.
 */
package com.sybelio.library.liveroom.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 目前特殊业务消息
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface ExtraMessageCode {

    int MSG_110 = 110;
}
