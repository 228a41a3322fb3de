/*
 * Callback receiving audio playback state codes, playlist updates and per-item info updates.
 */
package com.bytedance.mediacenter;

import java.util.List;

public interface IAudioPlaybackListener<T, E> {

    void onAudioPlaybackStateChange(int state);

    void onAudioListUpdate(List<T> musicInfoList);

    void onAudioInfoUpdate(E info);
}
