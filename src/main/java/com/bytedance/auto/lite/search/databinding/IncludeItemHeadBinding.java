/*
 * Wraps the include_item_head layout: a root ConstraintLayout holding two TextViews, an ImageView
 * and a plain View, plus the root itself exposed again as searchHeadLayout. Either inflate
 * overload funnels into bind, which checks the four looked-up ids in order before building the
 * object. All fields are therefore set once and are never null.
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

public final class IncludeItemHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final View moreLayout;

    /**
     * This is the same object as rootView: bind assigns the root itself here instead of searching
     * for it.
     */
    @NonNull
    public final ConstraintLayout searchHeadLayout;

    @NonNull
    public final TextView tvSearchHead;

    @NonNull
    public final TextView tvSearchMore;

    private IncludeItemHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMore,
            @NonNull View moreLayout, @NonNull ConstraintLayout searchHeadLayout,
            @NonNull TextView tvSearchHead, @NonNull TextView tvSearchMore) {
        this.rootView = rootView;
        this.imgMore = imgMore;
        this.moreLayout = moreLayout;
        this.searchHeadLayout = searchHeadLayout;
        this.tvSearchHead = tvSearchHead;
        this.tvSearchMore = tvSearchMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it by
     * addView after being inflated unattached.
     */
    @NonNull
    public static IncludeItemHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_item_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeItemHeadBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.img_more;
            ImageView imgMore = rootView.findViewById(id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.more_layout;
            View moreLayout = rootView.findViewById(id);
            if (moreLayout == null) {
                break missingId;
            }

            // There is no lookup and no change to id here, so a missing-view error can never name
            // this field. A root that is not a ConstraintLayout throws ClassCastException at this
            // cast, before the text views are searched.
            ConstraintLayout searchHeadLayout = (ConstraintLayout) rootView;

            id = R.id.tv_search_head;
            TextView tvSearchHead = rootView.findViewById(id);
            if (tvSearchHead == null) {
                break missingId;
            }

            id = R.id.tv_search_more;
            TextView tvSearchMore = rootView.findViewById(id);
            if (tvSearchMore == null) {
                break missingId;
            }

            // Both the root parameter and searchHeadLayout receive the same cast rootView.
            return new IncludeItemHeadBinding((ConstraintLayout) rootView, imgMore, moreLayout, searchHeadLayout,
                    tvSearchHead, tvSearchMore);
        }
        // If only tv_search_more is missing, id is still R.id.tv_search_more here, so the message
        // ends with id/tv_search_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
