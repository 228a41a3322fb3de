/*
 * Speech synthesis contract with sessions keyed by VoiceServiceId for speak, pause, resume, stop
 * and parameters, plus asynchronous play and stop calls that take no session id.
 */
package com.iflytek.autofly.voicecore.local;

import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;

public interface ITtsEngine {
    int createTtsSession(VoiceServiceId serviceId, final int iAdapterType, ITtsListener iTtsListener);

    int destroyTtsSession(VoiceServiceId serviceId);

    int startSpeak(VoiceServiceId serviceId, String text);

    int pauseSpeak(VoiceServiceId serviceId);

    int resumeSpeak(VoiceServiceId serviceId);

    int setTtsParam(VoiceServiceId serviceId, int paramType, int paramValue);

    int stopSpeak(VoiceServiceId serviceId);

    void ttsPlayAsynchronous(String text);

    void ttsStopAsynchronous();
}
