/*
 * Requests and gives up media audio focus through AudioManager. Before API O it uses the
 * stream-based call, and from O on it uses an AudioFocusRequest; whether focus is held is tracked
 * in mAudioFocus. init must run first: without it a request returns 0 and release does nothing.
 * System focus changes go to an inner listener, which updates the state and forwards the change
 * only when init was given a listener.
 */
package com.bytedance.auto.lite.adaption.platform;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.mediacenter.IAudioFocus;

public class DefaultAudioFocus implements IAudioFocus {
    private static final String TAG = "DefaultAudioFocus";
    /**
     * The same listener instance is used for the request and for abandoning, so the pre-O
     * abandonAudioFocus call matches the earlier request.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusChangeListener =
            new DefaultAudioFocusChangeListener();
    private AudioManager mAudioManager;
    /**
     * Set true by a granted request. After that it changes only through focus callbacks, or in
     * release, and only when a proxy listener exists.
     */
    private boolean mAudioFocus = false;
    private AudioManager.OnAudioFocusChangeListener mProxyFocusChangeListener;
    /**
     * Built once and reused, so abandonAudioFocusRequest receives the same object that was
     * requested.
     */
    private AudioFocusRequest focusRequest;

    @TargetApi(Build.VERSION_CODES.O)
    private int requestAudioFocusHigh() {
        // Because delayed gain is accepted, the call can return AUDIOFOCUS_REQUEST_DELAYED.
        // requestAudioFocus treats that as not granted, and the state only turns true when the
        // listener later sees AUDIOFOCUS_GAIN.
        if (focusRequest == null) {
            AudioAttributes attributes =
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
            focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(attributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(mFocusChangeListener)
                            .build();
        }
        return mAudioManager.requestAudioFocus(focusRequest);
    }

    @Override
    public void init(
            Context context,
            int option,
            AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        // Takes the service from the application context, so the stored manager is not tied to the
        // caller's context.
        mAudioManager =
                (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mProxyFocusChangeListener = focusChangeListener;
    }

    @Override
    public boolean isAudioFocus() {
        return mAudioFocus;
    }

    @Override
    public void release() {
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mAudioManager.abandonAudioFocus(mFocusChangeListener);
            } else {
                // On O and later, if no request was ever built there is nothing to abandon.
                if (focusRequest != null) {
                    mAudioManager.abandonAudioFocusRequest(focusRequest);
                }
            }
            LogUtils.d(TAG, "release mProxyFocusChangeListener:" + mProxyFocusChangeListener);
            // mAudioFocus is reset to false only when a proxy listener was given to init;
            // otherwise it keeps its last value.
            if (mProxyFocusChangeListener != null) {
                updateAudioFocusState(false);
            }
        }
    }

    @Override
    public boolean requestAudioFocus() {
        return requestAudioFocusResult() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public int requestAudioFocusResult() {
        // 0 equals AUDIOFOCUS_REQUEST_FAILED and is returned unchanged when init has not run.
        int result = 0;
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                result =
                        mAudioManager.requestAudioFocus(
                                mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                result = requestAudioFocusHigh();
            }
            LogUtils.d(TAG, "requestAudioFocus result: " + result);
            // Only a grant writes the state. A failed or delayed result leaves the previous value,
            // so an earlier true stays true.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                updateAudioFocusState(true);
            }
        }
        return result;
    }

    /**
     * Protected so that a subclass can react to every focus-state change.
     */
    protected void updateAudioFocusState(boolean audioFocus) {
        mAudioFocus = audioFocus;
    }

    private class DefaultAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d(
                    TAG,
                    "onAudioFocusChange result:"
                            + focusChange
                            + ", mProxyFocusChangeListener = "
                            + mProxyFocusChangeListener);
            if (mProxyFocusChangeListener != null) {
                // Any change other than AUDIOFOCUS_GAIN counts as not holding focus. For example,
                // AUDIOFOCUS_LOSS_TRANSIENT sets false before the proxy is told.
                updateAudioFocusState(focusChange == AudioManager.AUDIOFOCUS_GAIN);
                mProxyFocusChangeListener.onAudioFocusChange(focusChange);
            }
        }
    }
}
