/*
 * Playback events that TtsSession relays from the service's state callbacks.
 */
package com.iflytek.autofly.voicecore.tts;

public interface TtsListener {

    void onPlayCompleted();

    void onPlayBegin(String text);

    void onPlayInterrupted();

    void onProgressReturn(int startTime, int endTime);
}
