/*
 * Wraps the views of the fragment_webview layout. inflate builds the view tree from that layout
 * and passes its root to bind. bind finds the LoadingStatusView by id and returns a holder of the
 * root CardView and that child, or throws a NullPointerException naming the id it could not find.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;

public final class FragmentWebviewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LoadingStatusView frameLayout;

  private FragmentWebviewBinding(@NonNull CardView rootView,
      @NonNull LoadingStatusView frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the parent only supplies layout params during inflation,
    // and attaching is done next by hand; a true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout;
      LoadingStatusView frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose root is not a CardView fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentWebviewBinding((CardView) rootView, frameLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
