/*
 * Keeps touch-related state in step with the activity and its view tree. The immersive flag lives
 * on the shared session layout data. The lifecycle hooks change it through setImmersive, which
 * also sends message 203 to the live dispatcher, and they post or cancel a delayed message 103 on
 * the default dispatcher. updateTouchDelegate looks at a group's direct children and uses
 * reflection helpers to read the group's internal listener holder. It then installs or removes a
 * TouchDelegateListener over the group's touch listener.
 */
package com.sybelio.library.liveroom.impl.touch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CollectionsUtil;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.MessageDispatcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * TouchSupport
 *
 * @desc 触摸事件处理
 */
public class TouchSupport {

    public static void onActivityResume(Activity activity) {
        // Every hook returns early for an activity that SystemUtil reports as invalid, leaving the
        // flag and any pending messages unchanged.
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        if (!LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA.isImmersive()) {
            cancelAutoHide();
            setImmersive(true);
        }
    }

    /**
     * 切换沉浸式状态
     *
     * @param activity
     */
    public static void onActivityFocus(Activity activity) {
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        // Acts as a toggle. When not immersive, it enters immersive mode and drops any pending
        // hide. When already immersive, it leaves and posts a fresh hide 5000 ms later.
        if (!LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA.isImmersive()) {
            cancelAutoHide();
            setImmersive(true);
        } else {
            setImmersive(false);
            scheduleAutoHide();
        }
    }


    /**
     * 退出沉浸式
     *
     * @param activity
     */
    public static void onActivityPause(Activity activity) {
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        // The pending hide is cancelled before the check, so it is dropped even when the flag was
        // already false.
        cancelAutoHide();
        if (LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA.isImmersive()) {
            setImmersive(false);
        }
    }
    /**
     * 设置沉浸式
     *
     * @param expect
     */
    public static void setImmersive(boolean expect) {
        LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA.immersive = expect;
        // The message is sent on every call, even when the flag already had this value.
        MessageDispatcher.getLiveDispatch().sendEmptyMessage(203);
    }

    /**
     * 定时隐藏
     */
    public static void scheduleAutoHide() {
        // Removing any pending 103 first means repeated calls restart the 5000 ms delay instead of
        // queueing several.
        MessageDispatcher.getDefaultDispatch().removeMessages(103);
        MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(103, 5000L);
    }

    /**
     * 取消隐藏
     */
    public static void cancelAutoHide() {
        MessageDispatcher.getDefaultDispatch().removeMessages(103);
    }



    public static Object invokeDeclaredMethod(Object obj, String method) {
        try {
            Class cl = obj.getClass();
            Class<?> clazz = null;
            // getDeclaredMethod only sees methods declared on that exact class, so the lookup
            // starts from the android.view.View class found by findViewClass, not from the
            // subclass. Any exception, including a missing method, yields null.
            clazz = findViewClass(cl);
            Method me = clazz.getDeclaredMethod(method);
            me.setAccessible(true);
            return me.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Class findViewClass(Class cl) {
        // Walks up the superclasses until it reaches one whose name equals View's name. Callers
        // pass View subclasses.
        if (cl.getName().equals(View.class.getName())) {
            return cl;
        }
        return findViewClass(cl.getSuperclass());
    }

    /**
     * 记录模态界面的增删
     */
    public static void logModelViewChange(ViewGroup viewGroup, boolean isAdd) {
        // Only children that are ModelView and currently touchable are logged. The message reads
        // the group's parent class, so the group must already have a parent.
        if (viewGroup instanceof ModelView && ((ModelView) viewGroup).isTouchable()) {
            if (isAdd) {
                LiveLog.d("TouchSupport", viewGroup.getParent().getClass().getSimpleName() + " add model view:" + viewGroup.getClass().getSimpleName());
            } else {
                LiveLog.d("TouchSupport", viewGroup.getParent().getClass().getSimpleName() + " remove model view:" + viewGroup.getClass().getSimpleName());
            }
        }
    }

    /**
     * 更新touch代理
     * 1. findViews --> classify to subviews is(model|nomodel)
     * 2. if model views > 0, setOnTouch Delegate ;
     * if model views = 0, resetOnTouch Delegate ;
     */
    public static void updateTouchDelegate(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        List<String> subModelView = new ArrayList<>();
        // Only direct children count; a touchable ModelView nested deeper does not trigger
        // delegation.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View subView = viewGroup.getChildAt(i);
            if (subView instanceof ModelView && ((ModelView) subView).isTouchable()) {
                subModelView.add(subView.getClass().getSimpleName());
            }
        }
        Object invoke = invokeDeclaredMethod(viewGroup, "getListenerInfo");
        // Without the listener holder, the group's listener is left unchanged.
        if (invoke == null) {
            return;
        }
        // This is the listener currently set on the group, or null when none is set.
        View.OnTouchListener touchListener = (View.OnTouchListener) readField(invoke, "mOnTouchListener");
        if (subModelView.size() > 0) {//大于0个时，进行Delegate
            LiveLog.d("TouchSupport", viewGroup.getClass().getSimpleName() + " subViews:" + CollectionsUtil.join(subModelView, "、"));
            //替换OnTouchListener定义为TouchDelegateListener
            TouchDelegateListener touchDelegateListener = new TouchDelegateListener();
            // A fresh delegate is built on each call but installed only when the current listener
            // is not already one, so a delegate is never wrapped in another. Example: a group with
            // listener L and two touchable model children gets a delegate holding L.
            if (touchListener != null) {
                if (!(touchListener instanceof TouchDelegateListener)) {//存储被替换的OnTouchListener原始实现
                    LiveLog.d("TouchSupport", "setOnTouchListener && store setDelegateLietener: " + viewGroup.getClass().getSimpleName());
                    touchDelegateListener.setDelegate(touchListener);
                    viewGroup.setOnTouchListener(touchDelegateListener);
                } else {
                    LiveLog.d("TouchSupport", "skip CourseTouchListener: " + viewGroup.getClass().getSimpleName());
                }
            } else {
                LiveLog.d("TouchSupport", "only setOnTouchListener: " + viewGroup.getClass().getSimpleName());
                // With no previous listener, the delegate holds null.
                viewGroup.setOnTouchListener(touchDelegateListener);
            }
        } else if (touchListener != null) {//还原原始的OnTouchListener
            // Once no touchable model child remains, the held listener goes back, e.g. L from the
            // example above. A delegate installed over no listener restores null, and a listener
            // that is not a delegate is left as it is.
            if (touchListener instanceof TouchDelegateListener) {
                LiveLog.d("TouchSupport", "restore setDelegateLietener: " + viewGroup.getClass().getSimpleName());
                viewGroup.setOnTouchListener(((TouchDelegateListener) touchListener).getDelegate());
            }
        }
    }


    public static Object readField(Object obj, String field) {
        try {
            Class cl = obj.getClass();
            // Only fields declared on obj's own class are found, not inherited ones; any failure
            // returns null.
            Field filed = cl.getDeclaredField(field);
            filed.setAccessible(true);
            return filed.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
