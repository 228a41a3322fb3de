/*
 * Holds typed references to the thirteen views of fragment_bind_account that bind looks up, so
 * callers avoid repeated findViewById calls. Both inflate overloads inflate the layout and pass
 * its root to bind. bind checks each id in a fixed order and builds the instance only if every
 * view is found; otherwise it throws with the first missing id's resource name.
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
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;

import e.j.ViewBinding;

public final class FragmentBindAccountBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the layout's root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorDescription;

  @NonNull
  public final TextView bindAgree;

  @NonNull
  public final TextView bindPhone;

  @NonNull
  public final TextView bindPhoneHead;

  @NonNull
  public final TextView bindTitle;

  @NonNull
  public final TextView bindUser;

  @NonNull
  public final TextView bindUserHead;

  @NonNull
  public final TextView bottomBind;

  /**
   * A Guideline is a layout helper rather than a visible widget, yet bind still requires it.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgRelation;

  @NonNull
  public final ImageView imgTo;

  /**
   * Declared as the app's PressTextView, so the layout must use that class for this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PressTextView switchAccount;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private FragmentBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorDescription, @NonNull TextView bindAgree,
      @NonNull TextView bindPhone, @NonNull TextView bindPhoneHead, @NonNull TextView bindTitle,
      @NonNull TextView bindUser, @NonNull TextView bindUserHead, @NonNull TextView bottomBind,
      @NonNull Guideline bottomGuide, @NonNull ImageView imgLogo, @NonNull ImageView imgRelation,
      @NonNull ImageView imgTo, @NonNull PressTextView switchAccount) {
    this.rootView = rootView;
    this.authorDescription = authorDescription;
    this.bindAgree = bindAgree;
    this.bindPhone = bindPhone;
    this.bindPhoneHead = bindPhoneHead;
    this.bindTitle = bindTitle;
    this.bindUser = bindUser;
    this.bindUserHead = bindUserHead;
    this.bottomBind = bottomBind;
    this.bottomGuide = bottomGuide;
    this.imgLogo = imgLogo;
    this.imgRelation = imgRelation;
    this.imgTo = imgTo;
    this.switchAccount = switchAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the inflated layout itself; attachment
    // happens below by hand, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was not
    // found.
    int id;
    // Each null lookup breaks out of this block and skips the constructor; for example, if
    // bind_phone is absent, id holds R.id.bind_phone and the five text and image checks before it
    // have already passed.
    missingId: {
      id = R.id.author_description;
      TextView authorDescription = rootView.findViewById(id);
      if (authorDescription == null) {
        break missingId;
      }

      id = R.id.bind_agree;
      TextView bindAgree = rootView.findViewById(id);
      if (bindAgree == null) {
        break missingId;
      }

      id = R.id.bind_phone;
      TextView bindPhone = rootView.findViewById(id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.bind_phone_head;
      TextView bindPhoneHead = rootView.findViewById(id);
      if (bindPhoneHead == null) {
        break missingId;
      }

      id = R.id.bind_title;
      TextView bindTitle = rootView.findViewById(id);
      if (bindTitle == null) {
        break missingId;
      }

      id = R.id.bind_user;
      TextView bindUser = rootView.findViewById(id);
      if (bindUser == null) {
        break missingId;
      }

      id = R.id.bind_user_head;
      TextView bindUserHead = rootView.findViewById(id);
      if (bindUserHead == null) {
        break missingId;
      }

      id = R.id.bottom_bind;
      TextView bottomBind = rootView.findViewById(id);
      if (bottomBind == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      Guideline bottomGuide = rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.img_Logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_relation;
      ImageView imgRelation = rootView.findViewById(id);
      if (imgRelation == null) {
        break missingId;
      }

      id = R.id.img_to;
      ImageView imgTo = rootView.findViewById(id);
      if (imgTo == null) {
        break missingId;
      }

      id = R.id.switch_account;
      PressTextView switchAccount = rootView.findViewById(id);
      if (switchAccount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the root view itself to
      // be a ConstraintLayout.
      return new FragmentBindAccountBinding((ConstraintLayout) rootView, authorDescription,
          bindAgree, bindPhone, bindPhoneHead, bindTitle, bindUser, bindUserHead, bottomBind,
          bottomGuide, imgLogo, imgRelation, imgTo, switchAccount);
    }
    // Converts the numeric id to its package:type/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
