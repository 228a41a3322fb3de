// Stand-in for the car maker's head-unit server SDK (not served by any registry): the head unit's
// audio-source manager, which knows which source (radio, media, this app...) plays. Kept in memory:
// a request makes that source the current one.
package com.beltenor.serversdk.source;

import android.util.Log;

public final class SourceMngProxy {

    private static final String TAG = "SourceMngProxy";

    private static volatile SourceMngProxy sInstance;

    private int mCurrentSource;

    private SourceMngProxy() {
    }

    public static SourceMngProxy getInstance() {
        if (sInstance == null) {
            synchronized (SourceMngProxy.class) {
                if (sInstance == null) {
                    sInstance = new SourceMngProxy();
                }
            }
        }
        return sInstance;
    }

    /** Makes the source the current one; this head unit grants every request. */
    public synchronized boolean requestSource(int source) {
        Log.d(TAG, "requestSource: " + mCurrentSource + " -> " + source);
        mCurrentSource = source;
        return true;
    }

    /** The current source, 0 before any request. */
    public synchronized int getCurrentSource() {
        return mCurrentSource;
    }
}
