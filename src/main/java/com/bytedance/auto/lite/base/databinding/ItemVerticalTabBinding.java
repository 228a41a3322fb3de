/*
 * Binds the item_vertical_tab layout. inflate builds the tree and passes its root to bind, which
 * finds the title TextView and the indicator View by id. bind returns a holder with the root
 * ConstraintLayout, or throws a NullPointerException naming the first of those ids it could not
 * find.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.base.R;

public final class ItemVerticalTabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final View viewTabIndicator;

  private ItemVerticalTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTabTitle,
      @NonNull View viewTabIndicator) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
    this.viewTabIndicator = viewTabIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params while inflating; addView attaches afterward, and a true
    // flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_vertical_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run title first, then indicator. If both views are absent, the break happens at
    // tv_tab_title, so only that id is reported.
    missingId: {
      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_indicator;
      View viewTabIndicator = rootView.findViewById(id);
      if (viewTabIndicator == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new ItemVerticalTabBinding((ConstraintLayout) rootView, tvTabTitle, viewTabIndicator);
    }
    // Turns the failing id into its resource name so the error shows which of the two views the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
