/*
 * Controls the demo view for one start event. Construction attaches an EventDispatcher wrapping
 * this presenter. showView stores the envelope's extra, builds a DemoView from the envelope, shows
 * it in the parent container and loads its content. A playback callback with clickPlayback true
 * swaps that view for a new one built without an envelope, and release hides whichever view was
 * shown last.
 */
package com.sybelio.library.liveroom.feature.demo;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.view.feature.BaseFeature;

/**
 * demo的presenter层控制器
 */
class DemoPresenter extends BaseFeature<DemoFeature> implements EventHandler, PlaybackListener {
    //根布局view
    private DemoView view;
    /**
     * Holds envelope.extra from the most recent showView call and stays null before it.
     */
    protected Object payload;

    public DemoPresenter(DemoFeature parent) {
        super(parent);
        //注册分发处理监听器
        attachObserver(new EventDispatcher(this));
    }

    @Override
    public void release() {
        // Parent release runs before hiding; the null check covers a presenter released before
        // showView built any view.
        super.release();
        //隐藏根布局view
        if (null != view) hideGroup(view);
    }


    /*************************************view control***************************************
     * description：处理view层的展示
     **************************************************************************************************************/
    public void showView(MessageEnvelope envelope) {
        this.payload = envelope.extra;
        view = new DemoView(context, envelope, this);
        //显示view
        showGroup(view);

        //加载view实体
        view.loadContent();
    }

    /*************************************playback callback State process***************************************
     * description：在该方法回调中可以处理点击播放时候的一些列view显示逻辑。创建新的rootview
     * 展示对应的view。
     **************************************************************************************************************/
    @Override
    public void onPlayback(CourseActivityLayoutData store, boolean clickPlayback) {
        // When clickPlayback is false nothing changes and the current view stays shown; when true
        // the old view is hidden before its replacement is shown, so only one is visible.
        if (clickPlayback) {
            //将该根布局隐藏对应的view
            hideGroup(view);

            //构建新的view，(参数只需要一个context,一个presenter)
            view = new DemoView(context,this);
            //显示view
            showGroup(view);

            //加载view实体
            view.loadContent();
        }
    }

    @Override
    public void dispatchEvent(int event, Object extra, MessageEnvelope<Integer> envelope) {
    }
}
