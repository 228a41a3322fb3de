/*
 * Wraps the views of the immerse_play_finish_layout layout: a background image, a finish text and
 * a replay text. Unlike the fragment bindings, inflate requires a parent, inflates the layout
 * directly into it, and binds with that parent as the root. bind finds the three children by id.
 * The first missing child raises a NullPointerException that names its resource id.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.auto.lite20.immerse.R;

public final class ImmersePlayFinishLayoutBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView immerseFinishBackground;

    @NonNull
    public final TextView immersePlayFinishTx;

    @NonNull
    public final TextView immerseReplayTx;

    private ImmersePlayFinishLayoutBinding(@NonNull View rootView,
            @NonNull ImageView immerseFinishBackground, @NonNull TextView immersePlayFinishTx,
            @NonNull TextView immerseReplayTx) {
        this.rootView = rootView;
        this.immerseFinishBackground = immerseFinishBackground;
        this.immersePlayFinishTx = immersePlayFinishTx;
        this.immerseReplayTx = immerseReplayTx;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no parentless overload; the layout is always inflated into an existing parent.
     */
    @NonNull
    public static ImmersePlayFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail here with the message "parent", instead of
        // failing inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to the parent. Because of that, bind receives the
        // parent, and the lookups and getRoot both refer to the parent.
        inflater.inflate(R.layout.immerse_play_finish_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ImmersePlayFinishLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so the exception reports the first child that was
        // not found.
        missingId: {
            id = R.id.immerse_finish_background;
            ImageView immerseFinishBackground = rootView.findViewById(id);
            if (immerseFinishBackground == null) {
                break missingId;
            }

            id = R.id.immerse_play_finish_tx;
            TextView immersePlayFinishTx = rootView.findViewById(id);
            if (immersePlayFinishTx == null) {
                break missingId;
            }

            id = R.id.immerse_replay_tx;
            TextView immerseReplayTx = rootView.findViewById(id);
            if (immerseReplayTx == null) {
                break missingId;
            }

            return new ImmersePlayFinishLayoutBinding(rootView, immerseFinishBackground, immersePlayFinishTx,
                    immerseReplayTx);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
