/*
 * Holds one bound target shared with subclasses. bind stores a non-null target and then calls the
 * subclass's onBound with a Context derived from it. unbind reports this presenter to the course
 * dispatcher, but only while something is bound, and then clears the target.
 */
package com.sybelio.library.liveroom.event.presenter;

import android.app.Fragment;
import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public abstract class BasePresenter<T> implements Bindable<T>, EventSource {
    protected T target;

    public BasePresenter() {

    }

    /**
     * Stores the target without calling onBound, so nothing is subscribed until bind runs.
     */
    public BasePresenter(T target) {
        this.target = target;
    }

    @Override
    public void bind(T target) {
        // A null target is neither stored nor thrown: the built exception goes to
        // ExceptionExecute, and any earlier target stays bound.
        if (target != null) {
            this.target = target;
            onBound(resolveContext());
        } else {
            try {
                throw new Exception("绑定的对象不能为空！！！");
            } catch (Exception e) {
                ExceptionExecute.process(e);
            }
        }
    }

    public abstract void onBound(Context context);

    @Override
    public void unbind() {
        // Unsubscribes from the room's dispatcher only if something was bound, so repeated unbind
        // calls do nothing.
        if (target != null) {
            MessageDispatcher.getCourseDispatcher().deliverMessage(this);
        }
        target = null;
    }

    /**
     * 分析上下文
     */
    protected Context resolveContext() {
        // A ViewGroup gives its own Context, a Context is used as is, a Fragment gives its
        // Activity (null when detached), and anything else falls back to the library's configured
        // activity.
        Context context = null;
        if (target instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) target;
            context = view.getContext();
        } else if (target instanceof Context) {
            context = (Context) target;
        } else if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            context = fragment.getActivity();
        } else {
            context = LiveRoomLibraryConfig.getActivity();
        }
        return context;
    }
}
