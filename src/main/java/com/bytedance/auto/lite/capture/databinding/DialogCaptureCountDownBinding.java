/*
 * View binding for the count-down dialog layout, whose root is a FrameLayout with one required
 * TextView. inflate always inflates without attaching, then adds the root to the parent itself if
 * asked. bind looks up the text view and throws a NullPointerException naming the id if it is
 * missing.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.capture.R;

public final class DialogCaptureCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCountDown;

  private DialogCaptureCountDownBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptureCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptureCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_capture_count_down, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptureCountDownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and a full match returns from
    // inside the block.
    missingId: {
      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout, otherwise a ClassCastException is
      // thrown.
      return new DialogCaptureCountDownBinding((FrameLayout) rootView, tvCountDown);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
