// Stand-in for the maker's video engine SDK (not served by any registry): the playback parameters
// that the engine stand-in (com.ss.ttvideoengine.TTVideoEngine) reads to pace its clock.
package com.ss.ttm.player;

public class PlaybackParams {
    private float speed = 1.0f;
    private float pitch = 1.0f;

    public PlaybackParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }

    public PlaybackParams setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public float getPitch() {
        return pitch;
    }
}
