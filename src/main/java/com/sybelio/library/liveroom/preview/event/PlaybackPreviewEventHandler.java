/*
 * Connects the playback preview view to events. It registers only event 60183 and answers it by
 * calling handleReset on the view. LivePreviewEventHandler registers the same number but captures
 * a screenshot.
 */
package com.sybelio.library.liveroom.preview.event;

import android.content.Context;

import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventPresenter;
import com.sybelio.library.liveroom.glx.feature.preview.playback.OpenClassPlaybackPreviewView;

/**
 * The type Playback preview event handler.
 */
public class PlaybackPreviewEventHandler extends EventPresenter<OpenClassPlaybackPreviewView> {


	/**
	 * Instantiates a new Playback preview event handler.
	 *
	 * @param componentViewHolder the component view holder
	 */
	public PlaybackPreviewEventHandler(OpenClassPlaybackPreviewView componentViewHolder) {
		super(componentViewHolder);
	}

	@Override
	public void onEvent(int type, OpenClassPlaybackPreviewView componentViewHolder, Object o, MessageEnvelope<Integer> messageEnvelope) {
		switch (type) {
			case 60183: {
				componentViewHolder.handleReset();
				break;
			}
			default:
				break;
		}

	}

	@Override
	public void onBound(Context context) {
		// This is the only registration, so any other id that reaches onEvent falls into the empty
		// default.
		registerEvents(new int[]{60183});
	}
}
