// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): the recorder. It
// encodes nothing; callbacks are posted to the main looper and times follow SystemClock.uptimeMillis.
// - init(): makes the workspace, answers 0 and then sends onNativeInit(0).
// - startPreviewAsync(surface): the render surface is ready: the callback gets 0, then
//   onInfo(1000). stopPreviewAsync: the callback gets 0, then onInfo(1001).
// - startCameraPreview(camera): the camera (VECameraCapture) starts its preview.
// - startRecordAsync(speed): needs the render surface and preview frames; the callback gets 0 and
//   the record status is 3 (recording), or a negative code. stopRecordAsync: the piece is written
//   as <workspace>/segments/_frag_v<n>.mp4, a placeholder video (see PlaceholderVideo) of the
//   clock time recorded divided by the speed, and the callback gets that duration in ms (0 when
//   nothing was recorded, negative when not recording or the file could not be written).
// - getEndFrameTime(): the recorded pieces' durations plus the running recording's, in ms.
// - shotScreen(): needs preview frames; writes a plain grey picture of the asked size with
//   Bitmap.compress in the asked format to the path, dated to the millisecond in its EXIF; the
//   callback gets 0 or a negative code.
// - deleteLastFrag / clearAllFrags / tryRestoreAsync manage the pieces on disk; restoring takes the
//   _frag_v files found in the segments folder when their number matches the list given.
// - Composer (face beauty) calls check their arguments and keep the nodes and intensities.
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import androidx.exifinterface.media.ExifInterface;
import com.ss.android.vesdk.camera.ICameraCapture;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class VERecorder {
    /** The recorder is not initialised (or was destroyed). */
    public static final int ERROR_NOT_INITIALIZED = -200;
    /** A bad argument. */
    public static final int ERROR_PARAM = -201;
    /** No render surface or no preview frames yet. */
    public static final int ERROR_NOT_READY = -202;
    /** Not recording. */
    public static final int ERROR_NOT_RECORDING = -203;
    /** A file could not be written. */
    public static final int ERROR_IO = -204;
    /** No recorded piece to act on, or the pieces on disk do not match. */
    public static final int ERROR_NO_FRAGMENT = -205;
    /** An effect resource folder is missing. */
    public static final int ERROR_RESOURCE = -206;

    private static final int STATUS_NONE = 0;
    private static final int STATUS_IDLE = 1;
    private static final int STATUS_PREVIEW = 2;
    private static final int STATUS_RECORDING = 3;

    private static final int INFO_RENDER_CREATED = 1000;
    private static final int INFO_RENDER_DESTROYED = 1001;

    private static final String FRAG_PREFIX = "_frag_v";
    private static final String FRAG_SUFFIX = ".mp4";

    private static final class Fragment {
        final File file;
        final int durationMs;

        Fragment(File file, int durationMs) {
            this.file = file;
            this.durationMs = durationMs;
        }
    }

    private final String workspace;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Fragment> fragments = new ArrayList<>();

    private VEListener.VERecorderStateExtListener listener;
    private VEVideoEncodeSettings videoSettings;
    private VEAudioEncodeSettings audioSettings;
    private VEPreviewSettings previewSettings;
    private VECameraCapture camera;
    private Surface surface;
    private boolean recordMp4 = true;
    private boolean recordAudio;
    private boolean hwEncoderReported;
    private int status = STATUS_NONE;
    private float recordSpeed = 1f;
    private long recordStartMs;

    private int composerMode;
    private int composerOrder;
    private final Set<String> composerNodes = new LinkedHashSet<>();
    private final Map<String, Float> composerValues = new HashMap<>();

    public VERecorder(String workspace, Context context) {
        this.workspace = workspace;
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setRecorderStateListener(VEListener.VERecorderStateExtListener listener) {
        this.listener = listener;
    }

    public int init(ICameraCapture cameraCapture, VEVideoEncodeSettings videoSettings,
                    VEAudioEncodeSettings audioSettings, VEPreviewSettings previewSettings) {
        if (workspace == null || workspace.isEmpty() || videoSettings == null) {
            return ERROR_PARAM;
        }
        File segments = segmentsDir();
        if (!segments.isDirectory() && !segments.mkdirs()) {
            VESDK.log(4, "recorder: cannot make " + segments);
            return ERROR_IO;
        }
        this.videoSettings = videoSettings;
        this.audioSettings = audioSettings;
        this.previewSettings = previewSettings;
        if (cameraCapture instanceof VECameraCapture) {
            camera = (VECameraCapture) cameraCapture;
        }
        status = STATUS_IDLE;
        VESDK.log(2, "recorder init, video " + videoSettings.width + "x" + videoSettings.height);
        post(l -> l.onNativeInit(0, "init done"));
        return 0;
    }

    public void enableRecordingMp4(boolean enable) {
        recordMp4 = enable;
    }

    public void enableAudioRecorder(boolean enable) {
        recordAudio = enable;
    }

    // ---- preview ----

    public void startPreviewAsync(Surface surface, VEListener.VEResultListener callback) {
        if (status == STATUS_NONE || surface == null) {
            answer(callback, status == STATUS_NONE ? ERROR_NOT_INITIALIZED : ERROR_PARAM);
            return;
        }
        this.surface = surface;
        if (status == STATUS_IDLE) {
            status = STATUS_PREVIEW;
        }
        VESDK.log(1, "recorder render surface ready");
        answer(callback, 0);
        post(l -> l.onInfo(INFO_RENDER_CREATED, 0, "render created"));
    }

    public void stopPreviewAsync(VEListener.VEResultListener callback) {
        if (surface == null) {
            answer(callback, ERROR_NOT_READY);
            return;
        }
        surface = null;
        if (status == STATUS_PREVIEW) {
            status = STATUS_IDLE;
        }
        VESDK.log(1, "recorder render surface gone");
        answer(callback, 0);
        post(l -> l.onInfo(INFO_RENDER_DESTROYED, 0, "render destroyed"));
    }

    public int startCameraPreview(ICameraCapture cameraCapture) {
        if (status == STATUS_NONE) {
            return ERROR_NOT_INITIALIZED;
        }
        if (!(cameraCapture instanceof VECameraCapture)) {
            return ERROR_PARAM;
        }
        camera = (VECameraCapture) cameraCapture;
        return camera.startPreview() ? 0 : ERROR_NOT_READY;
    }

    // ---- recording ----

    public int getRecordStatus() {
        return status;
    }

    /** The recorded time in ms: the pieces kept plus the running recording. */
    public long getEndFrameTime() {
        long total = 0;
        for (Fragment f : fragments) {
            total += f.durationMs;
        }
        if (status == STATUS_RECORDING) {
            total += runningDurationMs();
        }
        return total;
    }

    public void startRecordAsync(float speed, VEListener.VEResultListener callback) {
        if (status == STATUS_NONE) {
            answer(callback, ERROR_NOT_INITIALIZED);
            return;
        }
        if (speed <= 0) {
            answer(callback, ERROR_PARAM);
            return;
        }
        if (status == STATUS_RECORDING) {
            answer(callback, 0);
            return;
        }
        if (surface == null || camera == null || !camera.isDeliveringFrames()) {
            answer(callback, ERROR_NOT_READY);
            return;
        }
        status = STATUS_RECORDING;
        recordSpeed = speed;
        recordStartMs = SystemClock.uptimeMillis();
        VESDK.log(2, "recording started, speed " + speed);
        if (videoSettings.hwEnc && !hwEncoderReported) {
            hwEncoderReported = true;
            post(l -> l.onHardEncoderInit(true));
        }
        answer(callback, 0);
    }

    public void stopRecordAsync(VEListener.VEResultListener callback) {
        if (status != STATUS_RECORDING) {
            answer(callback, ERROR_NOT_RECORDING);
            return;
        }
        int durationMs = runningDurationMs();
        status = surface != null ? STATUS_PREVIEW : STATUS_IDLE;
        if (durationMs <= 0) {
            answer(callback, 0);
            return;
        }
        File file = new File(segmentsDir(), FRAG_PREFIX + nextFragmentIndex() + FRAG_SUFFIX);
        try {
            PlaceholderVideo.write(file, durationMs, videoSettings.width, videoSettings.height);
        } catch (IOException e) {
            VESDK.log(4, "recording not saved: " + e);
            post(l -> l.onError(ERROR_IO, "cannot write " + file));
            answer(callback, ERROR_IO);
            return;
        }
        fragments.add(new Fragment(file, durationMs));
        VESDK.log(2, "recording stopped, " + durationMs + " ms in " + file.getName());
        answer(callback, durationMs);
    }

    private int runningDurationMs() {
        return (int) ((SystemClock.uptimeMillis() - recordStartMs) / recordSpeed);
    }

    // ---- pieces ----

    public void deleteLastFrag(VEListener.VEResultListener callback) {
        if (status == STATUS_RECORDING || fragments.isEmpty()) {
            answer(callback, ERROR_NO_FRAGMENT);
            return;
        }
        Fragment last = fragments.remove(fragments.size() - 1);
        if (last.file.exists() && !last.file.delete()) {
            VESDK.log(3, "cannot delete " + last.file);
        }
        answer(callback, 0);
    }

    public void clearAllFrags() {
        fragments.clear();
        for (File f : fragmentFilesOnDisk()) {
            if (!f.delete()) {
                VESDK.log(3, "cannot delete " + f);
            }
        }
    }

    /** Takes the pieces on disk as the given list; fails when their number differs. */
    public void tryRestoreAsync(List<VETimeSpeedModel> models, String audioPath, int audioStart,
                                int audioEnd, VEListener.VEResultListener callback) {
        if (status == STATUS_NONE || models == null) {
            answer(callback, status == STATUS_NONE ? ERROR_NOT_INITIALIZED : ERROR_PARAM);
            return;
        }
        List<File> files = fragmentFilesOnDisk();
        if (files.size() != models.size()) {
            VESDK.log(3, "restore: " + files.size() + " pieces on disk, " + models.size() + " asked");
            answer(callback, ERROR_NO_FRAGMENT);
            return;
        }
        fragments.clear();
        for (int i = 0; i < files.size(); i++) {
            fragments.add(new Fragment(files.get(i), models.get(i).getDuration()));
        }
        VESDK.log(2, "restored " + fragments.size() + " pieces");
        answer(callback, 0);
    }

    private File segmentsDir() {
        return new File(workspace, "segments");
    }

    /** The _frag_v files in the segments folder, by their number. */
    private List<File> fragmentFilesOnDisk() {
        File[] files = segmentsDir().listFiles((dir, name) -> name.startsWith(FRAG_PREFIX));
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, (a, b) -> Integer.compare(indexOf(a), indexOf(b)));
        return new ArrayList<>(Arrays.asList(files));
    }

    private int nextFragmentIndex() {
        int next = 0;
        for (File f : fragmentFilesOnDisk()) {
            next = Math.max(next, indexOf(f) + 1);
        }
        return next;
    }

    private static int indexOf(File f) {
        String name = f.getName().substring(FRAG_PREFIX.length());
        int end = name.indexOf('.');
        try {
            return Integer.parseInt(end < 0 ? name : name.substring(0, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- pictures ----

    /**
     * Writes a picture of the preview to path. The three flags (whether to include effects, to
     * use the picture size, to write on another thread in the maker's SDK) do not change what this
     * stand-in writes. Returns 0 when the shot was taken; the callback tells the outcome.
     */
    public int shotScreen(String path, int width, int height, boolean withEffect, boolean pictureSize,
                          Bitmap.CompressFormat format, VEListener.VEResultListener callback,
                          boolean async) {
        if (path == null || path.isEmpty() || format == null) {
            answer(callback, ERROR_PARAM);
            return ERROR_PARAM;
        }
        if (surface == null || camera == null || !camera.isDeliveringFrames()) {
            answer(callback, ERROR_NOT_READY);
            return ERROR_NOT_READY;
        }
        int w = width > 0 ? width : previewSettings != null ? previewSettings.renderSize.width : 1280;
        int h = height > 0 ? height : previewSettings != null ? previewSettings.renderSize.height : 720;
        Date shotAt = new Date();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        int result;
        try {
            try (OutputStream out = new FileOutputStream(path)) {
                result = bitmap.compress(format, 90, out) ? 0 : ERROR_IO;
            }
            if (result == 0) {
                // the shot's time, as a camera dates its pictures: no two shots are the same file
                ExifInterface exif = new ExifInterface(path);
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL,
                        new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ROOT).format(shotAt));
                exif.setAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL,
                        String.format(Locale.ROOT, "%03d", shotAt.getTime() % 1000));
                exif.saveAttributes();
            }
        } catch (IOException e) {
            VESDK.log(4, "shot not saved: " + e);
            result = ERROR_IO;
        } finally {
            bitmap.recycle();
        }
        VESDK.log(2, "shot " + w + "x" + h + " to " + path + ": " + result);
        answer(callback, result);
        return 0;
    }

    // ---- effects ----

    public int setComposerMode(int mode, int order) {
        composerMode = mode;
        composerOrder = order;
        return 0;
    }

    /** Sets the effect nodes (resource folders); count must be the number of nodes. */
    public int setComposerNodes(String[] nodes, int count) {
        if (nodes == null || count != nodes.length) {
            return ERROR_PARAM;
        }
        for (String node : nodes) {
            if (node == null || !new File(node).isDirectory()) {
                VESDK.log(4, "effect resource missing: " + node);
                return ERROR_RESOURCE;
            }
        }
        composerNodes.clear();
        composerNodes.addAll(Arrays.asList(nodes));
        composerValues.clear();
        return 0;
    }

    /** Sets one value of a node given to setComposerNodes. */
    public int updateComposerNode(String node, String key, float value) {
        if (!composerNodes.contains(node) || key == null) {
            return ERROR_PARAM;
        }
        composerValues.put(node + "#" + key, value);
        return 0;
    }

    // ---- end ----

    /** Frees the recorder; a running recording is dropped and pending callbacks are not sent. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        status = STATUS_NONE;
        surface = null;
        camera = null;
        fragments.clear();
        VESDK.log(2, "recorder destroyed");
    }

    private interface Call {
        void on(VEListener.VERecorderStateExtListener listener);
    }

    private void post(Call call) {
        handler.post(() -> {
            VEListener.VERecorderStateExtListener l = listener;
            if (l != null) {
                call.on(l);
            }
        });
    }

    private void answer(VEListener.VEResultListener callback, int result) {
        if (callback != null) {
            handler.post(() -> callback.onResult(result));
        }
    }
}
