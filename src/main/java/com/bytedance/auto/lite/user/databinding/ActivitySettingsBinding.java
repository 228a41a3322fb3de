/*
 * Binds the settings activity layout: a RecyclerView, three Guidelines, a CardView and a
 * ViewPager2 inside a ConstraintLayout root. inflate builds the view tree from the
 * activity_settings layout and hands it to bind, which resolves the six children by id in a fixed
 * order. A caller that already has the inflated view can call bind directly. All fields are final
 * and set once in the private constructor, so each binding refers to exactly one view tree.
 */
package com.bytedance.auto.lite.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.user.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adminTablayout;

  @NonNull
  public final Guideline adminVerticalBegin;

  @NonNull
  public final Guideline adminVerticalCenter;

  @NonNull
  public final Guideline adminVerticalEnd;

  @NonNull
  public final CardView cardFrameBg;

  @NonNull
  public final ViewPager2 frameViewpager;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adminTablayout, @NonNull Guideline adminVerticalBegin,
      @NonNull Guideline adminVerticalCenter, @NonNull Guideline adminVerticalEnd,
      @NonNull CardView cardFrameBg, @NonNull ViewPager2 frameViewpager) {
    this.rootView = rootView;
    this.adminTablayout = adminTablayout;
    this.adminVerticalBegin = adminVerticalBegin;
    this.adminVerticalCenter = adminVerticalCenter;
    this.adminVerticalEnd = adminVerticalEnd;
    this.cardFrameBg = cardFrameBg;
    this.frameViewpager = frameViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, so the same bind call runs whether or
    // not the view was added.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin_tablayout;
      // findViewById searches the root and its descendants. If the view under this id is of
      // another type, the assignment throws ClassCastException instead of giving null.
      RecyclerView adminTablayout = rootView.findViewById(id);
      if (adminTablayout == null) {
        break missingId;
      }

      id = R.id.admin_vertical_begin;
      Guideline adminVerticalBegin = rootView.findViewById(id);
      if (adminVerticalBegin == null) {
        break missingId;
      }

      id = R.id.admin_vertical_center;
      Guideline adminVerticalCenter = rootView.findViewById(id);
      if (adminVerticalCenter == null) {
        break missingId;
      }

      id = R.id.admin_vertical_end;
      Guideline adminVerticalEnd = rootView.findViewById(id);
      if (adminVerticalEnd == null) {
        break missingId;
      }

      id = R.id.card_frame_bg;
      CardView cardFrameBg = rootView.findViewById(id);
      if (cardFrameBg == null) {
        break missingId;
      }

      id = R.id.frame_viewpager;
      ViewPager2 frameViewpager = rootView.findViewById(id);
      // This is the last check; reaching the constructor means all six lookups succeeded.
      if (frameViewpager == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, adminTablayout,
          adminVerticalBegin, adminVerticalCenter, adminVerticalEnd, cardFrameBg, frameViewpager);
    }
    // Fails with NullPointerException rather than returning ViewBinding binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if card_frame_bg is absent, id holds its value from the fifth lookup and the
    // message names that resource, even if frame_viewpager is missing as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
