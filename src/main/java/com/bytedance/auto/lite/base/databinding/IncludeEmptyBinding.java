/*
 * Binds the include_empty layout, whose root LinearLayout is also exposed as noNetworkView.
 * inflate creates the tree and passes its root to bind. bind finds the image, message text and
 * retry text by id and returns the holder, or throws a NullPointerException naming the first id it
 * could not find. The lookups run in the order default_image, message_text, tv_retry, so if two
 * views are absent the earlier one is reported.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite.base.R;

public final class IncludeEmptyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final TextView messageText;

  /**
   * Same object as rootView, since bind assigns it from the root view cast rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout noNetworkView;

  @NonNull
  public final TextView tvRetry;

  private IncludeEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView defaultImage,
      @NonNull TextView messageText, @NonNull LinearLayout noNetworkView,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.defaultImage = defaultImage;
    this.messageText = messageText;
    this.noNetworkView = noNetworkView;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand only when asked. A true flag with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.include_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.default_image;
      ImageView defaultImage = rootView.findViewById(id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // noNetworkView is the root itself. id is not changed here, so it still holds message_text
      // until tv_retry is assigned below.
      LinearLayout noNetworkView = (LinearLayout) rootView;

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      return new IncludeEmptyBinding((LinearLayout) rootView, defaultImage, messageText,
          noNetworkView, tvRetry);
    }
    // Converts the failing id, one of the three looked-up ids, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
