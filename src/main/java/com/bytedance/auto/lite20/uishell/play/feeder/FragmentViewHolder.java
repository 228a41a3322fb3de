/*
 * Makes RecyclerView holders whose item view is an empty FrameLayout that fills its parent, for
 * content added later through getContainer.
 */
package com.bytedance.auto.lite20.uishell.play.feeder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

final class FragmentViewHolder extends RecyclerView.ViewHolder {

    private FragmentViewHolder(FrameLayout container) {
        super(container);
    }

    static FragmentViewHolder create(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Each container gets its own runtime-unique id, so two holders' FrameLayouts never share
        // one.
        container.setId(ViewCompat.generateViewId());
        // Saving is off so this container's state is not kept under an id that is newly made for
        // each holder.
        container.setSaveEnabled(false);
        return new FragmentViewHolder(container);
    }

    FrameLayout getContainer() {
        return (FrameLayout) itemView;
    }
}
