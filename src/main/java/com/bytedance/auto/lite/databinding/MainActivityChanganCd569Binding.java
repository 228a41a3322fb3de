/*
 * Binds a main screen layout that is a ConstraintLayout made of several included cards, a custom
 * AudioBar and five Guidelines. bind walks the required IDs in a fixed order; each included layout
 * is found as a plain View and passed to its own binding's bind, so those nested bindings are
 * built while the walk is still in progress. The first lookup that returns null ends the walk with
 * a NullPointerException naming that ID. Callers then reach each card's inner views through the
 * nested binding fields rather than through this class.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.audiobar.AudioBar;

import androidx.viewbinding.ViewBinding;

public final class MainActivityChanganCd569Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A nested binding over the included audio card, built by AudioCardviewBinding.bind from the
     * include's root view; its own fields give access to the card's children.
     */
    @NonNull
    public final AudioCardviewBinding audioCardview;
    /**
     * Kept as the AudioBar type itself rather than a nested binding, because it is a single custom
     * view found by a direct cast.
     */
    @NonNull
    public final AudioBar audioLayoutBg;
    /**
     * Typed as IncludeMotorViewBinding although its ID is car_cardview, since bind hands the view
     * found at car_cardview to that class.
     */
    @NonNull
    public final IncludeMotorViewBinding carCardview;
    @NonNull
    public final CinemaCardviewBinding cinemaCardview;
    @NonNull
    public final DouyinCardviewBinding douyinCardview2;
    @NonNull
    public final IncludePhotoCd569Binding includeTakePhoto;
    @NonNull
    public final IncludeUserCd569Binding includeUser;
    /**
     * The five Guidelines are stored only so the layout's positioning anchors can be reached from
     * code; bind requires all of them even though nothing here reads them.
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
    public final ShortvideoCardviewBinding shortvideoCardview;

    /**
     * The parameter order must match the argument order of the single call in bind; guideline
     * through guideline5 land in the fields in the order center end, center start, end, start,
     * center.
     */
    private MainActivityChanganCd569Binding(@NonNull ConstraintLayout constraintLayout, @NonNull AudioCardviewBinding audioCardviewBinding, @NonNull AudioBar audioBar, @NonNull IncludeMotorViewBinding includeMotorViewBinding, @NonNull CinemaCardviewBinding cinemaCardviewBinding, @NonNull DouyinCardviewBinding douyinCardviewBinding, @NonNull IncludePhotoCd569Binding includePhotoCd569Binding, @NonNull IncludeUserCd569Binding includeUserCd569Binding, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ShortvideoCardviewBinding shortvideoCardviewBinding) {
        this.rootView = constraintLayout;
        this.audioCardview = audioCardviewBinding;
        this.audioLayoutBg = audioBar;
        this.carCardview = includeMotorViewBinding;
        this.cinemaCardview = cinemaCardviewBinding;
        this.douyinCardview2 = douyinCardviewBinding;
        this.includeTakePhoto = includePhotoCd569Binding;
        this.includeUser = includeUserCd569Binding;
        this.largeGuideCenterEnd = guideline;
        this.largeGuideCenterStart = guideline2;
        this.largeGuideEnd = guideline3;
        this.largeGuideStart = guideline4;
        this.mainGuideCenter = guideline5;
        this.shortvideoCardview = shortvideoCardviewBinding;
    }

    @NonNull
    public static MainActivityChanganCd569Binding bind(@NonNull View view) {
        // id is reassigned before every lookup, so whichever lookup returns null leaves its own ID
        // in id for the message at the end.
        int id = R.id.audio_cardview;
        View findViewById = view.findViewById(R.id.audio_cardview);
        if (findViewById != null) {
            // The nested bind runs as soon as its include is found, before any later outer lookup;
            // whatever that method requires of the include's children therefore applies here, in
            // this order.
            AudioCardviewBinding bind = AudioCardviewBinding.bind(findViewById);
            id = R.id.audio_layout_bg;
            // A direct cast: the view at audio_layout_bg must be an AudioBar, otherwise a
            // ClassCastException is raised instead of the missing-view error.
            AudioBar audioBar = (AudioBar) view.findViewById(R.id.audio_layout_bg);
            if (audioBar != null) {
                id = R.id.car_cardview;
                View findViewById2 = view.findViewById(R.id.car_cardview);
                if (findViewById2 != null) {
                    IncludeMotorViewBinding bind2 = IncludeMotorViewBinding.bind(findViewById2);
                    id = R.id.cinema_cardview;
                    View findViewById3 = view.findViewById(R.id.cinema_cardview);
                    if (findViewById3 != null) {
                        CinemaCardviewBinding bind3 = CinemaCardviewBinding.bind(findViewById3);
                        id = R.id.douyin_cardview2;
                        View findViewById4 = view.findViewById(R.id.douyin_cardview2);
                        if (findViewById4 != null) {
                            DouyinCardviewBinding bind4 = DouyinCardviewBinding.bind(findViewById4);
                            id = R.id.include_take_photo;
                            View findViewById5 = view.findViewById(R.id.include_take_photo);
                            if (findViewById5 != null) {
                                IncludePhotoCd569Binding bind5 = IncludePhotoCd569Binding.bind(findViewById5);
                                id = R.id.include_user;
                                View findViewById6 = view.findViewById(R.id.include_user);
                                if (findViewById6 != null) {
                                    IncludeUserCd569Binding bind6 = IncludeUserCd569Binding.bind(findViewById6);
                                    id = R.id.large_guide_center_end;
                                    // Guideline lookups cast directly, so each of these IDs must
                                    // belong to a Guideline in this layout.
                                    Guideline guideline = (Guideline) view.findViewById(R.id.large_guide_center_end);
                                    if (guideline != null) {
                                        id = R.id.large_guide_center_start;
                                        Guideline guideline2 = (Guideline) view.findViewById(R.id.large_guide_center_start);
                                        if (guideline2 != null) {
                                            id = R.id.large_guide_end;
                                            Guideline guideline3 = (Guideline) view.findViewById(R.id.large_guide_end);
                                            if (guideline3 != null) {
                                                id = R.id.large_guide_start;
                                                Guideline guideline4 = (Guideline) view.findViewById(R.id.large_guide_start);
                                                if (guideline4 != null) {
                                                    id = R.id.main_guide_center;
                                                    Guideline guideline5 = (Guideline) view.findViewById(R.id.main_guide_center);
                                                    if (guideline5 != null) {
                                                        id = R.id.shortvideo_cardview;
                                                        View findViewById7 = view.findViewById(R.id.shortvideo_cardview);
                                                        if (findViewById7 != null) {
                                                            // The last nested bind is called inline as a
                                                            // constructor argument, so it runs only after every
                                                            // other lookup has succeeded; the root is cast to
                                                            // ConstraintLayout here, at the very end.
                                                            return new MainActivityChanganCd569Binding((ConstraintLayout) view, bind, audioBar, bind2, bind3, bind4, bind5, bind6, guideline, guideline2, guideline3, guideline4, guideline5, ShortvideoCardviewBinding.bind(findViewById7));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the fourteen nested checks fails; getResourceName produces the
        // readable name of the ID left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MainActivityChanganCd569Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so nothing is attached and no parent layout parameters
        // are applied.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainActivityChanganCd569Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; when z is true the view is added by hand afterwards, and
        // viewGroup must then be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.main_activity_changan_cd569, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
