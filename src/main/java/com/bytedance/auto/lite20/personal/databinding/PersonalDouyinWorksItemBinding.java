/*
 * Binds an item layout with a cover image, a bottom gradient view, a play-count icon and text, and
 * a top label under a ConstraintLayout root. inflate produces the views and bind resolves the five
 * required children by id, so a holder exists only when all of them are present.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalDouyinWorksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get no widget-specific methods on it. It is still required
   * like the other children.
   */
  @NonNull
  public final View bottomGradient;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTop;

  private PersonalDouyinWorksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomGradient, @NonNull ImageView ivCover, @NonNull ImageView ivPlayCount,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.ivCover = ivCover;
    this.ivPlayCount = ivPlayCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDouyinWorksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDouyinWorksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, then added explicitly when requested. Either way
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.personal_douyin_works_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDouyinWorksItemBinding bind(@NonNull View rootView) {
    // `id` holds the id being looked up so a missing view can be reported by name.
    int id;
    // The five lookups stop at the first null. For example, a layout lacking iv_play_count leaves
    // id at R.id.iv_play_count, and tv_play_count and tv_top are never looked up.
    missingId: {
      id = R.id.bottom_gradient;
      View bottomGradient = rootView.findViewById(id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play_count;
      ImageView ivPlayCount = rootView.findViewById(id);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type would
      // fail here with a ClassCastException and not with the missing-view message.
      return new PersonalDouyinWorksItemBinding((ConstraintLayout) rootView, bottomGradient, ivCover,
          ivPlayCount, tvPlayCount, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
