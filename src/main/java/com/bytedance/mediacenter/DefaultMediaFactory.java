/*
 * Supplies default media components: an audio focus backed by AudioManager, and playback listeners
 * whose callbacks do nothing. Each create call returns a new instance, so no two callers share
 * focus state.
 */
package com.bytedance.mediacenter;

import java.util.List;

class DefaultMediaFactory implements IMediaFactory {

    @Override
    public IAudioFocus createAudioFocus() {
        return new DefaultAudioFocus();
    }

    @Override
    public IAudioPlaybackListener createAudioPlaybackListener() {
        return new DefaultAudioPlaybackListener();
    }

    @Override
    public IVideoPlaybackListener createVideoPlaybackListener() {
        return new DefaultVideoPlaybackListener();
    }

    /**
     * Ignores every video state change, for callers that need no video observer.
     */
    static class DefaultVideoPlaybackListener implements IVideoPlaybackListener {

        @Override
        public void onVideoPlaybackStateChange(int state) {

        }

    }

    /**
     * Ignores playback state, audio info and audio list updates alike.
     */
    static class DefaultAudioPlaybackListener implements IAudioPlaybackListener {

        @Override
        public void onAudioPlaybackStateChange(int state) {

        }

        @Override
        public void onAudioInfoUpdate(Object audioInfo) {

        }

        @Override
        public void onAudioListUpdate(List audioList) {

        }

    }

}
