/*
 * Callback receiving video playback state codes such as the MediaCenter STATE values.
 */
package com.bytedance.mediacenter;

public interface IVideoPlaybackListener {

    void onVideoPlaybackStateChange(int state);
}
