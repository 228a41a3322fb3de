/*
 * Binds FollowerListFragment's views after the base binding. Each id is looked up in the root view
 * and stored in the fragment's field, and the back button gets a debouncing click listener that
 * forwards to the fragment's OnClick. unbind undoes this and then lets the base class unbind.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;

public class FollowerListFragment_ViewBinding extends SimpleUserFragment_ViewBinding {
    private FollowerListFragment target;
    private View backBtnView;

    public FollowerListFragment_ViewBinding(final FollowerListFragment target, View view) {
        super(target, view);
        this.target = target;
        target.txtFansInfluence = Utils.findRequiredViewAsType(view, R.id.fans_influence_txt, "field 'txtFansInfluence'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.fansDivider = Utils.findRequiredView(view, R.id.fans_divider, "field 'fansDivider'");
        // The description string names the field and method for the error raised when the id is
        // missing.
        View view2 = Utils.findRequiredView(view, R.id.new_back_btn, "field 'newBackBtn' and method 'OnClick'");
        target.newBackBtn = view2;
        this.backBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FollowerListFragment target = this.target;
        // A second unbind throws because target is cleared on the first. The fields are nulled and
        // the listener removed so the views no longer point back to the fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtFansInfluence = null;
        target.titleLayout = null;
        target.fansDivider = null;
        target.newBackBtn = null;


        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        super.unbind();
    }
}
