/*
 * Marker type for the chat view callbacks that ChatPresenter accepts and checks by type.
 */
package com.sybelio.library.liveroom.course.chat.send.callback;

public interface ChatCallback {

}
