/*
 * Receives a request's outcome: a value of type T, or the exception.
 */
package com.sybelio.library.liveroom.http;

/**
 * 网络请求结果回调，在主线程回调
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Exception e);
}
