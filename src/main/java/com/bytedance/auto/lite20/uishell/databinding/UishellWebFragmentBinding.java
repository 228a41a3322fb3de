/*
 * Binds the web fragment layout to typed fields: four Guidelines, the included title bar and a
 * FrameLayout. It uses the same inflate-then-bind path as the title-bar binding. The title bar is
 * found by its include id and bound through UishellTitleBarBinding.bind, which exposes its back
 * button and title. Lookups run in a fixed order, and the first absent view stops binding with a
 * NullPointerException naming its id.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.uishell.R;

public final class UishellWebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * This is held as a nested binding rather than a View, so callers reach the title bar's btnBack
   * and tvTitle through it.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  @NonNull
  public final FrameLayout webContainer;

  private UishellWebFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull Guideline guideTop, @NonNull UishellTitleBarBinding includeTitle,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UishellWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UishellWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the layout root; when asked, it is added
    // to the parent afterwards.
    View root = inflater.inflate(R.layout.uishell_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UishellWebFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Each break skips the return below and falls through to the error path, with id naming the
    // view that was not found.
    missingId: {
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
      // This is fetched as a plain View because the nested bind casts it to the title bar's
      // ConstraintLayout root itself.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // A missing back button or title throws from inside this call and names that child's id, not
      // include_title, before web_container is ever checked.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      id = R.id.web_container;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // the children were found.
      return new UishellWebFragmentBinding((ConstraintLayout) rootView, guideBottom, guideLeft,
          guideRight, guideTop, binding_includeTitle, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
