/*
 * Attach a target with bind and detach it with unbind.
 */
package com.sybelio.library.liveroom.event.presenter;

public interface Bindable<T> {
    void bind(T t);

    void unbind();
}
