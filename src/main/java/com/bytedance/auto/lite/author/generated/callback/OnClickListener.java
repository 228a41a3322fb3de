/*
 * Forwards a view's click to a Listener, along with the source id fixed at construction, so one
 * listener can serve many views and tell them apart.
 */
package com.bytedance.auto.lite.author.generated.callback;

// 1 class declarations and 1 method declarations
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener; final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener; mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The clicked view is passed through unchanged, so the listener gets both the id and the
        // view.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    // 1 interface declarations
    public interface Listener {
        // 1 callback stubs
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
