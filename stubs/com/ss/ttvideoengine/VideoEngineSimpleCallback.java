// Stand-in for the maker's video engine SDK (not served by any registry): a listener with empty
// methods, plus the buffering start/end notices that TTVideoEngine sends around a seek stall.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public abstract class VideoEngineSimpleCallback implements VideoEngineListener {
    @Override
    public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    }

    @Override
    public void onLoadStateChanged(TTVideoEngine engine, int loadState) {
    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
    }

    @Override
    public void onBufferingUpdate(TTVideoEngine engine, int percent) {
    }

    @Override
    public void onPrepare(TTVideoEngine engine) {
    }

    @Override
    public void onPrepared(TTVideoEngine engine) {
    }

    @Override
    public void onRenderStart(TTVideoEngine engine) {
    }

    @Override
    public void onStreamChanged(TTVideoEngine engine, int type) {
    }

    @Override
    public void onCompletion(TTVideoEngine engine) {
    }

    @Override
    public void onError(Error error) {
    }

    @Override
    public void onVideoStatusException(int status) {
    }

    /** Playback stalled. reason: 0 seek; afterFirstFrame: 1 once rendering has started; action: 0. */
    public void onBufferStart(int reason, int afterFirstFrame, int action) {
    }

    /** The stall is over. code: 0. */
    public void onBufferEnd(int code) {
    }
}
