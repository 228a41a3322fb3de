/*
 * Wraps the fragment_search_tab layout: a ConstraintLayout Group, an included empty-state block
 * bound through IncludeSearchEmptyBinding, a refresh layout, a TabLayout, a recycler and a
 * ViewPager2. Instances come only from bind, reached directly or from either inflate overload.
 * bind resolves the six required ids in a fixed order and throws on the first one absent, so no
 * field is ever null once an instance exists.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.search.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its own visibility to the views it references, so toggling
     * it shows or hides them together.
     */
    @NonNull
    public final Group childTabView;

    @NonNull
    public final IncludeSearchEmptyBinding searchEmptyLayout;

    @NonNull
    public final SmartRefreshLayout searchRefreshLayout;

    @NonNull
    public final TabLayout searchTabChild;

    @NonNull
    public final RecyclerView searchTabRecycler;

    @NonNull
    public final ViewPager2 searchTabViewpager;

    private FragmentSearchTabBinding(@NonNull ConstraintLayout rootView, @NonNull Group childTabView,
            @NonNull IncludeSearchEmptyBinding searchEmptyLayout,
            @NonNull SmartRefreshLayout searchRefreshLayout, @NonNull TabLayout searchTabChild,
            @NonNull RecyclerView searchTabRecycler, @NonNull ViewPager2 searchTabViewpager) {
        this.rootView = rootView;
        this.childTabView = childTabView;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchRefreshLayout = searchRefreshLayout;
        this.searchTabChild = searchTabChild;
        this.searchTabRecycler = searchTabRecycler;
        this.searchTabViewpager = searchTabViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the parent only shapes
     * layout params and attaching happens by hand. Passing true with a null parent fails at
     * addView.
     */
    @NonNull
    public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchTabBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // Order matters only for the error: with both child_tab_view and search_tab_viewpager
            // absent, the message names child_tab_view.
            id = R.id.child_tab_view;
            Group childTabView = rootView.findViewById(id);
            if (childTabView == null) {
                break missingId;
            }

            id = R.id.search_empty_layout;
            View searchEmptyLayout = rootView.findViewById(id);
            if (searchEmptyLayout == null) {
                break missingId;
            }
            // The nested bind requires the included root to be a ConstraintLayout holding its own
            // icon and text views, and throws with their id if it is not.
            IncludeSearchEmptyBinding binding_searchEmptyLayout = IncludeSearchEmptyBinding.bind(searchEmptyLayout);

            id = R.id.search_refresh_layout;
            SmartRefreshLayout searchRefreshLayout = rootView.findViewById(id);
            if (searchRefreshLayout == null) {
                break missingId;
            }

            id = R.id.search_tab_child;
            TabLayout searchTabChild = rootView.findViewById(id);
            if (searchTabChild == null) {
                break missingId;
            }

            id = R.id.search_tab_recycler;
            RecyclerView searchTabRecycler = rootView.findViewById(id);
            if (searchTabRecycler == null) {
                break missingId;
            }

            id = R.id.search_tab_viewpager;
            ViewPager2 searchTabViewpager = rootView.findViewById(id);
            if (searchTabViewpager == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of another type fails
            // here with ClassCastException even after every lookup has succeeded.
            return new FragmentSearchTabBinding((ConstraintLayout) rootView, childTabView, binding_searchEmptyLayout,
                    searchRefreshLayout, searchTabChild, searchTabRecycler, searchTabViewpager);
        }
        // id still holds the lookup that broke out, for example R.id.search_tab_child, and
        // getResourceName turns it into a name of the form package:id/search_tab_child for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
