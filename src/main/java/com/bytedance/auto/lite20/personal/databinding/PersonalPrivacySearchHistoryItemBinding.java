/*
 * Binds one row of the personal_privacy_search_history_item layout, exposing its title text and
 * delete control. inflate builds the row and calls bind. bind finds both children by id, throws
 * with the name of the first one missing, and otherwise builds the immutable binding around the
 * root ConstraintLayout.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalPrivacySearchHistoryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a plain View, so any view type under search_item_delete passes bind's check.
   */
  @NonNull
  public final View searchItemDelete;

  @NonNull
  public final TextView searchItemTitle;

  private PersonalPrivacySearchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View searchItemDelete, @NonNull TextView searchItemTitle) {
    this.rootView = rootView;
    this.searchItemDelete = searchItemDelete;
    this.searchItemTitle = searchItemTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, passing the list as parent with attachToParent false gives the row matching
    // layout params while leaving the add to the list container, as RecyclerView expects.
    View root = inflater.inflate(R.layout.personal_privacy_search_history_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacySearchHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // id is set before each lookup, so a missing delete view is reported before the title is even
    // checked.
    missingId: {
      id = R.id.search_item_delete;
      View searchItemDelete = rootView.findViewById(id);
      if (searchItemDelete == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      TextView searchItemTitle = rootView.findViewById(id);
      if (searchItemTitle == null) {
        break missingId;
      }

      // The root is cast here without a check; a root that is not a ConstraintLayout throws a
      // ClassCastException.
      return new PersonalPrivacySearchHistoryItemBinding((ConstraintLayout) rootView,
          searchItemDelete, searchItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
