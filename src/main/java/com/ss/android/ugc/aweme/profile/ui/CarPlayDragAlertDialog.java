/*
 * Shows a user's name and follower count in a dialog that closes on the confirm button or a tap
 * outside. setInfo may be called before or after the dialog is created, because both onCreate and
 * setInfo call bind(), and bind() does nothing until the views have been found.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

/**
 * Tells the driver a user's follower count (shown instead of the follower list, which can't be
 * browsed while driving). Tap outside or the button to close.
 */
public class CarPlayDragAlertDialog extends Dialog {
    private String username;
    private String fansCount;
    private TextView titleView;
    private TextView countView;

    public CarPlayDragAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_carplay_drag_alert);
        setCanceledOnTouchOutside(true);
        titleView = findViewById(R.id.drag_alert_title);
        countView = findViewById(R.id.drag_alert_count);
        findViewById(R.id.drag_alert_confirm).setOnClickListener(v -> dismiss());
        // Applies any info given through setInfo before the dialog was shown, when there were no
        // views yet to fill.
        bind();
    }

    public void setInfo(String username, String fansCount) {
        this.username = username;
        this.fansCount = fansCount;
        bind();
    }

    private void bind() {
        // titleView stays null until onCreate runs, so an early setInfo only stores the values for
        // later.
        if (titleView == null) {
            return;
        }
        titleView.setText(username == null ? "" : username);
        // A null count is shown as "0" and a null name as empty text, so the labels never show
        // "null".
        countView.setText(getContext().getString(R.string.drag_alert_fans_count, fansCount == null ? "0" : fansCount));
    }
}
