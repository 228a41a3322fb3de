/*
 * Binds the result_fragment layout to four children of its ConstraintLayout root: a plain View, a
 * Guideline, a RecyclerView and a ViewPager2. inflate builds the tree and bind looks the children
 * up by id, casting each to its field type. The binding only holds references; configuring the
 * RecyclerView and ViewPager2 is left to the caller. bind throws on the first missing id, so every
 * field is non-null.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.search.R;

import androidx.viewbinding.ViewBinding;

public final class ResultFragmentBinding implements ViewBinding {
    public final View gqLeftTabView;
    /**
     * A Guideline is a ConstraintLayout helper view used only for positioning; it is looked up
     * like any other child and must be present.
     */
    public final Guideline guideVerticalBegin;
    private final ConstraintLayout rootView;
    /**
     * The cast in bind requires this id to belong to a RecyclerView or a subclass of it.
     */
    public final RecyclerView searchTabRecyclerview;
    public final ViewPager2 searchViewpager;

    private ResultFragmentBinding(ConstraintLayout rootView, View gqLeftTabView, Guideline guideVerticalBegin, RecyclerView searchTabRecyclerview, ViewPager2 searchViewpager) {
        this.rootView = rootView;
        this.gqLeftTabView = gqLeftTabView;
        this.guideVerticalBegin = guideVerticalBegin;
        this.searchTabRecyclerview = searchTabRecyclerview;
        this.searchViewpager = searchViewpager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ResultFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from one.
        return inflate(inflater, null, false);
    }

    public static ResultFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root that bind expects; parent
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.result_fragment, parent, false);
        // addView needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ResultFragmentBinding bind(View rootView) {
        // id tracks the lookup in progress so the thrown message reports the first absent view.
        int id = R.id.gq_left_tab_view;
        View gqLeftTabView = rootView.findViewById(R.id.gq_left_tab_view);
        if (gqLeftTabView != null) {
            id = R.id.guide_vertical_begin;
            Guideline guideVerticalBegin = (Guideline) rootView.findViewById(R.id.guide_vertical_begin);
            if (guideVerticalBegin != null) {
                id = R.id.search_tab_recyclerview;
                RecyclerView searchTabRecyclerview = (RecyclerView) rootView.findViewById(R.id.search_tab_recyclerview);
                if (searchTabRecyclerview != null) {
                    id = R.id.search_viewpager;
                    ViewPager2 searchViewpager = (ViewPager2) rootView.findViewById(R.id.search_viewpager);
                    if (searchViewpager != null) {
                        // rootView must be a ConstraintLayout or this cast throws
                        // ClassCastException.
                        return new ResultFragmentBinding((ConstraintLayout) rootView, gqLeftTabView, guideVerticalBegin, searchTabRecyclerview, searchViewpager);
                    }
                }
            }
        }
        // Example: if search_viewpager is missing, the first three lookups pass and the message
        // names search_viewpager.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
