/*
 * Carries one playback change in eventType: a pause or play of audio (0, 1) or of video (2, 3).
 * The value is not checked.
 */
package com.bytedance.auto.lite.base.eventbus;

public class PlayEvent {

    public static final int EVENT_AUDIO_PAUSE = 0;
    public static final int EVENT_AUDIO_PLAY = 1;
    public static final int EVENT_VIDEO_PAUSE = 2;
    public static final int EVENT_VIDEO_PLAY = 3;

    public int eventType;

    public PlayEvent(int eventType) {
        this.eventType = eventType;
    }

}
