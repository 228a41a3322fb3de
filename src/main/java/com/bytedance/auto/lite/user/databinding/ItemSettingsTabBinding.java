/*
 * Binds the settings tab item layout to typed fields for its bottom line, icon and title. Its root
 * ConstraintLayout doubles as the tab background. Both inflate overloads inflate the layout and
 * hand its root to bind, which resolves the children by id and fails fast on the first one absent.
 */
package com.bytedance.auto.lite.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.user.R;

public final class ItemSettingsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View adminBottomLine;

  @NonNull
  public final ImageView adminImg;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout adminTabBg;

  @NonNull
  public final TextView tvAdminTitle;

  private ItemSettingsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adminBottomLine, @NonNull ImageView adminImg,
      @NonNull ConstraintLayout adminTabBg, @NonNull TextView tvAdminTitle) {
    this.rootView = rootView;
    this.adminBottomLine = adminBottomLine;
    this.adminImg = adminImg;
    this.adminTabBg = adminTabBg;
    this.tvAdminTitle = tvAdminTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens afterwards, and only when
    // requested.
    View root = inflater.inflate(R.layout.item_settings_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsTabBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.admin_bottom_line;
      View adminBottomLine = rootView.findViewById(id);
      if (adminBottomLine == null) {
        break missingId;
      }

      id = R.id.admin_img;
      ImageView adminImg = rootView.findViewById(id);
      if (adminImg == null) {
        break missingId;
      }

      // The root layout itself is the tab background.
      ConstraintLayout adminTabBg = (ConstraintLayout) rootView;

      // The title is checked after the cast above, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the title is also missing.
      id = R.id.tv_admin_title;
      TextView tvAdminTitle = rootView.findViewById(id);
      if (tvAdminTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as adminTabBg, so both fields share one
      // view.
      return new ItemSettingsTabBinding((ConstraintLayout) rootView, adminBottomLine, adminImg,
          adminTabBg, tvAdminTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
