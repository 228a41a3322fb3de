/*
 * Holds the root and five named children of the layout it inflates, all non-null. The one-argument
 * inflate passes a null parent and no attach to the three-argument inflate. That overload inflates
 * detached, adds the root to the parent itself if asked and then calls bind. bind can also be used
 * alone on a view inflated elsewhere.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalSubscriptionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivChasing;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private PersonalSubscriptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView ivChasing, @NonNull ImageView ivSource, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.card = card;
    this.ivChasing = ivChasing;
    this.ivSource = ivSource;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static PersonalSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind needs; the parent,
    // when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.personal_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSubscriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so breaking out of this block leaves id
    // naming the view that was not found. For example, a missing iv_source ends the search there,
    // before tv_title and tv_update_time are looked up.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_chasing;
      ImageView ivChasing = rootView.findViewById(id);
      if (ivChasing == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = rootView.findViewById(id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new PersonalSubscriptionItemBinding((ConstraintLayout) rootView, card, ivChasing,
          ivSource, tvTitle, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
