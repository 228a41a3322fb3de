/*
 * Binds a main screen ConstraintLayout that mixes four included cards with directly held views:
 * six Guidelines, three ImageViews, a TitleImageView, two TextViews and a plain View. bind
 * resolves seventeen child IDs in a fixed sequence; included cards are handed to their own binding
 * classes as soon as they are found, while the others are cast to the declared field type. A
 * single id variable follows the sequence, so the NullPointerException thrown at the end names the
 * first ID that could not be found. inflate and inflate-with-parent both feed their view into
 * bind.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;

import androidx.viewbinding.ViewBinding;

public final class MainActivityConsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Nested binding over an included card; AudioCardviewBinding.bind builds it from the include's
     * root, and the card's children are reached through it.
     */
    @NonNull
    public final AudioCardviewBinding audioCardview;
    @NonNull
    public final CinemaCardviewBinding cinemaCardview;
    @NonNull
    public final DouyinCardviewBinding douyinCardview2;
    /**
     * The six Guidelines are required by bind and kept as fields for code that needs the layout's
     * anchors; nothing shown here reads them.
     */
    @NonNull
    public final Guideline guideCenter;
    @NonNull
    public final Guideline guideCenterEnd;
    @NonNull
    public final Guideline guideCenterStart;
    @NonNull
    public final Guideline guideEnd;
    @NonNull
    public final Guideline guideStart;
    @NonNull
    public final ImageView homeImg;
    @NonNull
    public final ImageView imgCarIcon;
    /**
     * Declared as TitleImageView, so bind's cast requires that exact type at search_img; a plain
     * ImageView there would throw ClassCastException.
     */
    @NonNull
    public final TitleImageView searchImg;
    @NonNull
    public final ShortvideoCardviewBinding shortvideoCardview;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final ImageView userImg;
    /**
     * Held as a plain View because bind never casts it; any view type at view_user satisfies the
     * lookup.
     */
    @NonNull
    public final View viewUser;

    /**
     * Parameter order follows the argument list in bind exactly; the Guidelines arrive as
     * guideline to guideline5 for center, center end, center start, end and start, and guideline6
     * for the top guideline, so reordering either side silently swaps fields of the same type.
     */
    private MainActivityConsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AudioCardviewBinding audioCardviewBinding, @NonNull CinemaCardviewBinding cinemaCardviewBinding, @NonNull DouyinCardviewBinding douyinCardviewBinding, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TitleImageView titleImageView, @NonNull ShortvideoCardviewBinding shortvideoCardviewBinding, @NonNull Guideline guideline6, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView3, @NonNull View view) {
        this.rootView = constraintLayout;
        this.audioCardview = audioCardviewBinding;
        this.cinemaCardview = cinemaCardviewBinding;
        this.douyinCardview2 = douyinCardviewBinding;
        this.guideCenter = guideline;
        this.guideCenterEnd = guideline2;
        this.guideCenterStart = guideline3;
        this.guideEnd = guideline4;
        this.guideStart = guideline5;
        this.homeImg = imageView;
        this.imgCarIcon = imageView2;
        this.searchImg = titleImageView;
        this.shortvideoCardview = shortvideoCardviewBinding;
        this.topGuideline = guideline6;
        this.tvUser = textView;
        this.tvUserName = textView2;
        this.userImg = imageView3;
        this.viewUser = view;
    }

    @NonNull
    public static MainActivityConsBinding bind(@NonNull View view) {
        // id is updated before each lookup; at the throw it holds the ID of the lookup that
        // returned null, e.g. R.id.home_img if every earlier lookup succeeded and home_img did
        // not.
        int id = R.id.audio_cardview;
        View findViewById = view.findViewById(R.id.audio_cardview);
        if (findViewById != null) {
            // Built immediately once found, so the included card's own requirements are enforced
            // before the outer walk continues to cinema_cardview.
            AudioCardviewBinding bind = AudioCardviewBinding.bind(findViewById);
            id = R.id.cinema_cardview;
            View findViewById2 = view.findViewById(R.id.cinema_cardview);
            if (findViewById2 != null) {
                CinemaCardviewBinding bind2 = CinemaCardviewBinding.bind(findViewById2);
                id = R.id.douyin_cardview2;
                View findViewById3 = view.findViewById(R.id.douyin_cardview2);
                if (findViewById3 != null) {
                    DouyinCardviewBinding bind3 = DouyinCardviewBinding.bind(findViewById3);
                    id = R.id.guide_center;
                    Guideline guideline = (Guideline) view.findViewById(R.id.guide_center);
                    if (guideline != null) {
                        id = R.id.guide_center_end;
                        Guideline guideline2 = (Guideline) view.findViewById(R.id.guide_center_end);
                        if (guideline2 != null) {
                            id = R.id.guide_center_start;
                            Guideline guideline3 = (Guideline) view.findViewById(R.id.guide_center_start);
                            if (guideline3 != null) {
                                id = R.id.guide_end;
                                Guideline guideline4 = (Guideline) view.findViewById(R.id.guide_end);
                                if (guideline4 != null) {
                                    id = R.id.guide_start;
                                    Guideline guideline5 = (Guideline) view.findViewById(R.id.guide_start);
                                    if (guideline5 != null) {
                                        id = R.id.home_img;
                                        // Direct casts from here on must match the declared types;
                                        // a wrong view type at one of these IDs raises
                                        // ClassCastException, not the missing-view error.
                                        ImageView imageView = (ImageView) view.findViewById(R.id.home_img);
                                        if (imageView != null) {
                                            id = R.id.img_car_icon;
                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.img_car_icon);
                                            if (imageView2 != null) {
                                                id = R.id.search_img;
                                                TitleImageView titleImageView = (TitleImageView) view.findViewById(R.id.search_img);
                                                if (titleImageView != null) {
                                                    id = R.id.shortvideo_cardview;
                                                    View findViewById4 = view.findViewById(R.id.shortvideo_cardview);
                                                    if (findViewById4 != null) {
                                                        // Unlike the last include in the other main-screen
                                                        // binding, this nested bind runs mid-sequence,
                                                        // before the top_guideline and user views are
                                                        // checked.
                                                        ShortvideoCardviewBinding bind4 = ShortvideoCardviewBinding.bind(findViewById4);
                                                        id = R.id.top_guideline;
                                                        Guideline guideline6 = (Guideline) view.findViewById(R.id.top_guideline);
                                                        if (guideline6 != null) {
                                                            id = R.id.tv_user;
                                                            TextView textView = (TextView) view.findViewById(R.id.tv_user);
                                                            if (textView != null) {
                                                                id = R.id.tv_user_name;
                                                                TextView textView2 = (TextView) view.findViewById(R.id.tv_user_name);
                                                                if (textView2 != null) {
                                                                    id = R.id.user_img;
                                                                    ImageView imageView3 = (ImageView) view.findViewById(R.id.user_img);
                                                                    if (imageView3 != null) {
                                                                        id = R.id.view_user;
                                                                        // The final required lookup; no cast follows, so
                                                                        // only its presence matters.
                                                                        View findViewById5 = view.findViewById(R.id.view_user);
                                                                        if (findViewById5 != null) {
                                                                            // Only reached when all seventeen checks pass; the
                                                                            // root is cast to ConstraintLayout here, so a
                                                                            // different root type fails at this point.
                                                                            return new MainActivityConsBinding((ConstraintLayout) view, bind, bind2, bind3, guideline, guideline2, guideline3, guideline4, guideline5, imageView, imageView2, titleImageView, bind4, guideline6, textView, textView2, imageView3, findViewById5);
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
                    }
                }
            }
        }
        // getResourceName turns the ID left in id into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MainActivityConsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attaching, so the returned root carries no parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainActivityConsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only supplies layout parameters; when z is true the
        // view is added afterwards, which needs a non-null viewGroup, and bind then runs on the
        // same view either way.
        View inflate = layoutInflater.inflate(R.layout.main_activity_cons, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
