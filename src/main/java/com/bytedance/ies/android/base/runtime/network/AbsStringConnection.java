package com.bytedance.ies.android.base.runtime.network;

import java.util.LinkedHashMap;

/** The outcome of a request read as text. */
public abstract class AbsStringConnection {
    public abstract LinkedHashMap<String, String> getResponseHeader();

    public abstract int getResponseCode();

    public abstract String getStringResponseBody();

    public abstract String getErrorMsg();

    public abstract Throwable getException();
}
