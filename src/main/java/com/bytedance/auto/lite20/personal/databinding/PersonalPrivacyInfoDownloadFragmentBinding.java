/*
 * Gives typed access to the views of the personal_privacy_info_download_fragment layout: a
 * download button, a nested account-info block with an icon and two texts, an example text, three
 * guidelines and the shared title bar. Both inflate overloads inflate that layout and pass the
 * root to bind. bind resolves ten children by id, one at a time, and the first missing child
 * aborts with an exception naming it. Only a fully resolved set reaches the private constructor,
 * so every public field is non-null for the life of the object.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public final class PersonalPrivacyInfoDownloadFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInfoDownload;

  /**
   * Unlike the root alias found in sibling bindings, this ConstraintLayout is a child that bind
   * looks up by id, so its absence triggers the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout clAccountInfoLayout;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * This is the title bar's own binding, built from the included view rather than holding that
   * view directly.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  @NonNull
  public final ImageView ivAccountIcon;

  @NonNull
  public final TextView tvAccountSubTitle;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvDownloadExample;

  /**
   * The constructor is private, so only bind creates instances, after checking every argument for
   * null.
   */
  private PersonalPrivacyInfoDownloadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInfoDownload, @NonNull ConstraintLayout clAccountInfoLayout,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle, @NonNull ImageView ivAccountIcon,
      @NonNull TextView tvAccountSubTitle, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvDownloadExample) {
    this.rootView = rootView;
    this.btnInfoDownload = btnInfoDownload;
    this.clAccountInfoLayout = clAccountInfoLayout;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.ivAccountIcon = ivAccountIcon;
    this.tvAccountSubTitle = tvAccountSubTitle;
    this.tvAccountTitle = tvAccountTitle;
    this.tvDownloadExample = tvDownloadExample;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacyInfoDownloadFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated without container layout params and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacyInfoDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while the literal false keeps
    // the view out of it; the conditional below does the single add.
    View root = inflater.inflate(R.layout.personal_privacy_info_download_fragment, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it has been attached, so a missing child leaves the root added to
    // parent while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacyInfoDownloadFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps to the code after this block with id still set to the failing view's
    // id. For example, if cl_account_info_layout is absent, btn_info_download has already passed
    // and the message names cl_account_info_layout.
    missingId: {
      id = R.id.btn_info_download;
      Button btnInfoDownload = rootView.findViewById(id);
      if (btnInfoDownload == null) {
        break missingId;
      }

      id = R.id.cl_account_info_layout;
      ConstraintLayout clAccountInfoLayout = rootView.findViewById(id);
      if (clAccountInfoLayout == null) {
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
      // The nested binding is built right after include_title is found and before the account
      // views are checked.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      id = R.id.iv_account_icon;
      ImageView ivAccountIcon = rootView.findViewById(id);
      if (ivAccountIcon == null) {
        break missingId;
      }

      id = R.id.tv_account_sub_title;
      TextView tvAccountSubTitle = rootView.findViewById(id);
      if (tvAccountSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_example;
      TextView tvDownloadExample = rootView.findViewById(id);
      if (tvDownloadExample == null) {
        break missingId;
      }

      // This line runs only when all ten lookups succeeded.
      return new PersonalPrivacyInfoDownloadFragmentBinding((ConstraintLayout) rootView,
          btnInfoDownload, clAccountInfoLayout, guideLeft, guideRight, guideTop,
          binding_includeTitle, ivAccountIcon, tvAccountSubTitle, tvAccountTitle, tvDownloadExample);
    }
    // The numeric id is converted to its full resource name, so the message reads as
    // package:type/entry rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
