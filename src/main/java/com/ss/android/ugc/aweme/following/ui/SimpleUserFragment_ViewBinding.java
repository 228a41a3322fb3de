/*
 * Connects SimpleUserFragment's view fields to the views under the given root view, and clears
 * them again. The constructor fills the fields, and unbind nulls them. The list and status views
 * must exist in the layout, while the title and count views may be absent and are then left null.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleUserFragment_ViewBinding implements Unbinder {
    private SimpleUserFragment target;

    /**
     * findRequiredViewAsType throws when source has no view with that id, so the fragment's layout
     * must contain both the recycler view and the status view. The quoted field name only labels
     * that error.
     */
    public SimpleUserFragment_ViewBinding(SimpleUserFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", LoadingStatusView.class);
        // The title and the count are not on every list screen.
        target.titleView = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.followerFollowingCount = Utils.findOptionalViewAsType(source, R.id.follower_following_count, "field 'followerFollowingCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleUserFragment target = this.target;
        // unbind may run only once per binding, because the first call nulls target and any later
        // call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mStatusView = null;
        target.titleView = null;
        target.followerFollowingCount = null;
    }
}
