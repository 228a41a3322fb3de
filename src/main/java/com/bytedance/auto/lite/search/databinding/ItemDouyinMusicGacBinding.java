/*
 * Binds a variant music item layout that adds two ConstraintLayout Guidelines, searchGuideCenter
 * and searchGuideEnd, to the background, card, image and four text views. Either inflate overload
 * inflates the layout and calls bind. bind resolves nine ids in a fixed order and builds the
 * instance only when every one is found. Otherwise it throws NullPointerException carrying the
 * resource name of the first missing id.
 */
package com.bytedance.auto.lite.search.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.search.R;

public final class ItemDouyinMusicGacBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View audioCenterBg;

    @NonNull
    public final ImageView audioImage;

    @NonNull
    public final CardView cardAudioImage;

    /**
     * A Guideline is a ConstraintLayout helper that only positions other views, yet bind still
     * requires it to be present.
     */
    @NonNull
    public final Guideline searchGuideCenter;

    @NonNull
    public final Guideline searchGuideEnd;

    @NonNull
    public final TextView tvAudioUse;

    @NonNull
    public final TextView tvMusicName;

    @NonNull
    public final TextView tvMusicTime;

    @NonNull
    public final TextView tvMusicUser;

    /**
     * The constructor is private, so bind is the only way to get an instance, and it passes only
     * views that were found.
     */
    private ItemDouyinMusicGacBinding(@NonNull ConstraintLayout rootView,
            @NonNull View audioCenterBg, @NonNull ImageView audioImage,
            @NonNull CardView cardAudioImage, @NonNull Guideline searchGuideCenter,
            @NonNull Guideline searchGuideEnd, @NonNull TextView tvAudioUse,
            @NonNull TextView tvMusicName, @NonNull TextView tvMusicTime,
            @NonNull TextView tvMusicUser) {
        this.rootView = rootView;
        this.audioCenterBg = audioCenterBg;
        this.audioImage = audioImage;
        this.cardAudioImage = cardAudioImage;
        this.searchGuideCenter = searchGuideCenter;
        this.searchGuideEnd = searchGuideEnd;
        this.tvAudioUse = tvAudioUse;
        this.tvMusicName = tvMusicName;
        this.tvMusicTime = tvMusicTime;
        this.tvMusicUser = tvMusicUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Results in a detached root with no parent layout params, since parent is null and attaching
     * is off.
     */
    @NonNull
    public static ItemDouyinMusicGacBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated unattached and then added by addView if attachToParent is true,
     * which requires parent to be non-null.
     */
    @NonNull
    public static ItemDouyinMusicGacBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_douyin_music_gac, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDouyinMusicGacBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.audio_center_bg;
            View audioCenterBg = rootView.findViewById(id);
            if (audioCenterBg == null) {
                break missingId;
            }

            id = R.id.audio_image;
            ImageView audioImage = rootView.findViewById(id);
            if (audioImage == null) {
                break missingId;
            }

            id = R.id.card_audio_image;
            CardView cardAudioImage = rootView.findViewById(id);
            if (cardAudioImage == null) {
                break missingId;
            }

            // The Guideline lookups come between the card and the text views, so a layout missing
            // both search_guide_center and tv_music_name reports search_guide_center.
            id = R.id.search_guide_center;
            Guideline searchGuideCenter = rootView.findViewById(id);
            if (searchGuideCenter == null) {
                break missingId;
            }

            id = R.id.search_guide_end;
            Guideline searchGuideEnd = rootView.findViewById(id);
            if (searchGuideEnd == null) {
                break missingId;
            }

            id = R.id.tv_audio_use;
            TextView tvAudioUse = rootView.findViewById(id);
            if (tvAudioUse == null) {
                break missingId;
            }

            id = R.id.tv_music_name;
            TextView tvMusicName = rootView.findViewById(id);
            if (tvMusicName == null) {
                break missingId;
            }

            id = R.id.tv_music_time;
            TextView tvMusicTime = rootView.findViewById(id);
            if (tvMusicTime == null) {
                break missingId;
            }

            id = R.id.tv_music_user;
            TextView tvMusicUser = rootView.findViewById(id);
            if (tvMusicUser == null) {
                break missingId;
            }

            // rootView is cast only at this point; a root of another type passes every lookup and
            // then throws ClassCastException.
            return new ItemDouyinMusicGacBinding((ConstraintLayout) rootView, audioCenterBg, audioImage, cardAudioImage,
                    searchGuideCenter, searchGuideEnd, tvAudioUse, tvMusicName, tvMusicTime, tvMusicUser);
        }
        // The break leaves id on the failed lookup; for a missing search_guide_end,
        // getResourceName yields a name of the form package:id/search_guide_end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
