/*
 * Shows a centered, non-focusable, non-touchable dialog as a toast with an optional icon and text,
 * and closes it after a delay. show cancels any pending auto-dismiss, closes the current dialog,
 * reshows it and posts dismissTask on the shared handler. Setting disabled makes show and dismiss
 * do nothing. Setting immersive applies fullscreen flags before each show.
 */
package com.ss.android.newmedia.common;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.aweme.R;

public final class PopupToast {
    public boolean immersive;
    Dialog dialog;
    public final Handler handler = new Handler();
    public boolean disabled = false;
    public boolean keepOpen = false;
    View contentView;
    ImageView iconView;
    TextView textView;
    /**
     * A single shared instance, so removeCallbacks in show can cancel the auto-dismiss still
     * pending from an earlier show.
     */
    public final Runnable dismissTask = new Runnable() {
        @Override
        public final void run() {
            PopupToast.this.dismiss();
        }
    };

    public PopupToast(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.dialog = new Dialog(context, R.style.popuptoast_dialog);
        try {
            this.contentView = inflater.inflate(R.layout.popup_toast, null);
            this.iconView = (ImageView) this.contentView.findViewById(R.id.icon);
            this.textView = (TextView) this.contentView.findViewById(R.id.text);
            WindowManager wm = (WindowManager) context.getSystemService("window");
            int width = wm.getDefaultDisplay().getWidth();
            // Text max width is 68% of the display width minus 80 px. Example: 1080 gives 734.4 -
            // 80 = 654.4, which is truncated to 654.
            this.textView.setMaxWidth((int) (((double) width) * 0.68d - 80.0d));
            this.dialog.setContentView(this.contentView);
            // These three flags keep focus and touches away from the dialog, so input goes to the
            // window underneath.
            this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            this.dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Throwable ignored) {
            //ignored
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setImmersiveFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Text only, no icon, auto-dismissed after 2000 ms.
     */
    public final void showText(String text) {
        show(0, 0, text, 2000);
    }

    /**
     * Returns early when disabled, when delay <= 0, or when neither an icon nor any text is given.
     * A resId above 0 wins over text. With only an icon, the text view keeps its previous text.
     */
    public final void show(int icon, int resId, String text, int delay) {
        if (!this.disabled && delay > 0) {
            boolean ischanged = false;
            if (icon > 0) {
                this.iconView.setImageResource(icon);
                this.iconView.setVisibility(View.VISIBLE);
                ischanged = true;
            } else {
                this.iconView.setVisibility(View.GONE);
            }

            if (resId > 0) {
                this.textView.setText(resId);
                ischanged = true;
            } else if (!StringUtils.isEmpty(text)) {
                this.textView.setText(text);
                ischanged = true;
            }

            // The pending dismiss is removed first so an earlier timer cannot close the new toast
            // early.
            if (ischanged) {
                //removes the pending dismiss callback.
                this.handler.removeCallbacks(this.dismissTask);
                //clears previous dialog.
                dismiss();
                try {
                    this.dialog.getWindow().setGravity(Gravity.CENTER);
                    if (this.immersive) { setImmersiveFlags(); }
                    this.dialog.show();

                    // delay is in milliseconds. If show throws, the catch returns before this and
                    // no dismiss is posted.
                    this.handler.postDelayed(this.dismissTask, (long) delay);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * Does nothing while disabled, and only calls Dialog.dismiss when the dialog is showing.
     * Errors are swallowed.
     */
    public final void dismiss() {
        if (!this.disabled) {
            try {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } catch (Exception ignored) {
                //do nothing
            }
        }
    }
}
