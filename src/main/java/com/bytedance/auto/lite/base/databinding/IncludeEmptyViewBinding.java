/*
 * Binds the include_empty_view layout, whose root ConstraintLayout doubles as the public emptyView
 * field. inflate creates the tree and passes its root to bind. bind looks up the icon ImageView
 * and the message TextView by id and returns the holder, or throws a NullPointerException that
 * names the first of those ids not found.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.base.R;

public final class IncludeEmptyViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot, because bind sets it from the root cast.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView imgEmptyIcon;

  @NonNull
  public final TextView messageText;

  private IncludeEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull ImageView imgEmptyIcon,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgEmptyIcon = imgEmptyIcon;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only gives layout params; it is added to the parent
    // afterward only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root cast comes before id is first assigned. Java's definite-assignment rule still
      // holds because no break can occur before id is set at the next step.
      ConstraintLayout emptyView = (ConstraintLayout) rootView;

      id = R.id.img_empty_icon;
      ImageView imgEmptyIcon = rootView.findViewById(id);
      if (imgEmptyIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new IncludeEmptyViewBinding((ConstraintLayout) rootView, emptyView, imgEmptyIcon,
          messageText);
    }
    // id here is img_empty_icon or message_text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
