/*
 * Binds the main_activity_changan_c211 screen: a ConstraintLayout root holding one AudioBar view
 * and seven included layouts, each wrapped in its own binding class. inflate creates the tree
 * unattached, optionally adds it to the parent, then calls bind. bind finds each include by id in
 * a fixed order and binds it at once with that include's own bind. A failure inside a nested bind
 * therefore surfaces before later ids are looked up. An id that is not found aborts with a
 * NullPointerException naming it.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.audiobar.AudioBar;

import androidx.viewbinding.ViewBinding;

public final class MainActivityChanganC211Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child binding for the audio card include, already fully bound when this object is built.
   */
  @NonNull
  public final AudioCardviewBinding audioCardview;

  /**
   * The only plain view field; every other field is a child binding.
   */
  @NonNull
  public final AudioBar audioLayoutBg;

  @NonNull
  public final IncludeMotorViewBinding carCardview;

  @NonNull
  public final CinemaCardviewBinding cinemaCardview;

  @NonNull
  public final DouyinCardviewBinding douyinCardview2;

  @NonNull
  public final IncludeHomeViewBinding includeHome;

  /**
   * Built by IncludeUserC211Binding.bind, so its name text, card and image are known to be
   * present.
   */
  @NonNull
  public final IncludeUserC211Binding includeUser;

  @NonNull
  public final ShortvideoCardviewBinding shortvideoCardview;

  private MainActivityChanganC211Binding(@NonNull ConstraintLayout rootView,
      @NonNull AudioCardviewBinding audioCardview, @NonNull AudioBar audioLayoutBg,
      @NonNull IncludeMotorViewBinding carCardview, @NonNull CinemaCardviewBinding cinemaCardview,
      @NonNull DouyinCardviewBinding douyinCardview2, @NonNull IncludeHomeViewBinding includeHome,
      @NonNull IncludeUserC211Binding includeUser,
      @NonNull ShortvideoCardviewBinding shortvideoCardview) {
    this.rootView = rootView;
    this.audioCardview = audioCardview;
    this.audioLayoutBg = audioLayoutBg;
    this.carCardview = carCardview;
    this.cinemaCardview = cinemaCardview;
    this.douyinCardview2 = douyinCardview2;
    this.includeHome = includeHome;
    this.includeUser = includeUser;
    this.shortvideoCardview = shortvideoCardview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityChanganC211Binding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and no attaching, so XML root layout params are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityChanganC211Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; attaching is left to addView below.
    View root = inflater.inflate(R.layout.main_activity_changan_c211, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityChanganC211Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below; an included layout is
    // bound as soon as it is found.
    int id;
    // Labeled block: each missing view breaks out with id still set to the id that was not found.
    missingId: {
      id = R.id.audio_cardview;
      // findViewById searches the whole tree below rootView, so an include is found at any depth.
      View audioCardview = rootView.findViewById(id);
      if (audioCardview == null) {
        break missingId;
      }
      // Binding right away means a missing view inside the include throws from its own bind,
      // naming that inner id, before the remaining ids here are checked.
      AudioCardviewBinding binding_audioCardview = AudioCardviewBinding.bind(audioCardview);

      id = R.id.audio_layout_bg;
      // The generic findViewById result is cast to AudioBar at this assignment, so a view of
      // another type under this id throws ClassCastException.
      AudioBar audioLayoutBg = rootView.findViewById(id);
      if (audioLayoutBg == null) {
        break missingId;
      }

      id = R.id.car_cardview;
      View carCardview = rootView.findViewById(id);
      if (carCardview == null) {
        break missingId;
      }
      IncludeMotorViewBinding binding_carCardview = IncludeMotorViewBinding.bind(carCardview);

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

      id = R.id.include_home;
      View includeHome = rootView.findViewById(id);
      if (includeHome == null) {
        break missingId;
      }
      IncludeHomeViewBinding binding_includeHome = IncludeHomeViewBinding.bind(includeHome);

      id = R.id.include_user;
      View includeUser = rootView.findViewById(id);
      if (includeUser == null) {
        break missingId;
      }
      // IncludeUserC211Binding.bind casts this view to ConstraintLayout, so include_user must
      // resolve to one.
      IncludeUserC211Binding binding_includeUser = IncludeUserC211Binding.bind(includeUser);

      id = R.id.shortvideo_cardview;
      View shortvideoCardview = rootView.findViewById(id);
      if (shortvideoCardview == null) {
        break missingId;
      }
      ShortvideoCardviewBinding binding_shortvideoCardview = ShortvideoCardviewBinding.bind(shortvideoCardview);

      // Requires the root passed in to be a ConstraintLayout; otherwise this cast throws.
      return new MainActivityChanganC211Binding((ConstraintLayout) rootView, binding_audioCardview,
          audioLayoutBg, binding_carCardview, binding_cinemaCardview, binding_douyinCardview2,
          binding_includeHome, binding_includeUser, binding_shortvideoCardview);
    }
    // id holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
