/*
 * Forwards each View click to a shared listener together with the sourceId given at construction,
 * letting one listener handle clicks from several views and tell them apart by that id.
 */
package com.bytedance.auto.lite20.personal.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
  final OnClickListener.Listener mListener;

  final int mSourceId;

  public OnClickListener(OnClickListener.Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    this.mListener._internalCallbackOnClick(this.mSourceId, view);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View view);
  }
}
