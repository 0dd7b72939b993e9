/*
 * Thin view layer for the demo: one constructor forwards the start event's envelope and presenter
 * to LogicRelativeLayout, the other only the presenter. initView and loadContent are the hooks for
 * inflating and filling its content.
 */
package com.sybelio.library.liveroom.feature.demo;

import android.content.Context;

import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.support.widget.LogicRelativeLayout;

/**
 * Demo的view层，所有的呈现相关的部分都写在这里
 */
public class DemoView extends LogicRelativeLayout<DemoPresenter> {
    /** 携带消息数据创建 */
    public DemoView(Context context, MessageEnvelope envelope, DemoPresenter presenter) {
        super(context, envelope, presenter);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
		//这里做view填充或者其他初始化操作
    }

    /** 仅使用presenter创建 */
    public DemoView(Context context, DemoPresenter presenter){
        super(context,presenter);
    }
    @Override
    public void loadContent() {
    }
}
