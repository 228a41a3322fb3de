/*
 * Binds a DetailFragmentPanel's layout and seek bar views out of a root view, and clears both
 * fields again on unbind.
 */
package com.ss.android.ugc.aweme.detail.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

public class DetailFragmentPanel_ViewBinding implements Unbinder {
    private DetailFragmentPanel target;

    public DetailFragmentPanel_ViewBinding(DetailFragmentPanel target, View source) {
        this.target = target;
        // Both lookups are required. A missing id, or a seek bar view of another type, throws with
        // the quoted field name in the message.
        target.mLayout = Utils.findRequiredView(source, R.id.layout_detail, "field 'mLayout'");
        target.mVideoSeekBarWidget = Utils.findRequiredViewAsType(source, R.id.video_progress_widget, "field 'mVideoSeekBarWidget'", VideoSeekBarWidget.class);
    }

    @Override
    public void unbind() {
        DetailFragmentPanel target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLayout = null;
        target.mVideoSeekBarWidget = null;
    }
}
