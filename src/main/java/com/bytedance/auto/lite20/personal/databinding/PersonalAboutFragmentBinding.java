/*
 * Builds a view holder for the about screen. The inflate overloads create the
 * personal_about_fragment layout without attaching it, add it to the parent only on request, and
 * pass it to bind. bind looks up each required child by id and keeps the results in final fields.
 * The included title bar is wrapped in its own UishellTitleBarBinding. If any lookup fails, bind
 * throws a NullPointerException that names the missing resource, so a returned binding always
 * holds all five views.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

/**
 * Holds direct references to the views in personal_about_fragment, so callers skip repeated
 * findViewById calls; an instance can only come from bind.
 */
public final class PersonalAboutFragmentBinding implements ViewBinding {
  /**
   * This is the layout's top-level view itself, cast in bind, so getRoot returns exactly the view
   * that was inflated or passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final UishellTitleBarBinding includeTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  private PersonalAboutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideTop, @NonNull UishellTitleBarBinding includeTitle,
      @NonNull ImageView ivLogo, @NonNull TextView tvAppName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attachToRoot is false
    // so that addView below attaches it only on request; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.personal_about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAboutFragmentBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block and falls through to the throw, with id
    // still holding the id that failed; the return inside runs only when all five lookups succeed,
    // and if several are missing only the first in this order is reported.
    missingId: {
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
      // The included title bar is bound through its own binding, so its child views are reached as
      // includeTitle.<field> rather than from this class.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException.
      return new PersonalAboutFragmentBinding((ConstraintLayout) rootView, guideTop,
          binding_includeTitle, ivLogo, tvAppName, tvVersion);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
