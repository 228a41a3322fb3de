/*
 * Shows the app version under a logo. Holding the logo for three seconds opens a dialog with the
 * server device id and a button that uploads recent ALog files. The touch listener starts an Rx
 * timer on press and cancels it if the finger lifts early; the timer result arrives on the main
 * thread and calls showDialog. mDisposable is the state shared by the touch handling, the release
 * check and onDestroy, which disposes any pending timer.
 */
package com.bytedance.auto.lite.user.ui.fragment;

import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.apm.ApmAgent;
import com.bytedance.auto.lite.base.ui.widget.dialog.CommonDialog;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.user.R;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.applog.TeaAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AboutFragment extends Fragment {
    private static final String TAG = "AboutFragment";
    private TextView mVersion;
    private ImageView mImg;
    /**
     * Press time in milliseconds, set on ACTION_DOWN and read on ACTION_UP to tell a short press
     * from a full hold.
     */
    private long mStartTime;
    private Disposable mDisposable;
    /**
     * Milliseconds, equal to the three-second timer below. A release before this cancels the
     * timer; a later release comes after the dialog has already been shown and leaves it alone.
     */
    private static final int DID_SHOW_TIME = 3000;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending long-press timer so it cannot call showDialog, which uses
        // requireActivity, after the fragment is destroyed.
        disposable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVersion = view.findViewById(R.id.tv_version);
        mImg = view.findViewById(R.id.img_logo_icon);
        mVersion.setText(getString(R.string.app_version, AndroidUtils.getVersion()));
        setListener();
    }

    // Holding the logo for three seconds opens the device info dialog.
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        mImg.setOnTouchListener((v, ev) -> {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartTime = System.currentTimeMillis();
                    // Waits three seconds on the io scheduler, then delivers on the main thread so
                    // showDialog can build UI. Errors are only logged.
                    mDisposable = Observable.timer(3, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    aLong -> showDialog(),
                                    throwable ->
                                            LogUtils.e("DID", "Error: " + throwable.getMessage()));
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: a release 1200 ms after the press gives 1200 < 3000, so the timer
                    // is disposed and no dialog appears.
                    if (System.currentTimeMillis() - mStartTime < DID_SHOW_TIME) {
                        disposable();
                    }
                    break;
                default:
                    break;
            }
            // Returning true consumes the event, so the view keeps receiving this gesture through
            // to ACTION_UP.
            return true;
        });
    }

    private void showDialog() {
        DeviceInfoDialog deviceInfoDialog = new DeviceInfoDialog(requireActivity());
        deviceInfoDialog.show();
        // Title, content and buttons are set after show(). DeviceInfoDialog.show has already
        // hidden mGpsGroup and centered mContent by this point.
        deviceInfoDialog.setTitle(getString(R.string.device_info));
        deviceInfoDialog.setContent(
                getString(R.string.device_id, TeaAgent.getServerDeviceId()));
        deviceInfoDialog.setLeftButton(
                getString(R.string.dialog_cancel), v -> deviceInfoDialog.dismiss());
        deviceInfoDialog.setRightButton(
                getString(R.string.dialog_alog_upload),
                v -> {
                    // Upload the logs of the last three days.
                    uploadAlogInternal(System.currentTimeMillis() / 1000L - 60 * 60 * 24 * 3,
                            System.currentTimeMillis() / 1000L);
                    deviceInfoDialog.dismiss();
                });
    }

    private void uploadAlogInternal(Long startTime, Long endTime) {
        // The upload only runs when ALog has a config with a non-empty log directory; otherwise
        // the button does nothing beyond dismissing the dialog.
        if (ALog.sConfig != null && !TextUtils.isEmpty(ALog.sConfig.getLogDirPath())) {
            // Label in the form channel_version, passed to the upload as its channel.
            String channel = AndroidUtils.getChannel() + '_' + AndroidUtils.getVersion();
            ApmAgent.activeUploadAlog(ALog.sConfig.getLogDirPath(), startTime, endTime, channel,
                    () -> {
                        try {
                            ALog.asyncFlush();
                            Thread.sleep(TimeUnit.SECONDS.toMillis(1));
                        } catch (Exception ex) {
                            LogUtils.e(TAG, "[uploadAlogInternal] Error in flush Alog to file!",
                                    ex);
                        }
                    });
        }
    }

    public void disposable() {
        // Does nothing when no timer was started or it has already been disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * CommonDialog variant for the device info. Each time it is shown, it hides the GPS group and
     * centers the content text horizontally and vertically.
     */
    public static class DeviceInfoDialog extends CommonDialog {

        public DeviceInfoDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        public void show() {
            super.show();
            mGpsGroup.setVisibility(View.GONE);
            mContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }
}
