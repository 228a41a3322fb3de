/*
 * Abstracts audio focus handling: init binds a context, stream and focus-change listener;
 * requestAudioFocus is true only for AUDIOFOCUS_REQUEST_GRANTED, and the defaults report
 * STREAM_MUSIC and focus not held.
 */
package com.bytedance.mediacenter;

import android.content.Context;
import android.media.AudioManager;

public interface IAudioFocus {

    void init(Context context, int audioStream, android.media.AudioManager.OnAudioFocusChangeListener listener);

    int requestAudioFocusResult();

    default boolean requestAudioFocus() {
        return requestAudioFocusResult() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    default void abandonAudioFocus() {
    }

    default int getAudioStream() {
        return AudioManager.STREAM_MUSIC;
    }

    void release();

    default boolean isAudioFocus() {
        return false;
    }
}
