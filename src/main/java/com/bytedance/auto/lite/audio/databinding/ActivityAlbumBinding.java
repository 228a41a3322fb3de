/*
 * Holds direct references to fourteen child views of the album layout plus its ConstraintLayout
 * root, so callers reach them without repeated lookups. inflate builds the layout and passes the
 * root to bind. bind looks up each view by ID in a fixed order and fails on the first one that is
 * absent. As a result, a layout edit that drops or renames one of these IDs surfaces as an
 * exception at binding time rather than as a null field later.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityAlbumBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout albumDetail;

  public final TextView albumName;

  public final RecyclerView albumRecycler;

  public final SmartRefreshLayout albumRefreshLayout;

  public final ConstraintLayout albumTitle;

  public final PressTextView authorFollowBtn;

  public final CardView cardImgAlbum;

  public final Guideline guideVertical;

  public final ImageView imgAlbum;

  public final SpinKitView loadingBar;

  public final TextView tvAlbumDetail;

  public final TextView tvAlbumTitle;

  public final TextView tvUserName;

  public final ImageView userImage;

  private ActivityAlbumBinding(ConstraintLayout rootView, ConstraintLayout albumDetail,
      TextView albumName, RecyclerView albumRecycler, SmartRefreshLayout albumRefreshLayout,
      ConstraintLayout albumTitle, PressTextView authorFollowBtn, CardView cardImgAlbum,
      Guideline guideVertical, ImageView imgAlbum, SpinKitView loadingBar, TextView tvAlbumDetail,
      TextView tvAlbumTitle, TextView tvUserName, ImageView userImage) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.albumName = albumName;
    this.albumRecycler = albumRecycler;
    this.albumRefreshLayout = albumRefreshLayout;
    this.albumTitle = albumTitle;
    this.authorFollowBtn = authorFollowBtn;
    this.cardImgAlbum = cardImgAlbum;
    this.guideVertical = guideVertical;
    this.imgAlbum = imgAlbum;
    this.loadingBar = loadingBar;
    this.tvAlbumDetail = tvAlbumDetail;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  public static ActivityAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent set to true needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already contains all fourteen IDs, for example one inflated
   * elsewhere, not only on the result of inflate.
   */
  public static ActivityAlbumBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this block leaves id
    // naming the view that was not found; the checks run in the listed order, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.album_detail;
      ConstraintLayout albumDetail = rootView.findViewById(id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.album_recycler;
      RecyclerView albumRecycler = rootView.findViewById(id);
      if (albumRecycler == null) {
        break missingId;
      }

      id = R.id.album_refresh_layout;
      SmartRefreshLayout albumRefreshLayout = rootView.findViewById(id);
      if (albumRefreshLayout == null) {
        break missingId;
      }

      id = R.id.album_title;
      ConstraintLayout albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.author_follow_btn;
      PressTextView authorFollowBtn = rootView.findViewById(id);
      if (authorFollowBtn == null) {
        break missingId;
      }

      id = R.id.card_img_album;
      CardView cardImgAlbum = rootView.findViewById(id);
      if (cardImgAlbum == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guideVertical = rootView.findViewById(id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.img_album;
      ImageView imgAlbum = rootView.findViewById(id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      SpinKitView loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_album_detail;
      TextView tvAlbumDetail = rootView.findViewById(id);
      if (tvAlbumDetail == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type throws
      // ClassCastException instead of the missing-ID error.
      return new ActivityAlbumBinding((ConstraintLayout) rootView, albumDetail, albumName,
          albumRecycler, albumRefreshLayout, albumTitle, authorFollowBtn, cardImgAlbum,
          guideVertical, imgAlbum, loadingBar, tvAlbumDetail, tvAlbumTitle, tvUserName, userImage);
    }
    // Reached only after a break; getResourceName turns the int ID back into its
    // package:type/entry name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
