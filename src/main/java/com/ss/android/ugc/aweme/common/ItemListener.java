package com.ss.android.ugc.aweme.common;

/** Told by a BaseModel when a load has finished, well or badly. */
public interface ItemListener {
    void onSuccess();

    void onFailed(Exception e);
}
