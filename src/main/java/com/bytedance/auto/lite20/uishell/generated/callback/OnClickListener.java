/*
 * Adapts View.OnClickListener to one shared Listener callback that also gets an int source id,
 * fixed at construction. This lets a single Listener tell apart clicks from several views.
 */
package com.bytedance.auto.lite20.uishell.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }

    public static interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
