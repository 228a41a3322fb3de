/*
 * Binds the include_user_cd569 layout: inflate builds the tree, and bind looks up the search
 * image, the user name text, the user image and a plain divider View by id, storing them with the
 * ConstraintLayout root. Lookups run in that order, and the first missing id ends binding with a
 * NullPointerException that names it.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;

import androidx.viewbinding.ViewBinding;

public final class IncludeUserCd569Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleImageView searchImg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImg;

  /**
   * Kept as a plain View; callers that need a subtype must cast it.
   */
  @NonNull
  public final View viewVertical;

  private IncludeUserCd569Binding(@NonNull ConstraintLayout rootView,
      @NonNull TitleImageView searchImg, @NonNull TextView tvUserName, @NonNull ImageView userImg,
      @NonNull View viewVertical) {
    this.rootView = rootView;
    this.searchImg = searchImg;
    this.tvUserName = tvUserName;
    this.userImg = userImg;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserCd569Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserCd569Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_user_cd569, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserCd569Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.search_img;
      TitleImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_img;
      ImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.view_vertical;
      View viewVertical = rootView.findViewById(id);
      if (viewVertical == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked; another root type throws
      // ClassCastException.
      return new IncludeUserCd569Binding((ConstraintLayout) rootView, searchImg, tvUserName,
          userImg, viewVertical);
    }
    // getResourceName turns the id that broke out into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
