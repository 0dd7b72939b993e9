/*
 * Creates a YQTextureView for the given context, backed by a new KsyMediaPlayerContext on each
 * call.
 */
package com.sybelio.library.liveroom.playback;

import android.content.Context;

import com.sybelio.library.liveroom.player.YQTextureView;
import com.sybelio.library.liveroom.player.adapter.ksy.context.KsyMediaPlayerContext;

public class PlayerViewFactory {

    public static YQTextureView create(Context context) {
        return new YQTextureView(context, new KsyMediaPlayerContext());
    }
}
