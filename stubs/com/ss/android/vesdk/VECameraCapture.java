// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): the camera. It opens
// no device and delivers no pictures; it keeps the camera's state and sends its callbacks, posted
// to the main looper, as a camera would:
// - open(): answers 0 at once when init() was called; the result follows: cameraOpenSuccess, or
//   cameraOpenFailed(ERROR_PERMISSION) when the app does not hold the CAMERA permission.
// - preview (started by VERecorder.startCameraPreview, also before the open has finished):
//   onInfo(0) when it starts, onInfo(3) FIRST_FRAME_DELAY_MS later; from then on the recorder can
//   record and take pictures.
// - switchCamera(): the new camera opens (cameraOpenSuccess) and a running preview starts again.
// - close(): onInfo(5).
package com.ss.android.vesdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.ss.android.vesdk.camera.ICameraCapture;

public class VECameraCapture implements ICameraCapture {
    static final long OPEN_DELAY_MS = 100;
    static final long FIRST_FRAME_DELAY_MS = 100;

    /** init() has not been called, or the camera was destroyed. */
    public static final int ERROR_NOT_INITIALIZED = -400;
    /** The app does not hold the CAMERA permission. */
    public static final int ERROR_PERMISSION = -401;
    /** The camera is not open. */
    public static final int ERROR_NOT_OPEN = -402;

    private static final int INFO_PREVIEW_STARTED = 0;
    private static final int INFO_FIRST_FRAME = 3;
    private static final int INFO_CLOSED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VEListener.VECameraStateExtListener listener;
    private Context context;
    private VECameraSettings settings;
    private boolean destroyed;
    private boolean opening;
    private boolean opened;
    private boolean previewWanted;
    private boolean previewing;
    private boolean framesFlowing;

    private final Runnable openResult = this::finishOpen;
    private final Runnable firstFrame = () -> {
        framesFlowing = true;
        info(INFO_FIRST_FRAME, "first preview frame");
    };

    public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
        this.listener = listener;
    }

    public int init(Context context, VECameraSettings settings) {
        if (context == null || settings == null) {
            return ERROR_NOT_INITIALIZED;
        }
        this.context = context.getApplicationContext();
        this.settings = settings;
        destroyed = false;
        VESDK.log(1, "camera init " + settings);
        return 0;
    }

    public int open() {
        if (context == null || destroyed) {
            return ERROR_NOT_INITIALIZED;
        }
        if (opened || opening) {
            return 0;
        }
        opening = true;
        handler.postDelayed(openResult, OPEN_DELAY_MS);
        return 0;
    }

    private void finishOpen() {
        opening = false;
        VEListener.VECameraStateExtListener l = listener;
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            previewWanted = false;
            VESDK.log(4, "camera open failed: no CAMERA permission");
            if (l != null) {
                l.cameraOpenFailed(ERROR_PERMISSION);
            }
            return;
        }
        opened = true;
        VESDK.log(2, "camera opened " + settings);
        if (l != null) {
            l.cameraOpenSuccess();
        }
        if (previewWanted) {
            beginPreview();
        }
    }

    public int switchCamera(VECameraSettings newSettings) {
        if (newSettings == null) {
            return ERROR_NOT_INITIALIZED;
        }
        if (!opened) {
            return ERROR_NOT_OPEN;
        }
        settings = newSettings;
        VESDK.log(2, "camera switched to " + newSettings);
        VEListener.VECameraStateExtListener l = listener;
        handler.post(() -> {
            if (l != null) {
                l.cameraOpenSuccess();
            }
        });
        if (previewing) {
            beginPreview();
        }
        return 0;
    }

    public int stopPreview() {
        if (!previewing && !previewWanted) {
            return ERROR_NOT_OPEN;
        }
        previewWanted = false;
        previewing = false;
        framesFlowing = false;
        handler.removeCallbacks(firstFrame);
        VESDK.log(1, "camera preview stopped");
        return 0;
    }

    public int close() {
        if (!opened && !opening) {
            return ERROR_NOT_OPEN;
        }
        handler.removeCallbacks(openResult);
        stopPreview();
        opening = false;
        opened = false;
        VESDK.log(2, "camera closed");
        info(INFO_CLOSED, "camera closed");
        return 0;
    }

    /** Frees the camera; callbacks already sent still arrive. */
    public void destroy() {
        if (opened || opening) {
            handler.removeCallbacks(openResult);
            stopPreview();
            opened = false;
            opening = false;
        }
        destroyed = true;
        listener = null;
    }

    // ---- used by VERecorder ----

    /** The recorder asks for frames: the preview starts now, or once the camera is open. */
    boolean startPreview() {
        if (destroyed || (!opened && !opening)) {
            return false;
        }
        previewWanted = true;
        if (opened) {
            beginPreview();
        }
        return true;
    }

    /** Whether preview frames are coming (after the first frame, until the preview stops). */
    boolean isDeliveringFrames() {
        return previewing && framesFlowing;
    }

    private void beginPreview() {
        previewing = true;
        framesFlowing = false;
        handler.removeCallbacks(firstFrame);
        info(INFO_PREVIEW_STARTED, "preview started");
        handler.postDelayed(firstFrame, FIRST_FRAME_DELAY_MS);
    }

    private void info(int type, String message) {
        VEListener.VECameraStateExtListener l = listener;
        if (l != null) {
            handler.post(() -> l.onInfo(type, 0, message));
        }
    }
}
