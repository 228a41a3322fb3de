/*
 * Holds direct references to the views of the immerse_hot_menu layout, with no data binding
 * involved. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then hands the root to bind. bind looks up each required view by id and builds the
 * object only when all six are found; otherwise it throws, naming the first missing id.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.immerse.R;

public final class ImmerseHotMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumb;

  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vExpandMenu;

  private ImmerseHotMenuBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumb,
      @NonNull ImageView ivCount, @NonNull ImageView ivThumb, @NonNull TextView tvCount,
      @NonNull TextView tvTitle, @NonNull View vExpandMenu) {
    this.rootView = rootView;
    this.cvThumb = cvThumb;
    this.ivCount = ivCount;
    this.ivThumb = ivThumb;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vExpandMenu = vExpandMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseHotMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseHotMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout's own root, which
    // bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.immerse_hot_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseHotMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported.
    int id;
    // Labeled block: a missing view breaks out while id still holds the id that failed, which
    // skips the constructor call.
    missingId: {
      id = R.id.cv_thumb;
      CardView cvThumb = rootView.findViewById(id);
      if (cvThumb == null) {
        break missingId;
      }

      id = R.id.iv_count;
      ImageView ivCount = rootView.findViewById(id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_expand_menu;
      View vExpandMenu = rootView.findViewById(id);
      if (vExpandMenu == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or this
      // cast fails.
      return new ImmerseHotMenuBinding((ConstraintLayout) rootView, cvThumb, ivCount, ivThumb,
          tvCount, tvTitle, vExpandMenu);
    }
    // Turns the numeric id into its resource name for the message, e.g. the name of cv_thumb when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
