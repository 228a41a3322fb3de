// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the
// registry here), written from the short-video SDK's calls:
// a player, its states and listener, and its video part.
package com.google.android.exoplayer2;

import android.view.Surface;
import com.google.android.exoplayer2.video.VideoListener;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    interface VideoComponent {
        void addVideoListener(VideoListener listener);

        void removeVideoListener(VideoListener listener);

        void setVideoSurface(Surface surface);

        void clearVideoSurface();
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    long getDuration();

    long getCurrentPosition();

    VideoComponent getVideoComponent();

    void release();
}
