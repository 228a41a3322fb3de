/*
 * Binds the main_activity_guangqi layout to typed fields in the same way as
 * MainActivityConsModeBinding, but with a different view set: it adds imgGotoLogin and viewUser
 * and drops mainGuideCenter and viewVertical. Inflation always goes through bind. bind checks each
 * required id in turn, builds nested bindings for the four included cards, and either constructs a
 * fully populated immutable object or throws on the first missing view.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.audiobar.AudioBar;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Every public field is final and non-null. The four card fields are nested bindings whose roots
 * are the included views.
 */
public final class MainActivityGuangqiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioCardviewBinding audioCardview;

  @NonNull
  public final AudioBar audioLayoutBg;

  @NonNull
  public final CardView carCardview;

  @NonNull
  public final CinemaCardviewBinding cinemaCardview;

  @NonNull
  public final DouyinCardviewBinding douyinCardview2;

  @NonNull
  public final ImageView imgCarIcon;

  /**
   * This field and viewUser exist only in this variant, so code shared with the cons-mode screen
   * cannot reach them through a common type.
   */
  @NonNull
  public final ImageView imgGotoLogin;

  @NonNull
  public final Guideline largeGuideCenterEnd;

  @NonNull
  public final Guideline largeGuideCenterStart;

  @NonNull
  public final Guideline largeGuideEnd;

  @NonNull
  public final Guideline largeGuideStart;

  @NonNull
  public final View mainTitleBar;

  @NonNull
  public final TitleImageView searchImg;

  @NonNull
  public final ShortvideoCardviewBinding shortvideoCardview;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final View viewUser;

  /**
   * The constructor is private, so the only way in is bind, which guarantees every argument was
   * found.
   */
  private MainActivityGuangqiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioCardviewBinding audioCardview, @NonNull AudioBar audioLayoutBg,
      @NonNull CardView carCardview, @NonNull CinemaCardviewBinding cinemaCardview,
      @NonNull DouyinCardviewBinding douyinCardview2, @NonNull ImageView imgCarIcon,
      @NonNull ImageView imgGotoLogin, @NonNull Guideline largeGuideCenterEnd,
      @NonNull Guideline largeGuideCenterStart, @NonNull Guideline largeGuideEnd,
      @NonNull Guideline largeGuideStart, @NonNull View mainTitleBar,
      @NonNull TitleImageView searchImg, @NonNull ShortvideoCardviewBinding shortvideoCardview,
      @NonNull TextView tvUserName, @NonNull ImageView userImg, @NonNull View viewUser) {
    this.rootView = rootView;
    this.audioCardview = audioCardview;
    this.audioLayoutBg = audioLayoutBg;
    this.carCardview = carCardview;
    this.cinemaCardview = cinemaCardview;
    this.douyinCardview2 = douyinCardview2;
    this.imgCarIcon = imgCarIcon;
    this.imgGotoLogin = imgGotoLogin;
    this.largeGuideCenterEnd = largeGuideCenterEnd;
    this.largeGuideCenterStart = largeGuideCenterStart;
    this.largeGuideEnd = largeGuideEnd;
    this.largeGuideStart = largeGuideStart;
    this.mainTitleBar = mainTitleBar;
    this.searchImg = searchImg;
    this.shortvideoCardview = shortvideoCardview;
    this.tvUserName = tvUserName;
    this.userImg = userImg;
    this.viewUser = viewUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MainActivityGuangqiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without parent layout params; the caller must add getRoot()
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGuangqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become real layout params while attaching
    // is deferred. That keeps the returned view the new root, not the parent that LayoutInflater
    // returns when attaching.
    View root = inflater.inflate(R.layout.main_activity_guangqi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null. Nested card bindings may throw
   * their own error for views inside them before the remaining top-level ids are checked.
   */
  @NonNull
  public static MainActivityGuangqiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.audio_cardview;
      View audioCardview = rootView.findViewById(id);
      if (audioCardview == null) {
        break missingId;
      }
      AudioCardviewBinding binding_audioCardview = AudioCardviewBinding.bind(audioCardview);

      id = R.id.audio_layout_bg;
      AudioBar audioLayoutBg = rootView.findViewById(id);
      if (audioLayoutBg == null) {
        break missingId;
      }

      id = R.id.car_cardview;
      CardView carCardview = rootView.findViewById(id);
      if (carCardview == null) {
        break missingId;
      }

      id = R.id.cinema_cardview;
      View cinemaCardview = rootView.findViewById(id);
      if (cinemaCardview == null) {
        break missingId;
      }
      CinemaCardviewBinding binding_cinemaCardview = CinemaCardviewBinding.bind(cinemaCardview);

      id = R.id.douyin_cardview2;
      View douyinCardview2 = rootView.findViewById(id);
      if (douyinCardview2 == null) {
        break missingId;
      }
      // Each included card is bound right after it is found, so its inner views are checked before
      // img_car_icon and the later ids.
      DouyinCardviewBinding binding_douyinCardview2 = DouyinCardviewBinding.bind(douyinCardview2);

      id = R.id.img_car_icon;
      ImageView imgCarIcon = rootView.findViewById(id);
      if (imgCarIcon == null) {
        break missingId;
      }

      id = R.id.img_goto_login;
      ImageView imgGotoLogin = rootView.findViewById(id);
      if (imgGotoLogin == null) {
        break missingId;
      }

      id = R.id.large_guide_center_end;
      Guideline largeGuideCenterEnd = rootView.findViewById(id);
      if (largeGuideCenterEnd == null) {
        break missingId;
      }

      id = R.id.large_guide_center_start;
      Guideline largeGuideCenterStart = rootView.findViewById(id);
      if (largeGuideCenterStart == null) {
        break missingId;
      }

      id = R.id.large_guide_end;
      Guideline largeGuideEnd = rootView.findViewById(id);
      if (largeGuideEnd == null) {
        break missingId;
      }

      id = R.id.large_guide_start;
      Guideline largeGuideStart = rootView.findViewById(id);
      if (largeGuideStart == null) {
        break missingId;
      }

      id = R.id.main_title_bar;
      View mainTitleBar = rootView.findViewById(id);
      if (mainTitleBar == null) {
        break missingId;
      }

      id = R.id.search_img;
      TitleImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.shortvideo_cardview;
      View shortvideoCardview = rootView.findViewById(id);
      if (shortvideoCardview == null) {
        break missingId;
      }
      ShortvideoCardviewBinding binding_shortvideoCardview = ShortvideoCardviewBinding.bind(shortvideoCardview);

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_img;
      ImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.view_user;
      View viewUser = rootView.findViewById(id);
      if (viewUser == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout; otherwise a
      // ClassCastException replaces the missing-view error.
      return new MainActivityGuangqiBinding((ConstraintLayout) rootView, binding_audioCardview,
          audioLayoutBg, carCardview, binding_cinemaCardview, binding_douyinCardview2, imgCarIcon,
          imgGotoLogin, largeGuideCenterEnd, largeGuideCenterStart, largeGuideEnd, largeGuideStart,
          mainTitleBar, searchImg, binding_shortvideoCardview, tvUserName, userImg, viewUser);
    }
    // id holds whichever lookup failed. For example, a layout without img_goto_login stops after
    // img_car_icon succeeds, and the message names the img_goto_login resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
