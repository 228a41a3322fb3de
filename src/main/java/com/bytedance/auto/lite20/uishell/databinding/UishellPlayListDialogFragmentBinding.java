/*
 * Holds typed references to the play-list dialog layout: a ConstraintLayout root with a divider, a
 * title, a SmartRefreshLayout wrapper and a RecyclerView. Inflation creates the layout detached
 * and optionally attaches it to the given parent. bind then resolves all four children in a fixed
 * order and returns a holder only when every one is found.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.uishell.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UishellPlayListDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final SmartRefreshLayout rlPlayList;

  @NonNull
  public final RecyclerView rvPlayList;

  private UishellPlayListDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogDivider, @NonNull TextView popupTitle,
      @NonNull SmartRefreshLayout rlPlayList, @NonNull RecyclerView rvPlayList) {
    this.rootView = rootView;
    this.dialogDivider = dialogDivider;
    this.popupTitle = popupTitle;
    this.rlPlayList = rlPlayList;
    this.rvPlayList = rvPlayList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UishellPlayListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UishellPlayListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters, and the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.uishell_play_list_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UishellPlayListDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, title, refresh layout, list; the first one missing ends the block and
    // its id is the one reported.
    missingId: {
      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = rootView.findViewById(id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.rl_play_list;
      SmartRefreshLayout rlPlayList = rootView.findViewById(id);
      if (rlPlayList == null) {
        break missingId;
      }

      id = R.id.rv_play_list;
      RecyclerView rvPlayList = rootView.findViewById(id);
      if (rvPlayList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new UishellPlayListDialogFragmentBinding((ConstraintLayout) rootView, dialogDivider,
          popupTitle, rlPlayList, rvPlayList);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
