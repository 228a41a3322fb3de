/*
 * Binds the include_home_view layout: inflate builds the tree, and bind looks up the home and
 * search text views, the search image and a plain divider View by id, keeping them with the
 * ConstraintLayout root. Lookups stop at the first missing id and raise a NullPointerException
 * that names it, so no field of a returned binding is null.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;

import androidx.viewbinding.ViewBinding;

public final class IncludeHomeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView homeView;

  @NonNull
  public final TitleImageView searchImg;

  @NonNull
  public final PressTextView searchView;

  /**
   * Held as a plain View, so callers get no subtype methods for it.
   */
  @NonNull
  public final View viewVertical;

  private IncludeHomeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView homeView, @NonNull TitleImageView searchImg,
      @NonNull PressTextView searchView, @NonNull View viewVertical) {
    this.rootView = rootView;
    this.homeView = homeView;
    this.searchImg = searchImg;
    this.searchView = searchView;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params without attaching; the
    // explicit addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.home_view;
      PressTextView homeView = rootView.findViewById(id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.search_img;
      TitleImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_view;
      PressTextView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_vertical;
      View viewVertical = rootView.findViewById(id);
      if (viewVertical == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so a layout with another root type throws
      // ClassCastException.
      return new IncludeHomeViewBinding((ConstraintLayout) rootView, homeView, searchImg,
          searchView, viewVertical);
    }
    // id holds the lookup that broke out; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
