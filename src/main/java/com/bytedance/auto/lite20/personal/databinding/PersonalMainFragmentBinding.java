/*
 * Gives typed access to the main personal screen layout. That layout holds two fragment
 * containers, four guidelines, an included title bar wrapped in UishellTitleBarBinding, and the
 * root ConstraintLayout, which is exposed a second time under its own id. The inflate overloads
 * inflate personal_main_fragment and pass the root to bind. bind checks each id in order and
 * throws for the first one that is absent.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public final class PersonalMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvFuncContentContainer;

  @NonNull
  public final FragmentContainerView fcvFuncTabsContainer;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final UishellTitleBarBinding includeTitle;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout personalMainFragmentLayout;

  private PersonalMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvFuncContentContainer,
      @NonNull FragmentContainerView fcvFuncTabsContainer, @NonNull Guideline guideBottom,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle,
      @NonNull ConstraintLayout personalMainFragmentLayout) {
    this.rootView = rootView;
    this.fcvFuncContentContainer = fcvFuncContentContainer;
    this.fcvFuncTabsContainer = fcvFuncTabsContainer;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.personalMainFragmentLayout = personalMainFragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added only when requested, which keeps bind's input
    // the same in both cases.
    View root = inflater.inflate(R.layout.personal_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. With both guide_left and include_title
    // missing, only guide_left appears in the message.
    missingId: {
      id = R.id.fcv_func_content_container;
      FragmentContainerView fcvFuncContentContainer = rootView.findViewById(id);
      if (fcvFuncContentContainer == null) {
        break missingId;
      }

      id = R.id.fcv_func_tabs_container;
      FragmentContainerView fcvFuncTabsContainer = rootView.findViewById(id);
      if (fcvFuncTabsContainer == null) {
        break missingId;
      }

      // The guidelines are looked up like any other view, so a layout without them fails to bind
      // even though they never draw anything.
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
      // The title bar include is resolved as a plain View and wrapped in its own binding, and that
      // binding may throw for its own missing children.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      // No lookup is done here, because the root itself carries the personal_main_fragment_layout
      // role. A root that is not a ConstraintLayout fails this cast.
      ConstraintLayout personalMainFragmentLayout = (ConstraintLayout) rootView;

      return new PersonalMainFragmentBinding((ConstraintLayout) rootView,
          fcvFuncContentContainer, fcvFuncTabsContainer, guideBottom, guideLeft, guideRight,
          guideTop, binding_includeTitle, personalMainFragmentLayout);
    }
    // Converts the id recorded at the failing step into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
