/*
 * Binds the include_detail_layout layout and exposes eleven views from it: four image views, three
 * text views, two Guidelines, a nested ConstraintLayout and a plain View. inflate creates the tree
 * and passes its root to bind, which looks every id up from the root in field order and returns an
 * instance only when all eleven are found. Missing views are reported one at a time, the first
 * absent id in that order, through a NullPointerException carrying the resource name.
 */
package com.bytedance.auto.lite.audio.databinding;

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

import com.bytedance.auto.lite.audio.R;

public final class IncludeDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBgImg;

  /**
   * A ConstraintLayout separate from the root, found by its own id; the assignment in bind throws
   * ClassCastException unless that element is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout authorLayout;

  /**
   * Guidelines are held like any other view; a caller can reposition them through the Guideline
   * API, such as setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideCenterVertical;

  @NonNull
  public final ImageView imgAudioRecord;

  @NonNull
  public final ImageView imgAuthor;

  @NonNull
  public final ImageView imgAuthorV;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioUser;

  /**
   * Typed as plain View, so bind accepts any view class under view_album_bg and checks only that
   * it is present.
   */
  @NonNull
  public final View viewAlbumBg;

  private IncludeDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumBgImg, @NonNull ConstraintLayout authorLayout,
      @NonNull Guideline guideBottom, @NonNull Guideline guideCenterVertical,
      @NonNull ImageView imgAudioRecord, @NonNull ImageView imgAuthor, @NonNull ImageView imgAuthorV,
      @NonNull TextView tvAlbumName, @NonNull TextView tvAudioName, @NonNull TextView tvAudioUser,
      @NonNull View viewAlbumBg) {
    this.rootView = rootView;
    this.albumBgImg = albumBgImg;
    this.authorLayout = authorLayout;
    this.guideBottom = guideBottom;
    this.guideCenterVertical = guideCenterVertical;
    this.imgAudioRecord = imgAudioRecord;
    this.imgAuthor = imgAuthor;
    this.imgAuthorV = imgAuthorV;
    this.tvAlbumName = tvAlbumName;
    this.tvAudioName = tvAudioName;
    this.tvAudioUser = tvAudioUser;
    this.viewAlbumBg = viewAlbumBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the returned binding always wraps the new root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.include_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDetailLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.album_bg_img;
      ImageView albumBgImg = rootView.findViewById(id);
      if (albumBgImg == null) {
        break missingId;
      }

      id = R.id.author_layout;
      // Every lookup starts at rootView and searches all of its descendants, so the views below
      // need not be direct children of the root.
      ConstraintLayout authorLayout = rootView.findViewById(id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_center_vertical;
      Guideline guideCenterVertical = rootView.findViewById(id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.img_audio_record;
      ImageView imgAudioRecord = rootView.findViewById(id);
      if (imgAudioRecord == null) {
        break missingId;
      }

      id = R.id.img_author;
      ImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.img_author_v;
      ImageView imgAuthorV = rootView.findViewById(id);
      if (imgAuthorV == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_audio_user;
      TextView tvAudioUser = rootView.findViewById(id);
      if (tvAudioUser == null) {
        break missingId;
      }

      id = R.id.view_album_bg;
      View viewAlbumBg = rootView.findViewById(id);
      if (viewAlbumBg == null) {
        break missingId;
      }

      // Arguments go in by position; those of the same type (four ImageViews, three TextViews, two
      // Guidelines) must stay in constructor order, or fields are swapped with no error.
      return new IncludeDetailLayoutBinding((ConstraintLayout) rootView, albumBgImg, authorLayout,
          guideBottom, guideCenterVertical, imgAudioRecord, imgAuthor, imgAuthorV, tvAlbumName,
          tvAudioName, tvAudioUser, viewAlbumBg);
    }
    // E.g. if every lookup succeeds up to tv_audio_user but view_album_bg is absent, id still
    // holds R.id.view_album_bg and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
