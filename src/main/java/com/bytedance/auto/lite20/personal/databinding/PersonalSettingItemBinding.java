/*
 * Gives typed, non-null access to the views of one personal_setting_item row layout: its title,
 * subtitle, description, icon, radio and more images, a button and its container, and a left
 * guideline. inflate inflates the layout without attaching it, adds it to the parent only on
 * request, and passes the root to bind. bind resolves each id in turn and throws, naming the id,
 * at the first view that is absent, so the private constructor receives only complete sets of
 * views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, once all nine child views are found.
   */
  private PersonalSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull ConstraintLayout buttonContainer, @NonNull Guideline guideLeft,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMore, @NonNull ImageView ivRadio,
      @NonNull TextView tvDescription, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.guideLeft = guideLeft;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivRadio = ivRadio;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are not applied against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the row root and not the parent.
    View root = inflater.inflate(R.layout.personal_setting_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSettingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks here to the error path; success leaves only through the return at the
    // end of the block.
    missingId: {
      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = rootView.findViewById(id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even after
      // every lookup succeeded.
      return new PersonalSettingItemBinding((ConstraintLayout) rootView, button, buttonContainer,
          guideLeft, ivIcon, ivMore, ivRadio, tvDescription, tvSubtitle, tvTitle);
    }
    // id holds the failing lookup's id, for example R.id.iv_radio when the radio image is absent,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
