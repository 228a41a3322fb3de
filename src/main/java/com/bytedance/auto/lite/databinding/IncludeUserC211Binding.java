/*
 * Holds typed references to the include_user_c211 layout: its root ConstraintLayout and three
 * views inside it, a name TextView, a CardView and an ImageView. inflate builds the tree
 * unattached, adds it to the parent by hand when asked, then passes it to bind. bind looks up each
 * view by id in turn and builds the binding only if all three are found. Otherwise it throws,
 * naming the missing id.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeUserC211Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CardView userCardview;

  @NonNull
  public final ImageView userImg;

  private IncludeUserC211Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvUserName,
      @NonNull CardView userCardview, @NonNull ImageView userImg) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.userCardview = userCardview;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserC211Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserC211Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the parent only supplies layout params;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.include_user_c211, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserC211Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: a null lookup breaks out while id still holds the failing id, so a missing
    // user_cardview leaves id = R.id.user_cardview for the message.
    missingId: {
      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_cardview;
      CardView userCardview = rootView.findViewById(id);
      if (userCardview == null) {
        break missingId;
      }

      id = R.id.user_img;
      ImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new IncludeUserC211Binding((ConstraintLayout) rootView, tvUserName, userCardview,
          userImg);
    }
    // getResourceName gives the package:type/name form of the id, used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
