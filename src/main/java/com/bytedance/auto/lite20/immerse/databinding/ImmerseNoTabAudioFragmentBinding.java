/*
 * Wraps the views of the immerse_no_tab_audio_fragment layout: a horizontal guideline, a feed
 * fragment container, a play-finish layout, a back button and a loading view. inflate builds the
 * layout and hands the new root to bind. bind looks up each child by id and, if all are found,
 * stores them with the ConstraintLayout root. If any view is missing, no instance is created and a
 * NullPointerException names that id.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;

public final class ImmerseNoTabAudioFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineHorizon;

    @NonNull
    public final FragmentContainerView immerseFeedSection;

    @NonNull
    public final ImmersePlayFinishLayout immerseFinishLayout;

    @NonNull
    public final BackView immerseFragmentBtnBack;

    @NonNull
    public final LoadingStatusView immerseLoading;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every view.
     */
    private ImmerseNoTabAudioFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineHorizon, @NonNull FragmentContainerView immerseFeedSection,
            @NonNull ImmersePlayFinishLayout immerseFinishLayout,
            @NonNull BackView immerseFragmentBtnBack, @NonNull LoadingStatusView immerseLoading) {
        this.rootView = rootView;
        this.guidelineHorizon = guidelineHorizon;
        this.immerseFeedSection = immerseFeedSection;
        this.immerseFinishLayout = immerseFinishLayout;
        this.immerseFragmentBtnBack = immerseFragmentBtnBack;
        this.immerseLoading = immerseLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImmerseNoTabAudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImmerseNoTabAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the call returns the layout root rather than the
        // parent. bind then searches from that root, and the root is added to the parent
        // explicitly afterward.
        View root = inflater.inflate(R.layout.immerse_no_tab_audio_fragment, parent, false);
        // attachToParent set to true needs a non-null parent; with a null parent, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImmerseNoTabAudioFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a failed lookup breaks out with id still
        // naming the view. For example, if immerse_loading is absent, the exception text ends with
        // that id's full resource name.
        missingId: {
            id = R.id.guideline_horizon;
            Guideline guidelineHorizon = rootView.findViewById(id);
            if (guidelineHorizon == null) {
                break missingId;
            }

            id = R.id.immerse_feed_section;
            FragmentContainerView immerseFeedSection = rootView.findViewById(id);
            if (immerseFeedSection == null) {
                break missingId;
            }

            id = R.id.immerse_finish_layout;
            ImmersePlayFinishLayout immerseFinishLayout = rootView.findViewById(id);
            if (immerseFinishLayout == null) {
                break missingId;
            }

            id = R.id.immerse_fragment_btn_back;
            BackView immerseFragmentBtnBack = rootView.findViewById(id);
            if (immerseFragmentBtnBack == null) {
                break missingId;
            }

            id = R.id.immerse_loading;
            LoadingStatusView immerseLoading = rootView.findViewById(id);
            if (immerseLoading == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root must be a ConstraintLayout, or
            // the cast fails.
            return new ImmerseNoTabAudioFragmentBinding((ConstraintLayout) rootView, guidelineHorizon,
                    immerseFeedSection, immerseFinishLayout, immerseFragmentBtnBack, immerseLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
