/*
 * Binds the personal_privacy_search_history_fragment layout: a clear control, four guidelines, the
 * title bar, a loading status view and the RecyclerView for the history list. inflate creates the
 * tree and calls bind. bind looks each child up by id in turn and throws with the name of the
 * first one missing; only a complete set reaches the private constructor. Every field is then
 * fixed and non-null, and getRoot returns the root ConstraintLayout.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public final class PersonalPrivacySearchHistoryFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as TextView, so the view under btn_clear only has to be a TextView or a
   * subclass of it, such as a Button.
   */
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * This field is the title bar's own binding, created in bind from the included view.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  @NonNull
  public final LoadingStatusView loadingStatusView;

  @NonNull
  public final RecyclerView rvSearchHistory;

  /**
   * The constructor is private, so bind is the only creator, after it has null-checked every
   * argument.
   */
  private PersonalPrivacySearchHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClear, @NonNull Guideline guideBottom, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle, @NonNull LoadingStatusView loadingStatusView,
      @NonNull RecyclerView rvSearchHistory) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.loadingStatusView = loadingStatusView;
    this.rvSearchHistory = rvSearchHistory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacySearchHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacySearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the false literal leaves the add to the conditional
    // below, so the view is added once.
    View root = inflater.inflate(R.layout.personal_privacy_search_history_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is attached, so a missing child leaves it in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacySearchHistoryFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each id is recorded before its lookup, so a break reports the first absent view. With
    // guide_bottom and rv_search_history both missing, the message names guide_bottom.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = rootView.findViewById(id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title bar's binding is created before the loading view and the list are checked.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      id = R.id.loading_status_view;
      LoadingStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned a view.
      return new PersonalPrivacySearchHistoryFragmentBinding((ConstraintLayout) rootView, btnClear,
          guideBottom, guideLeft, guideRight, guideTop, binding_includeTitle, loadingStatusView,
          rvSearchHistory);
    }
    // The numeric id becomes its full resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
