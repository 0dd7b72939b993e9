package com.sybelio.library.liveroom.activity.layout;

import com.sybelio.library.liveroom.activity.base.BaseActivityObserver;

/**
 * 活动界面打开/关闭的观察者，监听者实现 ActivityLayoutOpenListener 或 ActivityLayoutCloseListener
 */
public class ActivityLayoutObserver extends BaseActivityObserver<Object> {
}
