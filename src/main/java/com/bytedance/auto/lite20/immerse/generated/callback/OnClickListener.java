/*
 * Forwards each click to a shared Listener together with the sourceId fixed at construction, so
 * one Listener can tell apart the views it serves.
 */
package com.bytedance.auto.lite20.immerse.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener; 
    final int mSourceId; 
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }


    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
