/*
 * Binds the search_activity layout to ten child views and its ConstraintLayout root. inflate
 * builds the tree and bind resolves nine of the fields by id in a fixed order, casting each one.
 * searchLayout is not looked up at all: it is the root itself, so it and getRoot return the same
 * object. bind either returns a complete binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite.search.R;

import androidx.viewbinding.ViewBinding;

public final class SearchActivityBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so the view with this id must be a FrameLayout or a subclass of it, or
     * the cast in bind fails.
     */
    public final FrameLayout container;
    public final Guideline endVertical;
    public final View gqLeftBackView;
    public final ImageView imgSearchBack;
    private final ConstraintLayout rootView;
    public final View searchBg;
    /**
     * Kept as a plain View, so bind applies no cast and any view class may carry this id.
     */
    public final View searchClear;
    public final EditText searchEdit;
    /**
     * Always the same object as rootView; bind sets it by casting the root, not by searching for
     * an id.
     */
    public final ConstraintLayout searchLayout;
    public final Guideline startVertical;
    public final TextView tvSearch;

    private SearchActivityBinding(ConstraintLayout rootView, FrameLayout container, Guideline endVertical, View gqLeftBackView, ImageView imgSearchBack, View searchBg, View searchClear, EditText searchEdit, ConstraintLayout searchLayout, Guideline startVertical, TextView tvSearch) {
        this.rootView = rootView;
        this.container = container;
        this.endVertical = endVertical;
        this.gqLeftBackView = gqLeftBackView;
        this.imgSearchBack = imgSearchBack;
        this.searchBg = searchBg;
        this.searchClear = searchClear;
        this.searchEdit = searchEdit;
        this.searchLayout = searchLayout;
        this.startVertical = startVertical;
        this.tvSearch = tvSearch;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SearchActivityBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching, so no LayoutParams come from a parent.
        return inflate(inflater, null, false);
    }

    public static SearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, which bind needs; parent, if
        // given, only builds the root's LayoutParams.
        View root = inflater.inflate(R.layout.search_activity, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchActivityBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception below names the first view that was
        // not found.
        int id = R.id.container;
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.container);
        if (container != null) {
            id = R.id.end_vertical;
            Guideline endVertical = (Guideline) rootView.findViewById(R.id.end_vertical);
            if (endVertical != null) {
                id = R.id.gq_left_back_view;
                View gqLeftBackView = rootView.findViewById(R.id.gq_left_back_view);
                if (gqLeftBackView != null) {
                    id = R.id.img_search_back;
                    ImageView imgSearchBack = (ImageView) rootView.findViewById(R.id.img_search_back);
                    if (imgSearchBack != null) {
                        id = R.id.search_bg;
                        View searchBg = rootView.findViewById(R.id.search_bg);
                        if (searchBg != null) {
                            id = R.id.search_clear;
                            View searchClear = rootView.findViewById(R.id.search_clear);
                            if (searchClear != null) {
                                id = R.id.search_edit;
                                EditText searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
                                if (searchEdit != null) {
                                    // No lookup happens here, so id is not changed; this cast runs
                                    // before start_vertical and tv_search are checked, so a root
                                    // that is not a ConstraintLayout throws ClassCastException
                                    // first.
                                    ConstraintLayout searchLayout = (ConstraintLayout) rootView;
                                    id = R.id.start_vertical;
                                    Guideline startVertical = (Guideline) rootView.findViewById(R.id.start_vertical);
                                    if (startVertical != null) {
                                        id = R.id.tv_search;
                                        TextView tvSearch = (TextView) rootView.findViewById(R.id.tv_search);
                                        if (tvSearch != null) {
                                            // rootView is cast again for the private root field;
                                            // it is the same object as searchLayout.
                                            return new SearchActivityBinding((ConstraintLayout) rootView, container, endVertical, gqLeftBackView, imgSearchBack, searchBg, searchClear, searchEdit, searchLayout, startVertical, tvSearch);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if search_clear is missing, the first five checks pass, id was just set to
        // R.id.search_clear, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
