/*
 * Shows a speed alert dialog that back presses and outside taps cannot cancel. Confirming it or
 * pressing back dismisses it and then quits the app through AppQuitHelper, using the currently
 * tracked activity. Each time the window gains focus, the dialog records whether the player is
 * playing, and it pauses playback when SpeedSettingsChecker accepts the context.
 */
package com.ss.android.ugc.aweme.carplay.main.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.ixvonia.ActivityTracker;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.speed.SpeedSettingsChecker;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.utils.AppQuitHelper;

public final class SpeedAlertDialog extends Dialog {

    public boolean isOverSpeed = false;

    public SpeedAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Click handler for the confirm view. A null view, or a view without a context, leaves the
     * dialog open and the app running.
     */
    private void onConfirmClicked(View v) {
        if (v == null) {
            return;
        }
        Context context = v.getContext();
        if (context == null) {
            return;
        }
        dismiss();
        showSpeedAlert(context);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        Logger.d("CarSpeedAlertDialog", "CarSpeedAlertDialog back pressed.");

        // The dialog is not cancellable, so super.onBackPressed does not close it; the explicit
        // dismiss and quit here make back behave the same as confirm.
        if (getContext() != null) {
            dismiss();
            showSpeedAlert(getContext());
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_speed_alert);

        // Back and outside taps no longer cancel the dialog; back is handled in onBackPressed
        // instead.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasFocus) {
            return;
        }

        // This is recorded on every focus gain and before the pause below, so it reflects the
        // player state at the moment the dialog came to the front.
        isOverSpeed = PlayerController.isPlayingState();

        if (SpeedSettingsChecker.checkSpeedSetting(getContext())) {
            PlayerController.pausePlayer(true);
        }
    }

    private static void showSpeedAlert(Context context) {
        if (context == null) {
            return;
        }
        new AppQuitHelper(ActivityTracker.getCurrentActivity()).quitApp();
    }
}
