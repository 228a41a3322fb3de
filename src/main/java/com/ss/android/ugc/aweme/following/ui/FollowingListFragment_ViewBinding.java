/*
 * Adds only the back button to the base binding. The button is found by id and given a debouncing
 * listener that calls the fragment's OnClick, and unbind clears it before the base bindings.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;

public class FollowingListFragment_ViewBinding extends SimpleUserFragment_ViewBinding {
    private FollowingListFragment target;
    private View backBtnView;

    public FollowingListFragment_ViewBinding(final FollowingListFragment target, View view) {
        super(target, view);
        this.target = target;
        View view2 = Utils.findRequiredView(view, R.id.new_back_btn, "method 'OnClick'");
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
        // Unbinding twice throws, because target is nulled on the first call.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        super.unbind();
    }
}
