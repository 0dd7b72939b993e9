/*
 * Plain mutable holder pairing a StreamItem with one public boolean flag.
 */
package com.sybelio.library.liveroom.d.d.e.model;

import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;

public class StreamItemHolder {
    public StreamItem item;
    public boolean flag;
}
