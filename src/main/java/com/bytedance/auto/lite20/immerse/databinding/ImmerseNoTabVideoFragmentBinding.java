/*
 * Wraps the views of the immerse_no_tab_video_fragment layout. These are the same five views as in
 * the audio variant plus a second fragment container, immerseMediaInfoFragment. inflate creates
 * the layout without attaching it, optionally adds it to the given parent, and passes the root to
 * bind. bind finds the six children by id in a fixed order and stores them with the
 * ConstraintLayout root. The first one that cannot be found stops the process with a
 * NullPointerException that names its resource id.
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

public final class ImmerseNoTabVideoFragmentBinding implements ViewBinding {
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

    @NonNull
    public final FragmentContainerView immerseMediaInfoFragment;

    /**
     * Private; only bind constructs instances, after confirming that all six views exist.
     */
    private ImmerseNoTabVideoFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineHorizon, @NonNull FragmentContainerView immerseFeedSection,
            @NonNull ImmersePlayFinishLayout immerseFinishLayout,
            @NonNull BackView immerseFragmentBtnBack, @NonNull LoadingStatusView immerseLoading,
            @NonNull FragmentContainerView immerseMediaInfoFragment) {
        this.rootView = rootView;
        this.guidelineHorizon = guidelineHorizon;
        this.immerseFeedSection = immerseFeedSection;
        this.immerseFinishLayout = immerseFinishLayout;
        this.immerseFragmentBtnBack = immerseFragmentBtnBack;
        this.immerseLoading = immerseLoading;
        this.immerseMediaInfoFragment = immerseMediaInfoFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImmerseNoTabVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImmerseNoTabVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater returns the layout root itself. bind searches
        // from that root, and the parent receives it only through the explicit addView below.
        View root = inflater.inflate(R.layout.immerse_no_tab_video_fragment, parent, false);
        // If attachToParent is true and parent is null, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImmerseNoTabVideoFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order and each stores its id first. If both
        // immerse_loading and immerse_media_info_fragment were missing, the message would name
        // immerse_loading.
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

            // This lookup is the only one the audio variant does not perform.
            id = R.id.immerse_media_info_fragment;
            FragmentContainerView immerseMediaInfoFragment = rootView.findViewById(id);
            if (immerseMediaInfoFragment == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a differently typed root fails here even if
            // all children were found.
            return new ImmerseNoTabVideoFragmentBinding((ConstraintLayout) rootView, guidelineHorizon,
                    immerseFeedSection, immerseFinishLayout, immerseFragmentBtnBack, immerseLoading,
                    immerseMediaInfoFragment);
        }
        // Turns the failing id into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
