/*
 * Binds the item_local_search layout: inflate builds the tree, and bind resolves three children by
 * id into fields. imgSearchClear is kept as a plain View, so any view class may carry that id,
 * while imgSearchOval and tvSearchTitle are cast and must really be an ImageView and a TextView.
 * bind throws instead of returning a partial binding.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.search.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLocalSearchBinding implements ViewBinding {
    /**
     * Declared as View, so bind applies no cast to it.
     */
    public final View imgSearchClear;
    public final ImageView imgSearchOval;
    private final ConstraintLayout rootView;
    public final TextView tvSearchTitle;

    private ItemLocalSearchBinding(ConstraintLayout rootView, View imgSearchClear, ImageView imgSearchOval, TextView tvSearchTitle) {
        this.rootView = rootView;
        this.imgSearchClear = imgSearchClear;
        this.imgSearchOval = imgSearchOval;
        this.tvSearchTitle = tvSearchTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemLocalSearchBinding inflate(LayoutInflater inflater) {
        // No parent means the root's layout_ attributes yield no LayoutParams until a container
        // supplies them.
        return inflate(inflater, null, false);
    }

    public static ItemLocalSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root; parent only
        // shapes its LayoutParams, and attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_local_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLocalSearchBinding bind(View rootView) {
        // id is advanced before each lookup so the error message below names exactly the view that
        // was not found.
        int id = R.id.img_search_clear;
        View imgSearchClear = rootView.findViewById(R.id.img_search_clear);
        if (imgSearchClear != null) {
            id = R.id.img_search_oval;
            ImageView imgSearchOval = (ImageView) rootView.findViewById(R.id.img_search_oval);
            if (imgSearchOval != null) {
                id = R.id.tv_search_title;
                TextView tvSearchTitle = (TextView) rootView.findViewById(R.id.tv_search_title);
                if (tvSearchTitle != null) {
                    return new ItemLocalSearchBinding((ConstraintLayout) rootView, imgSearchClear, imgSearchOval, tvSearchTitle);
                }
            }
        }
        // Example: if img_search_oval is missing, the first check passes, id was set to
        // R.id.img_search_oval, and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
