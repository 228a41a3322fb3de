/*
 * Fills the feed panel's content layout and seek bar fields from an inflated view tree, and clears
 * them again on unbind. The constructor needs a view that holds both ids, and unbind may then be
 * called once.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

/**
 * Binds the feed panel's content layout and seek bar (the fragment_feed layout); unbind releases
 * them.
 */
public class FullFeedFragmentPanel_ViewBinding implements Unbinder {
    private FullFeedFragmentPanel target;

    public FullFeedFragmentPanel_ViewBinding(FullFeedFragmentPanel target, View source) {
        this.target = target;
        // Throws when the view is absent or of another type, and the quoted field name goes into
        // that message.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mLayout'", ViewGroup.class);
        target.mVideoSeekBarWidget = Utils.findRequiredViewAsType(source, R.id.feed_seek_bar, "field 'mVideoSeekBarWidget'", VideoSeekBarWidget.class);
    }

    @Override
    public void unbind() {
        FullFeedFragmentPanel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes a second unbind fail at the null check above.
        this.target = null;
        target.mLayout = null;
        target.mVideoSeekBarWidget = null;
    }
}
