/*
 * Message 5001 delivers a String title; message 5003 delivers ContentData.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.ContentData;

public interface ContentListener extends LiveListener {
    void onTitle(String data);

    void onContent(ContentData data);
}
