/*
 * Receives message 113's payload, cast to LoginCourseData, on login.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.LoginCourseData;

public interface LoginListener extends LiveListener {
    void onLogin(LoginCourseData datas);
}
