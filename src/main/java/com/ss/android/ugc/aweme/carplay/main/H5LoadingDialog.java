/*
 * Shows a non-cancelable dialog whose status view displays the default loading state. Back presses
 * and outside touches do not close it, so code must dismiss it.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;

@Deprecated
public final class H5LoadingDialog
extends Dialog {
    DmtStatusView statusView;

    public H5LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status view needs its default builder set before showLoading can display anything.
        View view = View.inflate(this.getContext(), R.layout.dialog_report_h5_load, null);
        this.setContentView(view);
        this.statusView = (DmtStatusView)view.findViewById(R.id.h5_status_view);
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.setBuilder(DmtStatusView.Builder.createDefaultBuilder(this.getContext()));
        this.statusView.showLoading();
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
}
