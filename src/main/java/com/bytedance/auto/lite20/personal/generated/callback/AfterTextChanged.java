/*
 * Adapts the data-binding after-text-changed callback to a shared listener, tagging each call with
 * the sourceId fixed at construction so one listener can tell apart the fields it serves.
 */
package com.bytedance.auto.lite20.personal.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
  final AfterTextChanged.Listener mListener;

  final int mSourceId;

  public AfterTextChanged(AfterTextChanged.Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void afterTextChanged(Editable s) {
    this.mListener._internalCallbackAfterTextChanged(this.mSourceId, s);
  }

  public interface Listener {
    void _internalCallbackAfterTextChanged(int sourceId, Editable s);
  }
}
