/*
 * Wraps the shortvideo_cardview layout, a CardView root with two ImageViews and a ViewPager2, in a
 * binding that the two main-screen bindings build for their included short-video card. inflate
 * creates the tree and defers to bind, which checks three ids in order and constructs the object
 * only when all are present.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.R;

import androidx.viewbinding.ViewBinding;

public final class ShortvideoCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final ImageView largeXiguaIcon;

  @NonNull
  public final ViewPager2 watermelonImg;

  /**
   * The constructor is private, so instances come only from bind, which fills every field.
   */
  private ShortvideoCardviewBinding(@NonNull CardView rootView, @NonNull ImageView bannerImg,
      @NonNull ImageView largeXiguaIcon, @NonNull ViewPager2 watermelonImg) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.largeXiguaIcon = largeXiguaIcon;
    this.watermelonImg = watermelonImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortvideoCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortvideoCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the card root,
    // not the parent, is returned.
    View root = inflater.inflate(R.layout.shortvideo_cardview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortvideoCardviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner_img;
      ImageView bannerImg = rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.large_xigua_icon;
      ImageView largeXiguaIcon = rootView.findViewById(id);
      if (largeXiguaIcon == null) {
        break missingId;
      }

      id = R.id.watermelon_img;
      // Despite its name, watermelon_img must be a ViewPager2 in the layout, since this assignment
      // is typed as one.
      ViewPager2 watermelonImg = rootView.findViewById(id);
      if (watermelonImg == null) {
        break missingId;
      }

      // The root must be a CardView; when the card is included elsewhere, the included view passed
      // to bind is this root.
      return new ShortvideoCardviewBinding((CardView) rootView, bannerImg, largeXiguaIcon,
          watermelonImg);
    }
    // id names the first of the three views that was absent, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
