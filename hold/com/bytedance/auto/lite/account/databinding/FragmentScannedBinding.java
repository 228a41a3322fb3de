/*
 * Holds typed references to the four views of fragment_scanned that bind looks up: two text views,
 * an image and a PressTextView. inflate always inflates without attaching and adds the root to the
 * parent itself when asked. bind stops at the first id it cannot find and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;

import e.j.ViewBinding;

public final class FragmentScannedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorizeDescription;

  @NonNull
  public final TextView authorizeLogin;

  @NonNull
  public final ImageView imgGuideLogin;

  @NonNull
  public final PressTextView switchAccount;

  /**
   * Private; only bind creates it, after all four lookups succeed.
   */
  private FragmentScannedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorizeDescription, @NonNull TextView authorizeLogin,
      @NonNull ImageView imgGuideLogin, @NonNull PressTextView switchAccount) {
    this.rootView = rootView;
    this.authorizeDescription = authorizeDescription;
    this.authorizeLogin = authorizeLogin;
    this.imgGuideLogin = imgGuideLogin;
    this.switchAccount = switchAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannedBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the message after the labeled block names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.authorize_description;
      TextView authorizeDescription = rootView.findViewById(id);
      if (authorizeDescription == null) {
        break missingId;
      }

      id = R.id.authorize_login;
      TextView authorizeLogin = rootView.findViewById(id);
      if (authorizeLogin == null) {
        break missingId;
      }

      id = R.id.img_guide_login;
      ImageView imgGuideLogin = rootView.findViewById(id);
      if (imgGuideLogin == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the error names an earlier one in this
      // order.
      id = R.id.switch_account;
      PressTextView switchAccount = rootView.findViewById(id);
      if (switchAccount == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout with a different root type fails
      // here with ClassCastException.
      return new FragmentScannedBinding((ConstraintLayout) rootView, authorizeDescription,
          authorizeLogin, imgGuideLogin, switchAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
