/*
 * Wraps the system AudioManager to request and abandon audio focus for a single focus-change
 * listener. init must run first to obtain the manager. Before that, and after release, focus
 * requests return the failed result instead of throwing.
 */
package com.bytedance.mediacenter;

import android.content.Context;
import android.media.AudioManager;

import com.bytedance.auto.lite.base.util.LogUtils;

/**
 * 默认的音频焦点实现，通过 AudioManager 申请和释放音频焦点
 */
public final class DefaultAudioFocus implements IAudioFocus {

    private AudioManager mAudioManager;

    private AudioManager.OnAudioFocusChangeListener mFocusChangeListener;

    @Override
    public void init(Context context, int streamType,
        AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        // The manager is taken from the application context rather than from the passed context
        // itself.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(
            Context.AUDIO_SERVICE);
        mFocusChangeListener = focusChangeListener;
    }

    @Override
    public void release() {
        if (mAudioManager != null) {
            // Focus is abandoned with the same listener used when requesting it. Nulling the
            // manager makes a second release a no-op and makes later requests report failure.
            mAudioManager.abandonAudioFocus(mFocusChangeListener);
            mAudioManager = null;
        }
    }

    @Override
    public int requestAudioFocusResult() {
        if (mAudioManager != null) {
            // Requests always ask for the music stream with full gain, because the streamType
            // passed to init is not stored.
            int result = mAudioManager.requestAudioFocus(mFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            LogUtils.d("AudioFocusAndroid", "requestAudioFocus result: " + result);
            return result;
        }
        return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

}
