/*
 * Shows a limit dialog that offers to pause or keep playing, and drives a media controller from
 * the button chosen. It needs the activity given at construction and a controller set before show.
 * While the dialog is visible, a playing state passed to it pauses the controller. Pressing either
 * button, or calling clear, drops all three references, so this object cannot show again.
 */
package com.bytedance.mediacenter;

import android.app.Activity;

import com.bytedance.auto.lite.base.ui.widget.dialog.CommonDialog;
import com.bytedance.auto.lite.base.util.LogUtils;

/**
 * 包含媒体控制逻辑的Dialog封装
 * 1、调用方需传入 IMediaController
 */
public class LimitDialog {

    private static final String TAG = "MediaCenter-Utils";

    private Activity mActivity;
    private IMediaController mController;

    private CommonDialog mDialog;

    public LimitDialog(Activity activity) {
        mActivity = activity;
        mDialog = new CommonDialog(mActivity);
    }

    /**
     * Later show and sync calls then do nothing and isShowing returns false. It does not dismiss a
     * visible dialog, so dismiss must run first.
     */
    public void clear() {
        mDialog = null;
        mActivity = null;
        mController = null;
    }

    public void dismiss(boolean needClear) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (needClear) {
            clear();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void setMediaController(IMediaController controller) {
        mController = controller;
    }

    public void show() {
        showAndSyncPlayStatus(false);
    }

    /**
     * @param isPlaying 播放状态同步，默认为false
     */
    public void showAndSyncPlayStatus(boolean isPlaying) {
        // Any missing reference, for example after clear, only logs the current state and returns
        // without showing.
        if (mDialog == null || mActivity == null || mController == null) {
            LogUtils.e(TAG, "params info: " + toString());
            return;
        }
        mDialog.show();
        mDialog.setTitle(mActivity.getString(com.bytedance.auto.lite.base.R.string.dialog_joy_limit_title));
        mDialog.setContent(mActivity.getString(com.bytedance.auto.lite.base.R.string.dialog_joy_limit_content));
        // The left button dismisses with false so the activity is still referenced when finish
        // runs. Only after that are the references cleared.
        mDialog.setLeftButton(mActivity.getString(com.bytedance.auto.lite.base.R.string.dialog_btn_pause), d -> {
            LogUtils.d(TAG, "Cancel");
            dismiss(false);
            if (mActivity != null) {
                mActivity.finish();
            }
            clear();
        });
        // The right button keeps the controller referenced until play has been called, then
        // clears.
        mDialog.setRightButton(mActivity.getString(com.bytedance.auto.lite.base.R.string.dialog_btn_play), d -> {
            LogUtils.d(TAG, "Confirm");
            dismiss(false);
            if (mController != null) {
                mController.play();
            }
            clear();
        });
        // Because show has already run, isShowing is true here, so passing true pauses playback at
        // once.
        syncPlayStatusForLimit(isPlaying);
    }

    /**
     * 限制对话框显示过程中，同步播放状态
     */
    public void syncPlayStatusForLimit(boolean isPlaying) {
        if (mDialog == null || mController == null || mActivity == null) {
            return;
        }
        // 仅在播放中时同步状态
        if (isPlaying && mDialog.isShowing()) {
            mController.pause();
        }
    }

    @Override
    public String toString() {
        return "Activity: " + mActivity
            + "Controller: " + mController
            + "Dialog: " + mDialog;
    }

}
