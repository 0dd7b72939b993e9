/*
 * Connects the dispatcher to a playback control view: once bound it receives ids 60187 and 60189
 * and passes their payload to selectSpeed or seekToSecond.
 */
package com.sybelio.library.liveroom.glx.feature.preview.controler;

import android.content.Context;

import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventPresenter;

public class PlaybackControlMessageHandler extends EventPresenter<OpenClassPlaybackControlView> {

	public PlaybackControlMessageHandler(OpenClassPlaybackControlView glxPlaybackControlView) {
		super(glxPlaybackControlView);
	}

	@Override
	public void onEvent(int msgId, OpenClassPlaybackControlView glxPlaybackControlView, Object result, MessageEnvelope<Integer> msg) {
		switch (msgId) {
			// Both ids need an Integer payload; any other type throws ClassCastException at the
			// cast.
			case 60187:
				glxPlaybackControlView.selectSpeed((Integer) result);
				break;
			case 60189:
				glxPlaybackControlView.seekToSecond((Integer) result);
				break;
		}
	}

	@Override
	public void onBound(Context owner) {
		MessageDispatcher.getDefaultDispatch().register(this, 60187, 60189);
	}

}
