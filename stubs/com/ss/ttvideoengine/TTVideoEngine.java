// Stand-in for the maker's video engine SDK (not served by any registry). It decodes nothing and
// draws nothing: it is a renderer stand-in whose state, position, buffering and completion follow
// a clock (SystemClock.uptimeMillis, with callbacks posted to a Handler on the main looper, so
// Robolectric's looper drives it).
//
// - prepare() (or play() on an unprepared engine) checks the source at once: an empty address, a
//   missing or unreadable local file, an unknown scheme, or a video model with neither a duration
//   nor an address gives onError. Otherwise onPrepare and onLoadStateChanged(2) are sent, and
//   PREPARE_DELAY_MS later onLoadStateChanged(1), onVideoSizeChanged (when the size is known) and
//   onPrepared. If play() was asked for, playback then starts.
// - The duration comes from the video model (see model.VideoRef), or from a local file (the
//   recorder stand-in's placeholder container, or MediaMetadataRetriever). When nothing tells it
//   (a network address, or a model with addresses only), it is DEFAULT_DURATION_MS.
// - Playing: onPlaybackStateChanged(1), onRenderStart on the first start; the position advances
//   with the clock times the speed (setPlaybackParams). Every TICK_MS, onBufferingUpdate reports
//   the loaded share, which runs BUFFER_AHEAD_MS ahead of the position. At the end the state
//   becomes stopped (0) without a state callback and onCompletion is sent; play() then starts over.
//   The "enable_looper" option is taken as a request for callbacks on a Looper, which this
//   stand-in always does; playback does not repeat.
// - pause() / stop() send states 2 / 0 when playing (stop also from paused) and rewind on stop.
// - seekTo stalls SEEK_DELAY_MS (load state 2 then 1, onBufferStart/onBufferEnd), then reports
//   to its SeekCompletionListener.
// - A resolution change on a prepared engine reloads the stream: a PREPARE_DELAY_MS stall and a
//   new onPrepared, at the same position.
// - release() drops all pending callbacks; a playing or paused engine reports the stopped state.
// Resolutions: a video model offers those it lists (by Resolution's labels); a plain address
// offers none.
package com.ss.ttvideoengine;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.utils.Error;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTVideoEngine {
    static final int DEFAULT_DURATION_MS = 30_000;
    static final long PREPARE_DELAY_MS = 150;
    static final long SEEK_DELAY_MS = 100;
    static final long TICK_MS = 500;
    static final int BUFFER_AHEAD_MS = 10_000;

    /** No source was given, or the video model holds nothing playable. */
    public static final int ERROR_NO_SOURCE = -9990;
    /** The source cannot be opened: a missing or unreadable file, or a scheme it cannot play. */
    public static final int ERROR_SOURCE_UNREADABLE = -9991;

    private static final int STATE_STOPPED = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_ERROR = 3;

    private static final int LOAD_PLAYABLE = 1;
    private static final int LOAD_STALLED = 2;

    private enum Prepare { IDLE, PREPARING, PREPARED, FAILED }

    private static final Map<Integer, Integer> globalIntValues = new HashMap<>();
    private static final Map<Integer, String> globalStringValues = new HashMap<>();
    private static volatile String dnsServerHost;
    private static volatile boolean reportLogByEngine;

    private final Context context;
    private final int type;
    private final Map<String, Object> options = new HashMap<>();
    private final Map<Integer, Integer> intOptions = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private VideoEngineListener listener;
    private Surface surface;
    private String directUrl;
    private IVideoModel videoModel;
    private int startTimeMs;
    private Resolution requestedResolution = Resolution.Standard;
    private float speed = 1.0f;
    private boolean asyncInit;

    private Prepare prepare = Prepare.IDLE;
    private int playbackState = STATE_STOPPED;
    private boolean playRequested;
    private boolean renderStarted;
    private boolean stalled;
    private boolean released;

    private int durationMs;
    private int videoWidth;
    private int videoHeight;
    private List<Resolution> supported = new ArrayList<>();
    private Resolution currentResolution;

    private int positionBaseMs;
    private long clockStartMs;
    private int lastBufferPercent = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            reportBuffering();
            if (playbackState == STATE_PLAYING && !stalled) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final Runnable completion = this::complete;

    public TTVideoEngine(Context context, int type) {
        this(context, type, null);
    }

    public TTVideoEngine(Context context, int type, Map<String, Object> options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.type = type;
        if (options != null) {
            this.options.putAll(options);
        }
        log(3, "engine created, type " + type + ", options " + this.options);
    }

    // ---- process-wide settings ----

    public static void setIntValue(int key, int value) {
        synchronized (globalIntValues) {
            globalIntValues.put(key, value);
        }
    }

    public static void setStringValue(int key, String value) {
        synchronized (globalStringValues) {
            globalStringValues.put(key, value);
        }
    }

    public static void setTTDNSServerHost(String host) {
        dnsServerHost = host;
    }

    public static void setReportLogByEngine(boolean enable, Context context) {
        reportLogByEngine = enable;
    }

    // ---- configuration ----

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
    }

    public void setAsyncInit(boolean enable, int codecType) {
        asyncInit = enable;
        intOptions.put(-1, codecType);
    }

    public void setCustomHeader(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            headers.remove(key);
        } else {
            headers.put(key, value);
        }
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setVideoEngineSimpleCallback(VideoEngineSimpleCallback callback) {
        this.listener = callback;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setStartTime(int startTimeMs) {
        this.startTimeMs = Math.max(0, startTimeMs);
    }

    public void setDirectURL(String url) {
        resetSource();
        directUrl = url;
        videoModel = null;
    }

    public void setVideoModel(IVideoModel model) {
        resetSource();
        videoModel = model;
        directUrl = null;
    }

    public IVideoModel getIVideoModel() {
        return videoModel;
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (params == null || params.getSpeed() <= 0) {
            return;
        }
        if (playbackState == STATE_PLAYING && !stalled) {
            positionBaseMs = currentPositionMs();
            clockStartMs = now();
        }
        speed = params.getSpeed();
        if (playbackState == STATE_PLAYING && !stalled) {
            scheduleCompletion();
        }
    }

    public void configResolution(Resolution resolution) {
        if (resolution == null) {
            return;
        }
        requestedResolution = resolution;
        if (prepare != Prepare.PREPARED || !supported.contains(resolution) || resolution == currentResolution) {
            return;
        }
        currentResolution = resolution;
        positionBaseMs = currentPositionMs();
        log(3, "switching to " + resolution.toString(VideoRef.TYPE_VIDEO));
        stall(PREPARE_DELAY_MS, false, () -> notify(l -> l.onPrepared(this)));
    }

    // ---- transport ----

    public void prepare() {
        if (released || prepare == Prepare.PREPARING || prepare == Prepare.PREPARED) {
            return;
        }
        prepare = Prepare.PREPARING;
        renderStarted = false;
        Error error = readSource();
        if (error != null) {
            prepare = Prepare.FAILED;
            playbackState = STATE_ERROR;
            log(5, "cannot play: " + error);
            dispatch(l -> l.onError(error));
            return;
        }
        dispatch(l -> l.onPrepare(this));
        dispatch(l -> l.onLoadStateChanged(this, LOAD_STALLED));
        handler.postDelayed(this::onPrepared, PREPARE_DELAY_MS);
    }

    private void onPrepared() {
        prepare = Prepare.PREPARED;
        playbackState = STATE_STOPPED;
        positionBaseMs = Math.min(startTimeMs, durationMs);
        log(3, "prepared, duration " + durationMs + " ms");
        notify(l -> l.onLoadStateChanged(this, LOAD_PLAYABLE));
        if (videoWidth > 0 && videoHeight > 0) {
            notify(l -> l.onVideoSizeChanged(this, videoWidth, videoHeight));
        }
        notify(l -> l.onPrepared(this));
        if (playRequested && !released && prepare == Prepare.PREPARED) {
            startPlayback();
        }
    }

    public void play() {
        if (released) {
            return;
        }
        playRequested = true;
        if (prepare == Prepare.IDLE || prepare == Prepare.FAILED) {
            prepare = Prepare.IDLE;
            prepare();
            return;
        }
        if (prepare == Prepare.PREPARING || playbackState == STATE_PLAYING) {
            return;
        }
        if (positionBaseMs >= durationMs) {
            positionBaseMs = 0;
        }
        startPlayback();
    }

    private void startPlayback() {
        playbackState = STATE_PLAYING;
        clockStartMs = now();
        log(3, "playing from " + positionBaseMs + " ms");
        dispatch(l -> l.onPlaybackStateChanged(this, STATE_PLAYING));
        if (!renderStarted) {
            renderStarted = true;
            dispatch(l -> l.onRenderStart(this));
        }
        if (!stalled) {
            scheduleCompletion();
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void pause() {
        playRequested = false;
        if (released || playbackState != STATE_PLAYING) {
            return;
        }
        positionBaseMs = currentPositionMs();
        playbackState = STATE_PAUSED;
        cancelClock();
        log(3, "paused at " + positionBaseMs + " ms");
        dispatch(l -> l.onPlaybackStateChanged(this, STATE_PAUSED));
    }

    public void stop() {
        playRequested = false;
        if (released || (playbackState != STATE_PLAYING && playbackState != STATE_PAUSED)) {
            return;
        }
        positionBaseMs = 0;
        playbackState = STATE_STOPPED;
        cancelClock();
        log(3, "stopped");
        dispatch(l -> l.onPlaybackStateChanged(this, STATE_STOPPED));
    }

    public void seekTo(int positionMs, SeekCompletionListener seekListener) {
        if (released) {
            return;
        }
        if (prepare != Prepare.PREPARED) {
            setStartTime(positionMs);
            if (seekListener != null) {
                handler.post(() -> seekListener.onCompletion(prepare != Prepare.FAILED));
            }
            return;
        }
        positionBaseMs = Math.max(0, Math.min(positionMs, durationMs));
        log(3, "seek to " + positionBaseMs + " ms");
        stall(SEEK_DELAY_MS, true, () -> {
            if (seekListener != null) {
                seekListener.onCompletion(true);
            }
        });
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        boolean wasActive = playbackState == STATE_PLAYING || playbackState == STATE_PAUSED;
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_STOPPED;
        playRequested = false;
        log(3, "released");
        VideoEngineListener l = listener;
        if (wasActive && l != null) {
            handler.post(() -> l.onPlaybackStateChanged(this, STATE_STOPPED));
        }
    }

    public void releaseAsync() {
        release();
    }

    // ---- state ----

    public int getPlaybackState() {
        return playbackState;
    }

    public int getCurrentPlaybackTime() {
        return prepare == Prepare.PREPARED ? currentPositionMs() : 0;
    }

    public int getDuration() {
        return prepare == Prepare.PREPARED ? durationMs : 0;
    }

    /** The share of the stream loaded so far, in percent. */
    public int getLoadedProgress() {
        if (prepare != Prepare.PREPARED || durationMs <= 0) {
            return 0;
        }
        long loaded = (long) currentPositionMs() + BUFFER_AHEAD_MS;
        return (int) Math.min(100, loaded * 100 / durationMs);
    }

    public int getVideoWidth() {
        return prepare == Prepare.PREPARED ? videoWidth : 0;
    }

    public int getVideoHeight() {
        return prepare == Prepare.PREPARED ? videoHeight : 0;
    }

    public Resolution getCurrentResolution() {
        return currentResolution != null ? currentResolution : requestedResolution;
    }

    public Resolution[] supportedResolutionTypes() {
        return supported.toArray(new Resolution[0]);
    }

    // ---- inner workings ----

    private void resetSource() {
        if (released) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        prepare = Prepare.IDLE;
        playbackState = STATE_STOPPED;
        stalled = false;
        renderStarted = false;
        positionBaseMs = 0;
        lastBufferPercent = -1;
        supported = new ArrayList<>();
        currentResolution = null;
    }

    /** Reads duration, size and resolutions from the source; returns the error when it is unusable. */
    private Error readSource() {
        durationMs = -1;
        videoWidth = 0;
        videoHeight = 0;
        supported = new ArrayList<>();
        if (videoModel != null) {
            VideoRef ref = videoModel instanceof VideoModel ? ((VideoModel) videoModel).getVideoRef() : null;
            if (ref == null || (ref.getUrls().isEmpty() && ref.getDurationMs() <= 0)) {
                return new Error(ERROR_NO_SOURCE, "the video model holds no playable stream");
            }
            durationMs = ref.getDurationMs();
            videoWidth = ref.getWidth();
            videoHeight = ref.getHeight();
            for (String definition : ref.getDefinitions()) {
                Resolution r = Resolution.fromLabel(definition);
                if (r != null && !supported.contains(r)) {
                    supported.add(r);
                }
            }
            supported.sort(null);
        } else {
            if (directUrl == null || directUrl.trim().isEmpty()) {
                return new Error(ERROR_NO_SOURCE, "no source set");
            }
            Error error = probeUrl(directUrl.trim());
            if (error != null) {
                return error;
            }
        }
        if (durationMs <= 0) {
            durationMs = DEFAULT_DURATION_MS;
        }
        currentResolution = pickResolution();
        return null;
    }

    private Error probeUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        try {
            if (scheme == null || "file".equalsIgnoreCase(scheme)) {
                File file = new File(scheme == null ? url : uri.getPath());
                if (!file.isFile() || !file.canRead()) {
                    return new Error(ERROR_SOURCE_UNREADABLE, "cannot read " + file);
                }
                useProbe(MediaProbe.probeFile(file));
            } else if ("content".equalsIgnoreCase(scheme)) {
                if (context == null) {
                    return new Error(ERROR_SOURCE_UNREADABLE, "no context to open " + uri);
                }
                useProbe(MediaProbe.probeContent(context, uri));
            } else if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return new Error(ERROR_SOURCE_UNREADABLE, "unsupported address " + url);
            }
        } catch (IOException e) {
            return new Error(ERROR_SOURCE_UNREADABLE, e.getMessage());
        }
        return null;
    }

    private void useProbe(MediaProbe probe) {
        durationMs = probe.durationMs;
        videoWidth = probe.width;
        videoHeight = probe.height;
    }

    /** The requested resolution when offered, else the highest offered below it, else the lowest. */
    private Resolution pickResolution() {
        if (supported.isEmpty() || supported.contains(requestedResolution)) {
            return supported.isEmpty() ? null : requestedResolution;
        }
        Resolution best = supported.get(0);
        for (Resolution r : supported) {
            if (r.compareTo(requestedResolution) < 0) {
                best = r;
            }
        }
        return best;
    }

    private int currentPositionMs() {
        if (playbackState != STATE_PLAYING || stalled) {
            return positionBaseMs;
        }
        long advanced = (long) ((now() - clockStartMs) * speed);
        return (int) Math.min(durationMs, positionBaseMs + advanced);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        long remaining = (long) Math.ceil(Math.max(0, durationMs - currentPositionMs()) / speed);
        handler.postDelayed(completion, remaining);
    }

    private void cancelClock() {
        handler.removeCallbacks(completion);
        handler.removeCallbacks(tick);
    }

    private void complete() {
        if (playbackState != STATE_PLAYING) {
            return;
        }
        positionBaseMs = durationMs;
        playbackState = STATE_STOPPED;
        cancelClock();
        reportBuffering();
        log(3, "completed");
        notify(l -> l.onCompletion(this));
    }

    /**
     * Holds the clock (at positionBaseMs, which the caller sets) for delayMs: load state 2 (and onBufferStart when asked), then load state 1
     * (and onBufferEnd), then the given step, after which a playing engine carries on.
     */
    private void stall(long delayMs, boolean bufferNotices, Runnable after) {
        cancelClock();
        stalled = true;
        int afterFirstFrame = renderStarted ? 1 : 0;
        dispatch(l -> l.onLoadStateChanged(this, LOAD_STALLED));
        if (bufferNotices) {
            dispatch(l -> {
                if (l instanceof VideoEngineSimpleCallback) {
                    ((VideoEngineSimpleCallback) l).onBufferStart(0, afterFirstFrame, 0);
                }
            });
        }
        handler.postDelayed(() -> {
            stalled = false;
            notify(l -> l.onLoadStateChanged(this, LOAD_PLAYABLE));
            if (bufferNotices) {
                notify(l -> {
                    if (l instanceof VideoEngineSimpleCallback) {
                        ((VideoEngineSimpleCallback) l).onBufferEnd(0);
                    }
                });
            }
            after.run();
            if (playbackState == STATE_PLAYING) {
                clockStartMs = now();
                scheduleCompletion();
                handler.post(tick);
            }
        }, delayMs);
    }

    private void reportBuffering() {
        int percent = getLoadedProgress();
        if (percent != lastBufferPercent) {
            lastBufferPercent = percent;
            notify(l -> l.onBufferingUpdate(this, percent));
        }
    }

    private interface Call {
        void on(VideoEngineListener listener);
    }

    /** Sends a callback later, from the main looper. */
    private void dispatch(Call call) {
        handler.post(() -> notify(call));
    }

    /** Sends a callback now (already on the main looper). */
    private void notify(Call call) {
        VideoEngineListener l = listener;
        if (l != null && !released) {
            call.on(l);
        }
    }

    private static long now() {
        return SystemClock.uptimeMillis();
    }

    private static void log(int level, String message) {
        TTVideoEngineLog.write(level, message);
    }
}
