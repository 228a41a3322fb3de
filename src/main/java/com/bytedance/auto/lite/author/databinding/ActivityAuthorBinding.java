/*
 * Binds the activity_author layout. It resolves twenty-one child views and one included section
 * once, and stores them with the root as public final fields. The included tab section is wrapped
 * in an IncludeAuthorTabBinding. The inflate overloads create the view tree and pass it to bind,
 * and bind can also be used on a tree built elsewhere. Any missing id stops construction with an
 * exception naming that id, so a returned binding always holds non-null references.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.base.databinding.IncludeAuthorTabBinding;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAuthorBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout albumTitle;

  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final NestedScrollView authorScrollview;

  @NonNull
  public final ImageView authorVerified;

  @NonNull
  public final View bottomGradientBg;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; moving it changes where the views
   * constrained to it are laid out.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imgIntroduce;

  @NonNull
  public final ImageView imgVerify;

  /**
   * Binding of the included layout rather than a View; the included children are reached through
   * this object's own fields.
   */
  @NonNull
  public final IncludeAuthorTabBinding includeTab;

  @NonNull
  public final TextView tvAuthorDef;

  @NonNull
  public final TextView tvAuthorDig;

  @NonNull
  public final TextView tvAuthorDigCount;

  @NonNull
  public final TextView tvAuthorFollow;

  @NonNull
  public final TextView tvAuthorFollowCount;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvAuthorSee;

  @NonNull
  public final TextView tvAuthorSeeCount;

  @NonNull
  public final TextView tvHideDef;

  @NonNull
  public final TextView tvHideVerify;

  /**
   * Declared as PressTextView, so the view under tv_see must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PressTextView tvSee;

  @NonNull
  public final TextView tvVerify;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group verifyGroup;

  /**
   * Private, so only bind constructs instances, after every argument has passed its null check.
   */
  private ActivityAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumTitle, @NonNull ImageView authorImage,
      @NonNull NestedScrollView authorScrollview, @NonNull ImageView authorVerified,
      @NonNull View bottomGradientBg, @NonNull Guideline guidelineVertical,
      @NonNull ImageView imgIntroduce, @NonNull ImageView imgVerify,
      @NonNull IncludeAuthorTabBinding includeTab, @NonNull TextView tvAuthorDef,
      @NonNull TextView tvAuthorDig, @NonNull TextView tvAuthorDigCount,
      @NonNull TextView tvAuthorFollow, @NonNull TextView tvAuthorFollowCount,
      @NonNull TextView tvAuthorName, @NonNull TextView tvAuthorSee,
      @NonNull TextView tvAuthorSeeCount, @NonNull TextView tvHideDef,
      @NonNull TextView tvHideVerify, @NonNull PressTextView tvSee, @NonNull TextView tvVerify,
      @NonNull Group verifyGroup) {
    this.rootView = rootView;
    this.albumTitle = albumTitle;
    this.authorImage = authorImage;
    this.authorScrollview = authorScrollview;
    this.authorVerified = authorVerified;
    this.bottomGradientBg = bottomGradientBg;
    this.guidelineVertical = guidelineVertical;
    this.imgIntroduce = imgIntroduce;
    this.imgVerify = imgVerify;
    this.includeTab = includeTab;
    this.tvAuthorDef = tvAuthorDef;
    this.tvAuthorDig = tvAuthorDig;
    this.tvAuthorDigCount = tvAuthorDigCount;
    this.tvAuthorFollow = tvAuthorFollow;
    this.tvAuthorFollowCount = tvAuthorFollowCount;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorSee = tvAuthorSee;
    this.tvAuthorSeeCount = tvAuthorSeeCount;
    this.tvHideDef = tvHideDef;
    this.tvHideVerify = tvHideVerify;
    this.tvSee = tvSee;
    this.tvVerify = tvVerify;
    this.verifyGroup = verifyGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and the view is added
    // by hand; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order and each assigns id first, so breaking out leaves the
    // first missing id in that order for the message below.
    missingId: {
      id = R.id.album_title;
      // findViewById is generic, so each assignment casts to the declared type; a view of a
      // different class under an id throws ClassCastException instead of breaking out.
      ConstraintLayout albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.author_image;
      ImageView authorImage = rootView.findViewById(id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.author_scrollview;
      NestedScrollView authorScrollview = rootView.findViewById(id);
      if (authorScrollview == null) {
        break missingId;
      }

      id = R.id.author_verified;
      ImageView authorVerified = rootView.findViewById(id);
      if (authorVerified == null) {
        break missingId;
      }

      id = R.id.bottom_gradient_bg;
      View bottomGradientBg = rootView.findViewById(id);
      if (bottomGradientBg == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = rootView.findViewById(id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.img_introduce;
      ImageView imgIntroduce = rootView.findViewById(id);
      if (imgIntroduce == null) {
        break missingId;
      }

      id = R.id.img_verify;
      ImageView imgVerify = rootView.findViewById(id);
      if (imgVerify == null) {
        break missingId;
      }

      id = R.id.include_tab;
      View includeTab = rootView.findViewById(id);
      if (includeTab == null) {
        break missingId;
      }
      // Bound right after its own check, so any failure inside the included layout's bind surfaces
      // before the remaining lookups run.
      IncludeAuthorTabBinding binding_includeTab = IncludeAuthorTabBinding.bind(includeTab);

      id = R.id.tv_author_def;
      TextView tvAuthorDef = rootView.findViewById(id);
      if (tvAuthorDef == null) {
        break missingId;
      }

      id = R.id.tv_author_dig;
      TextView tvAuthorDig = rootView.findViewById(id);
      if (tvAuthorDig == null) {
        break missingId;
      }

      id = R.id.tv_author_dig_count;
      TextView tvAuthorDigCount = rootView.findViewById(id);
      if (tvAuthorDigCount == null) {
        break missingId;
      }

      id = R.id.tv_author_follow;
      TextView tvAuthorFollow = rootView.findViewById(id);
      if (tvAuthorFollow == null) {
        break missingId;
      }

      id = R.id.tv_author_follow_count;
      TextView tvAuthorFollowCount = rootView.findViewById(id);
      if (tvAuthorFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_author_see;
      TextView tvAuthorSee = rootView.findViewById(id);
      if (tvAuthorSee == null) {
        break missingId;
      }

      id = R.id.tv_author_see_count;
      TextView tvAuthorSeeCount = rootView.findViewById(id);
      if (tvAuthorSeeCount == null) {
        break missingId;
      }

      id = R.id.tv_hide_def;
      TextView tvHideDef = rootView.findViewById(id);
      if (tvHideDef == null) {
        break missingId;
      }

      id = R.id.tv_hide_verify;
      TextView tvHideVerify = rootView.findViewById(id);
      if (tvHideVerify == null) {
        break missingId;
      }

      id = R.id.tv_see;
      PressTextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = rootView.findViewById(id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.verify_group;
      Group verifyGroup = rootView.findViewById(id);
      if (verifyGroup == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a ConstraintLayout throws ClassCastException
      // here, even though every lookup succeeded.
      return new ActivityAuthorBinding((ConstraintLayout) rootView, albumTitle, authorImage,
          authorScrollview, authorVerified, bottomGradientBg, guidelineVertical, imgIntroduce,
          imgVerify, binding_includeTab, tvAuthorDef, tvAuthorDig, tvAuthorDigCount, tvAuthorFollow,
          tvAuthorFollowCount, tvAuthorName, tvAuthorSee, tvAuthorSeeCount, tvHideDef,
          tvHideVerify, tvSee, tvVerify, verifyGroup);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
