/*
 * Wraps the fragment_search_child_tab layout in typed view references: a refresh layout, a
 * recycler and an included empty-state block held as its own IncludeSearchEmptyBinding. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up every required id
 * in order and builds the object only when all are found, so each public field is non-null for the
 * object's whole life.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.search.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchChildTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeSearchEmptyBinding childEmptyView;

    @NonNull
    public final SmartRefreshLayout searchChildRefreshLayout;

    @NonNull
    public final RecyclerView searchChildTabRecycler;

    private FragmentSearchChildTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeSearchEmptyBinding childEmptyView,
            @NonNull SmartRefreshLayout searchChildRefreshLayout,
            @NonNull RecyclerView searchChildTabRecycler) {
        this.rootView = rootView;
        this.childEmptyView = childEmptyView;
        this.searchChildRefreshLayout = searchChildRefreshLayout;
        this.searchChildTabRecycler = searchChildTabRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchChildTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, so the parent only supplies layout params. The
     * root is added afterwards when attachToParent is true, and that needs a non-null parent.
     */
    @NonNull
    public static FragmentSearchChildTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_child_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchChildTabBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are missing the first one in this
            // order is the one reported.
            id = R.id.child_empty_view;
            View childEmptyView = rootView.findViewById(id);
            if (childEmptyView == null) {
                break missingId;
            }
            // Binding the included view also checks its own children, so a gap inside the
            // empty-state layout throws from IncludeSearchEmptyBinding.bind instead of from here.
            IncludeSearchEmptyBinding binding_childEmptyView = IncludeSearchEmptyBinding.bind(childEmptyView);

            id = R.id.search_child_refresh_layout;
            SmartRefreshLayout searchChildRefreshLayout = rootView.findViewById(id);
            if (searchChildRefreshLayout == null) {
                break missingId;
            }

            id = R.id.search_child_tab_recycler;
            RecyclerView searchChildTabRecycler = rootView.findViewById(id);
            if (searchChildTabRecycler == null) {
                break missingId;
            }

            return new FragmentSearchChildTabBinding((ConstraintLayout) rootView, binding_childEmptyView,
                    searchChildRefreshLayout, searchChildTabRecycler);
        }
        // Reached only through a break, with id left on the failed lookup; a missing recycler, for
        // example, gives a name ending in id/search_child_tab_recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
