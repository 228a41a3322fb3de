package com.bytedance.ies.android.base.runtime.network;

import java.io.InputStream;
import java.util.LinkedHashMap;

/** The outcome of a request read as a stream; {@link #cancel()} closes it. */
public abstract class AbsStreamConnection {
    public abstract LinkedHashMap<String, String> getResponseHeader();

    public abstract int getResponseCode();

    public abstract InputStream getInputStreamResponseBody();

    public abstract String getErrorMsg();

    public abstract Throwable getException();

    public abstract void cancel();
}
