/*
 * Holds the reply type T of a request callback so callers can parse the raw string into T before
 * calling onResponse.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of an HTTP request whose reply is parsed into T; T is read from the subclass's
 * generic superclass (e.g. new OnIOSHttpLoaderCallBackImpl<AdBean>(listener){...}).
 */
public abstract class OSIHttpLoaderCallBack<T> {
    private final Type type;

    public OSIHttpLoaderCallBack() {
        // Works only in a subclass that fixes T; a raw superclass fails the cast.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Lets a subclass pass the type directly when it cannot be read from the superclass.
     */
    protected OSIHttpLoaderCallBack(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public abstract void onResponse(String strResponse, T response);

    public abstract void onException(Exception e);

    public abstract void onError(String errorMsg);

    public abstract void onErrorGsonException(String response, Exception e);
}
