/*
 * Binds the douyin_cardview layout: inflate builds the tree and passes the root to bind, which
 * looks up the banner image and then the ViewPager2 by id and keeps both beside the CardView root.
 * The first one missing ends binding with a NullPointerException naming its id, so the pager is
 * not looked up when the banner is absent.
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

public final class DouyinCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerDouyinImg;

  @NonNull
  public final ViewPager2 douyinViewpager;

  private DouyinCardviewBinding(@NonNull CardView rootView, @NonNull ImageView bannerDouyinImg,
      @NonNull ViewPager2 douyinViewpager) {
    this.rootView = rootView;
    this.bannerDouyinImg = bannerDouyinImg;
    this.douyinViewpager = douyinViewpager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DouyinCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DouyinCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.douyin_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DouyinCardviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.banner_douyin_img;
      ImageView bannerDouyinImg = rootView.findViewById(id);
      if (bannerDouyinImg == null) {
        break missingId;
      }

      id = R.id.douyin_viewpager;
      ViewPager2 douyinViewpager = rootView.findViewById(id);
      if (douyinViewpager == null) {
        break missingId;
      }

      // Both children were found at this point; only the unchecked CardView cast of the root can
      // still fail.
      return new DouyinCardviewBinding((CardView) rootView, bannerDouyinImg, douyinViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
