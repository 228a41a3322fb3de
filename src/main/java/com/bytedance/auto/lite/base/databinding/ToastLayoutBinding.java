/*
 * Binds a layout whose root view is itself the message TextView. Both inflate overloads inflate
 * R.layout.toast_layout and then wrap the result through bind, so tvMessage and getRoot return the
 * same view.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite.base.R;

public final class ToastLayoutBinding {

  @NonNull
  private final TextView rootView;

  public final TextView tvMessage;

  private ToastLayoutBinding(@NonNull TextView rootView, TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a null parent is allowed here; when attachToParent is true the
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the message view, so bind throws ClassCastException if the layout root is
    // not a TextView.
    TextView tvMessage = (TextView) rootView;

    return new ToastLayoutBinding((TextView) rootView, tvMessage);
  }
}
