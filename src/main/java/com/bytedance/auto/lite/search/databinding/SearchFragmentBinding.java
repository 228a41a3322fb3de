/*
 * Binds the search fragment layout by inflating R.layout.search_fragment or taking an already
 * inflated root. It then looks up the recycler and the bottom history text view by id and keeps
 * them in final fields. Both inflate overloads end in bind, which checks both views before calling
 * the private constructor, so an instance never holds a null view.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.search.R;

public final class SearchFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView searchRecycler;

    public final TextView tvBottomHistory;

    private SearchFragmentBinding(ConstraintLayout rootView, RecyclerView searchRecycler,
        TextView tvBottomHistory) {
        this.rootView = rootView;
        this.searchRecycler = searchRecycler;
        this.tvBottomHistory = tvBottomHistory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflates detached and then adds the view itself; when attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchFragmentBinding bind(View rootView) {
        // Falls through to the exception with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.search_recycler;
            RecyclerView searchRecycler = rootView.findViewById(id);
            if (searchRecycler == null) {
                break missingId;
            }

            id = R.id.tv_bottom_history;
            TextView tvBottomHistory = rootView.findViewById(id);
            if (tvBottomHistory == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails the cast with a
            // ClassCastException.
            return new SearchFragmentBinding((ConstraintLayout) rootView, searchRecycler,
                tvBottomHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
