/*
 * Hosts the demo feature as a container board. Once its view is bound, it subscribes on the
 * default dispatcher to the start and stop events. Each start event creates a fresh DemoPresenter
 * that builds and shows a DemoView from the event's envelope. The presenter field holds at most
 * one live presenter, and stop or the next start releases it and clears the field. Events reach
 * dispatchEvent only after onViewBound has registered this instance.
 */
package com.sybelio.library.liveroom.feature.demo;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.message.MessageDispatcher;

/**
 * ####################Demo####################
 * <p>
 * <p>
 * 继承自ViewGroupHolder，该类加载一层容器控件并自行管理其内部view的挂载与卸载
 * [对应的presenter 对应用户交互处理，请求，呈现，事件注册等等]
 * [对应的view 处理视图相关的操作]
 */
public class DemoFeature extends ViewGroupHolder implements EventHandler {
    /**
     * Null until the first start event and again after each release; it is set and cleared only in
     * this class.
     */
    private DemoPresenter presenter;

    public DemoFeature(Context context, BoardType boardType) {
        super(context, boardType);
    }

    /** 销毁并释放当前的presenter */
    public void notifyChildBoards() {
        if (presenter != null) {
            // Release comes before nulling so the presenter can hide its view; a second call with
            // the field already null does nothing.
            presenter.release();
            presenter = null;
        }
    }

    /** 此处设定自己的容器称谓 */
    @Override
    public String getName() {
        return "DEMO";
    }

    /*************************************onViewBound函数调用时机说明(抽象)***************************************
     * 该方法调用，标志着容器已加载完毕，此时可以加载该容器的监听器
     **************************************************************************************************************/
    @Override
    public void onViewBound(ViewGroup parent) {
        // The parent binding runs first; until the registration below runs, no start or stop event
        // reaches this feature.
        super.onViewBound(parent);

        //注册启动(5001)与停止(5002)demo事件的监听
        MessageDispatcher.getDefaultDispatch().register(this,
                5001,
                5002);
    }

    /*************************************Event maintain***************************************
     * description：消息分发处理
     **************************************************************************************************************/
    @Override
    public void dispatchEvent(int event, Object extra, MessageEnvelope<Integer> envelope) {
        switch (event) {
            // Each start releases any earlier presenter before building a new one.
            case 5001:
                //将请求start demo的事件向presenter转发
                startPresenter(envelope);
                break;
            // Stop only releases; with no presenter alive it is a no-op.
            case 5002:
                notifyChildBoards();
                break;
            default:
                break;
        }
    }

    /** demo启动presenter */
    public void startPresenter(MessageEnvelope envelope) {
        notifyChildBoards();
        //创建相关功能presenter，并且传入view，使得presenter可以操作view的显示
        presenter = new DemoPresenter(this);
        // 将转发的数据传递给presenter
        presenter.showView(envelope);
    }
}
