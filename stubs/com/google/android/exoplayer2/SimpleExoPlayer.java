// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls: the player. It decodes and draws
// nothing; it reads the start of the media through the media source's data source on a loading
// thread, and its state and position then follow a clock (SystemClock.uptimeMillis, on the main
// looper, so Robolectric's looper drives it):
// - prepare(): state BUFFERING (listeners told at once), LoadControl.onPrepared; once the media is
//   read, LoadControl.onTracksSelected and state READY; a read error is onPlayerError(TYPE_SOURCE)
//   and state IDLE.
// - The duration is what the media source read (see ProgressiveMediaSource); when the media does
//   not tell it, DEFAULT_DURATION_MS.
// - READY with a video surface: onRenderedFirstFrame (once per prepare). With playWhenReady the
//   position advances with the clock; at the end, state ENDED.
// - seekTo on a READY or ENDED player: BUFFERING for SEEK_DELAY_MS, then READY.
// Listeners are called on the main looper.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.video.VideoListener;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SimpleExoPlayer implements Player, Player.VideoComponent {
    static final long DEFAULT_DURATION_MS = 30_000;
    static final long SEEK_DELAY_MS = 100;
    /** What getDuration answers while the duration is not known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final class Builder {
        private final Context context;
        private TrackSelector trackSelector;
        private LoadControl loadControl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context,
                    trackSelector != null ? trackSelector : new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()),
                    loadControl != null ? loadControl : new DefaultLoadControl());
        }
    }

    private final Context context;
    /**
     * The track selector is kept but never consulted; in the library it picks the tracks that
     * reach onTracksSelected, while here no selection is made.
     */
    private final TrackSelector trackSelector;
    /**
     * The library's player asks the load control shouldContinueLoading and shouldStartPlayback to
     * drive loading and the start of playback; this stub never calls either, so those settings
     * change nothing here.
     */
    private final LoadControl loadControl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService loader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ExoPlayer:Loader");
        t.setDaemon(true);
        return t;
    });

    private MediaSource mediaSource;
    private Future<?> loadTask;
    private int generation;
    private boolean released;

    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    private long positionBaseMs;
    private long clockStartMs;
    private Surface surface;
    private boolean firstFrameRendered;

    private final Runnable end = this::onEnded;

    SimpleExoPlayer(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        this.context = context;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
    }

    // ---- listeners ----

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addVideoListener(VideoListener listener) {
        videoListeners.addIfAbsent(listener);
    }

    @Override
    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    @Override
    public VideoComponent getVideoComponent() {
        return this;
    }

    // ---- media ----

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released || mediaSource == null) {
            return;
        }
        cancelLoad();
        handler.removeCallbacksAndMessages(null);
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionBaseMs = 0;
        }
        durationMs = TIME_UNSET;
        firstFrameRendered = false;
        loadControl.onPrepared();
        setState(STATE_BUFFERING);
        int loadGeneration = ++generation;
        loadTask = loader.submit(() -> {
            try {
                long readMs = mediaSource.readDurationMs();
                handler.post(() -> onLoaded(loadGeneration, readMs));
            } catch (IOException e) {
                handler.post(() -> onLoadError(loadGeneration, ExoPlaybackException.createForSource(e)));
            } catch (InterruptedException e) {
                // Cancelled by a new prepare or by release.
            } catch (RuntimeException e) {
                handler.post(() -> onLoadError(loadGeneration, ExoPlaybackException.createForUnexpected(e)));
            }
        });
    }

    private void onLoaded(int loadGeneration, long readMs) {
        if (loadGeneration != generation || released) {
            return;
        }
        // When the read gives no positive duration, this stub uses DEFAULT_DURATION_MS and ends
        // playback there, whereas the library keeps getDuration at TIME_UNSET.
        durationMs = readMs > 0 ? readMs : DEFAULT_DURATION_MS;
        positionBaseMs = Math.min(Math.max(0, positionBaseMs), durationMs);
        // The library passes its real renderers and the media's track groups and selections; this
        // stub always passes none, so a load control cannot size itself from them.
        loadControl.onTracksSelected(new Renderer[0], TrackGroupArray.EMPTY, new TrackSelectionArray());
        becomeReady();
    }

    private void onLoadError(int loadGeneration, ExoPlaybackException error) {
        if (loadGeneration != generation || released) {
            return;
        }
        loadControl.onStopped();
        setState(STATE_IDLE);
        for (EventListener l : listeners) {
            l.onPlayerError(error);
        }
    }

    // ---- transport ----

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        if (state == STATE_READY) {
            positionBaseMs = getCurrentPosition();
            clockStartMs = now();
        }
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        notifyState();
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        long target = Math.max(0, positionMs);
        if (durationMs != TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        positionBaseMs = target;
        if (state == STATE_READY || state == STATE_ENDED) {
            handler.removeCallbacks(end);
            setState(STATE_BUFFERING);
            handler.postDelayed(this::becomeReady, SEEK_DELAY_MS);
        }
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return Math.min(durationMs, positionBaseMs + (now() - clockStartMs));
        }
        return positionBaseMs;
    }

    // ---- video ----

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (surface != null && state == STATE_READY) {
            renderFirstFrame();
        }
    }

    @Override
    public void clearVideoSurface() {
        surface = null;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        cancelLoad();
        loader.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        loadControl.onReleased();
        state = STATE_IDLE;
        surface = null;
    }

    // ---- inner workings ----

    private void becomeReady() {
        if (released) {
            return;
        }
        if (positionBaseMs >= durationMs) {
            positionBaseMs = durationMs;
            setState(STATE_ENDED);
            return;
        }
        clockStartMs = now();
        setState(STATE_READY);
        if (surface != null) {
            renderFirstFrame();
        }
        scheduleEnd();
    }

    private void renderFirstFrame() {
        if (firstFrameRendered) {
            return;
        }
        firstFrameRendered = true;
        handler.post(() -> {
            for (VideoListener l : videoListeners) {
                l.onRenderedFirstFrame();
            }
        });
    }

    private void scheduleEnd() {
        handler.removeCallbacks(end);
        if (state == STATE_READY && playWhenReady) {
            handler.postDelayed(end, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void onEnded() {
        if (state != STATE_READY || !playWhenReady) {
            return;
        }
        positionBaseMs = durationMs;
        setState(STATE_ENDED);
    }

    private void cancelLoad() {
        generation++;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private static long now() {
        return SystemClock.uptimeMillis();
    }
}
