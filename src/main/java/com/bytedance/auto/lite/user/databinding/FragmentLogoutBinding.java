/*
 * Binds the logout-screen layout: a Button and two TextViews under a ConstraintLayout root.
 * inflate reads fragment_logout and hands the tree to bind. bind finds each child by id in the
 * order button, first text, second text, and only then calls the private constructor.
 */
package com.bytedance.auto.lite.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.user.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView logoutText1;

  @NonNull
  public final TextView logoutText2;

  /**
   * Reached only through bind, after all three views have been found.
   */
  private FragmentLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button logoutButton,
      @NonNull TextView logoutText1, @NonNull TextView logoutText2) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
    this.logoutText1 = logoutText1;
    this.logoutText2 = logoutText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching, when requested, is one explicit addView below.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logout_button;
      // Typed as Button, so a view of another class under this id throws ClassCastException here.
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_text_1;
      TextView logoutText1 = rootView.findViewById(id);
      if (logoutText1 == null) {
        break missingId;
      }

      id = R.id.logout_text_2;
      TextView logoutText2 = rootView.findViewById(id);
      if (logoutText2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentLogoutBinding((ConstraintLayout) rootView, logoutButton, logoutText1,
          logoutText2);
    }
    // Throws NullPointerException instead of returning ViewBinding binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if logout_text_1 and logout_text_2 are both absent,
    // the message names logout_text_1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
