/*
 * Wraps the include_search_empty layout, a ConstraintLayout root with an icon and a text view. It
 * is inflated on its own or bound from inside the tab layouts that include it. bind finds the two
 * child ids in order, takes the root itself as the third view, and throws naming the first id it
 * cannot find.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.search.R;

public final class IncludeSearchEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView searchEmptyIcon;

    /**
     * Same instance as rootView, so it gives the same view as getRoot under a field name.
     */
    @NonNull
    public final ConstraintLayout searchEmptyView;

    @NonNull
    public final TextView tvSearchEmpty;

    private IncludeSearchEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView searchEmptyIcon, @NonNull ConstraintLayout searchEmptyView,
            @NonNull TextView tvSearchEmpty) {
        this.rootView = rootView;
        this.searchEmptyIcon = searchEmptyIcon;
        this.searchEmptyView = searchEmptyView;
        this.tvSearchEmpty = tvSearchEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the root is added to parent only when attachToParent is true, and
     * in that case parent cannot be null.
     */
    @NonNull
    public static IncludeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSearchEmptyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.search_empty_icon;
            ImageView searchEmptyIcon = rootView.findViewById(id);
            if (searchEmptyIcon == null) {
                break missingId;
            }

            // Taking the root needs no lookup and leaves id untouched. When bound from
            // FragmentSearchTabBinding or FragmentSearchChildTabBinding, rootView is the view
            // those classes found by id.
            ConstraintLayout searchEmptyView = (ConstraintLayout) rootView;

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = rootView.findViewById(id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            return new IncludeSearchEmptyBinding((ConstraintLayout) rootView, searchEmptyIcon, searchEmptyView,
                    tvSearchEmpty);
        }
        // With search_empty_icon present but tv_search_empty absent, id is R.id.tv_search_empty
        // and that name appears in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
