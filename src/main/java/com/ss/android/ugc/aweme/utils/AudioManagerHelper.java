/*
 * One shared instance holds the focus state. requestAudioFocus goes to the controller only while
 * focus is not held, and the shared listener then updates isGainFocus and lossTransient as the
 * system grants, lends or takes focus. The user pause flag is kept apart from focus changes, and
 * abandonAudioFocus and resetAudioStatus clear the state again. The controller is picked on first
 * use, so an injected one serves only the calls made after injection.
 */
package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.feed.model.FeedItem;

/**
 * The SDK's audio focus: the player asks it before playing and gives focus back on pause/exit.
 * A host may inject its own controller (the car's media centre); otherwise the system
 * AudioManager is used.
 */
public final class AudioManagerHelper {
    private static final String TAG = "AudioManagerHelper";

    /** True while the SDK holds audio focus. */
    public static volatile boolean isGainFocus;
    /** True when playback was paused as the screen was left, so the next entry resumes it. */
    public static volatile boolean pausedBeforeExit;

    /** Where focus is asked for: the system AudioManager or a host's media centre. */
    public interface AudioFocusController {
        int requestFocusWithRequest(AudioFocusRequest request);

        void abandonFocus();

        int getStreamType();

        int requestFocus();
    }

    private static final AudioManagerHelper INSTANCE = new AudioManagerHelper();

    private AudioFocusController controller;
    /**
     * True after a short loss, where the system may give focus back. A full loss, a new grant, a
     * user pause or a reset clears it.
     */
    private boolean lossTransient;
    private boolean pausedByUser;

    /**
     * The default controller passes this one object to both request paths and to the pre-O abandon
     * call, which must receive the same listener. A ducking loss is handled like any other short
     * loss; the volume is not lowered.
     */
    private final AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.i(TAG, "onAudioFocusChange " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    isGainFocus = true;
                    lossTransient = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    isGainFocus = false;
                    lossTransient = true;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    isGainFocus = false;
                    lossTransient = false;
                    break;
                default:
                    break;
            }
        }
    };

    private AudioManagerHelper() {
    }

    public static AudioManagerHelper getInstance() {
        return INSTANCE;
    }

    public AudioManager.OnAudioFocusChangeListener getAudioFocusChangeListener() {
        return listener;
    }

    public void injectAudioFocusHelper(AudioFocusController focusController) {
        this.controller = focusController;
    }

    /**
     * Built lazily from the global context, which must be available by the first call. Injecting
     * null makes the next call build a fresh default.
     */
    private AudioFocusController controller() {
        if (controller == null) {
            controller = new SystemAudioFocus(GlobalContext.getContext());
        }
        return controller;
    }

    /** True when focus was granted (or is already held). */
    public boolean requestAudioFocus() {
        // While focus is held no new request is made, so repeated calls cost nothing.
        if (isGainFocus) {
            return true;
        }
        int result = controller().requestFocus();
        // Any result other than granted, including a failed request, leaves focus marked as not
        // held. lossTransient is cleared only on a grant.
        isGainFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (isGainFocus) {
            lossTransient = false;
        }
        return isGainFocus;
    }

    /** As requestAudioFocus(); the video only names what the request is for in the log. */
    public boolean requestAudioFocus(FeedItem awemeVideo) {
        Logger.i(TAG, "requestAudioFocus for " + awemeVideo);
        return requestAudioFocus();
    }

    public void abandonAudioFocus() {
        controller().abandonFocus();
        // Cleared whether or not the controller gave focus back, so the next requestAudioFocus
        // always asks again.
        isGainFocus = false;
        lossTransient = false;
    }

    public boolean isAudioFocusLossTransient() {
        return lossTransient;
    }

    /** Playback may not start before focus is granted. */
    public boolean isPlaybackNotAuthorized() {
        return !isGainFocus;
    }

    public int getAudioStream() {
        return controller().getStreamType();
    }

    public void demandPauseByUser() {
        pausedByUser = true;
        // A user pause replaces a pending short loss, so isAudioFocusLossTransient reads false
        // afterwards.
        lossTransient = false;
    }

    public void demandResumeByUser() {
        pausedByUser = false;
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    /**
     * Leaves isGainFocus alone: focus stays held, and only the pause and short-loss flags are
     * cleared.
     */
    public void resetAudioStatus() {
        pausedByUser = false;
        lossTransient = false;
    }

    /** The default controller: the system AudioManager, for the music stream. */
    private final class SystemAudioFocus implements AudioFocusController {
        private final AudioManager audioManager;
        private AudioFocusRequest request;

        SystemAudioFocus(Context context) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public int requestFocusWithRequest(AudioFocusRequest focusRequest) {
            request = focusRequest;
            return audioManager.requestAudioFocus(focusRequest);
        }

        @Override
        public void abandonFocus() {
            // On O and above the stored request is abandoned, so it matches the one that was
            // granted. Below O, or before any request was built, the listener-based call is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
                audioManager.abandonAudioFocusRequest(request);
            } else {
                audioManager.abandonAudioFocus(listener);
            }
        }

        @Override
        public int getStreamType() {
            return AudioManager.STREAM_MUSIC;
        }

        @Override
        public int requestFocus() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Asks for full focus for media playback of movie content, with the shared
                // listener receiving later changes.
                AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setOnAudioFocusChangeListener(listener)
                        .build();
                return requestFocusWithRequest(focusRequest);
            }
            return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }
}
