/*
 * Callback interface, itself a LiveListener, with one no-argument method that signals completion.
 */
package com.sybelio.library.liveroom.entity.listener;

import com.sybelio.library.liveroom.event.listener.LiveListener;

public interface PlayerCompleteListener extends LiveListener {

    void onComplete();
}
