/*
 * Adapts the media-center audio-focus object to the app's audio-focus controller interface. The
 * instance initializer fetches the shared focus object from MediaCenter and initialises it with
 * the application, the value 1 and AudioManagerHelper's focus-change listener, so focus changes
 * are reported back through that helper. Both request methods return the media-center result, and
 * the stream type falls back to STREAM_MUSIC when no focus object is held.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.audio;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.bytedance.mediacenter.IAudioFocus;
import com.bytedance.mediacenter.MediaCenter;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * desc   : media center audio focus
 */
public final class MediaCenterAudioFocus implements AudioManagerHelper.AudioFocusController {
    private IAudioFocus audioFocus;

    {
        // Runs for every instance before any constructor body, so each controller fetches and
        // initialises the focus object itself.
        audioFocus = MediaCenter.getInstance().getAudioFocus();
        audioFocus.init(AwemeApplication.getApplication(), 1, AudioManagerHelper.getInstance().getAudioFocusChangeListener());
    }

    @Override
    public final int requestFocusWithRequest(AudioFocusRequest request) {
        return audioFocus.requestAudioFocusResult();
    }

    @Override
    public final void abandonFocus() {
        if(audioFocus != null) {
            // 此构建版本释放焦点，而不只是放弃焦点
            if(Intrinsics.areEqual("Harbor", "Harbor")) {
                audioFocus.release();
            }else {
                audioFocus.abandonAudioFocus();
            }
        }
    }

    @Override
    public final int getStreamType() {
        return audioFocus != null ? audioFocus.getAudioStream() : AudioManager.STREAM_MUSIC;
    }

    @Override
    public final int requestFocus() {
        return audioFocus.requestAudioFocusResult();
    }
}
