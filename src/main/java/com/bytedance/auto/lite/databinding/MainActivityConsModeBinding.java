/*
 * Gives typed access to every required view of the main_activity_cons_mode layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child by id, wraps the four included card layouts in their own binding
 * objects, and hands everything to the private constructor. Each field is final and set once. bind
 * either returns a complete object or throws, so a partly filled binding is never returned.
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
 * The root must be a ConstraintLayout. Four public fields hold nested bindings rather than views,
 * and the rest are plain views, all non-null once construction finishes.
 */
public final class MainActivityConsModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of an included layout, built from the view found under
   * R.id.audio_cardview, not that view itself; the same holds for the cinema, douyinCardview2 and
   * shortvideo fields.
   */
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
   * These guidelines are exposed like any other view, so code can read or move their positions at
   * run time through this binding.
   */
  @NonNull
  public final Guideline largeGuideCenterEnd;

  @NonNull
  public final Guideline largeGuideCenterStart;

  @NonNull
  public final Guideline largeGuideEnd;

  @NonNull
  public final Guideline largeGuideStart;

  @NonNull
  public final Guideline mainGuideCenter;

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
  public final View viewVertical;

  /**
   * The constructor is private, so instances come only from bind, and every instance has passed
   * all of its lookups.
   */
  private MainActivityConsModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioCardviewBinding audioCardview, @NonNull AudioBar audioLayoutBg,
      @NonNull CardView carCardview, @NonNull CinemaCardviewBinding cinemaCardview,
      @NonNull DouyinCardviewBinding douyinCardview2, @NonNull ImageView imgCarIcon,
      @NonNull Guideline largeGuideCenterEnd, @NonNull Guideline largeGuideCenterStart,
      @NonNull Guideline largeGuideEnd, @NonNull Guideline largeGuideStart,
      @NonNull Guideline mainGuideCenter, @NonNull View mainTitleBar,
      @NonNull TitleImageView searchImg, @NonNull ShortvideoCardviewBinding shortvideoCardview,
      @NonNull TextView tvUserName, @NonNull ImageView userImg, @NonNull View viewVertical) {
    this.rootView = rootView;
    this.audioCardview = audioCardview;
    this.audioLayoutBg = audioLayoutBg;
    this.carCardview = carCardview;
    this.cinemaCardview = cinemaCardview;
    this.douyinCardview2 = douyinCardview2;
    this.imgCarIcon = imgCarIcon;
    this.largeGuideCenterEnd = largeGuideCenterEnd;
    this.largeGuideCenterStart = largeGuideCenterStart;
    this.largeGuideEnd = largeGuideEnd;
    this.largeGuideStart = largeGuideStart;
    this.mainGuideCenter = mainGuideCenter;
    this.mainTitleBar = mainTitleBar;
    this.searchImg = searchImg;
    this.shortvideoCardview = shortvideoCardview;
    this.tvUserName = tvUserName;
    this.userImg = userImg;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was given to bind, typed as the ConstraintLayout it was
    // cast to there.
    return rootView;
  }

  @NonNull
  public static MainActivityConsModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached, so the
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityConsModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attachment
    // is always false here. Attaching happens below instead, because LayoutInflater.inflate with
    // attach true would return the parent rather than the new root.
    View root = inflater.inflate(R.layout.main_activity_cons_mode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the root is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in a fixed order and reports only the first one missing. Views named in the
   * layout but not listed here are not checked.
   */
  @NonNull
  public static MainActivityConsModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.audio_cardview;
      View audioCardview = rootView.findViewById(id);
      if (audioCardview == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup. A view missing inside the audio card
      // therefore throws from AudioCardviewBinding.bind before any later top-level view is
      // checked.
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
      DouyinCardviewBinding binding_douyinCardview2 = DouyinCardviewBinding.bind(douyinCardview2);

      id = R.id.img_car_icon;
      ImageView imgCarIcon = rootView.findViewById(id);
      if (imgCarIcon == null) {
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

      id = R.id.main_guide_center;
      Guideline mainGuideCenter = rootView.findViewById(id);
      if (mainGuideCenter == null) {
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

      id = R.id.view_vertical;
      View viewVertical = rootView.findViewById(id);
      if (viewVertical == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after every lookup succeeded.
      return new MainActivityConsModeBinding((ConstraintLayout) rootView, binding_audioCardview,
          audioLayoutBg, carCardview, binding_cinemaCardview, binding_douyinCardview2, imgCarIcon,
          largeGuideCenterEnd, largeGuideCenterStart, largeGuideEnd, largeGuideStart,
          mainGuideCenter, mainTitleBar, searchImg, binding_shortvideoCardview, tvUserName, userImg,
          viewVertical);
    }
    // This is reached only by a break, and id still holds the failed lookup. For example, if
    // car_cardview is absent, id is R.id.car_cardview and the message ends with its full name in
    // the package:id/car_cardview form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
