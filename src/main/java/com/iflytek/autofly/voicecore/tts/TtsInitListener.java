/*
 * Receives initialization outcomes from TtsSessionManager as a flag and a code.
 */
package com.iflytek.autofly.voicecore.tts;

public interface TtsInitListener {

    void onTtsInited(boolean result, int detailCode);
}
