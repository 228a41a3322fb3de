/*
 * Wake-word contract keyed by VoiceServiceId: create a session, set keywords, start with a timeout
 * and listener, stop it, then destroy it.
 */
package com.iflytek.autofly.voicecore.local;

import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;

public interface IMvwEngine {

    int createMvwSession(VoiceServiceId voiceServiceId);

    int createMvwSession(VoiceServiceId voiceServiceId, int iMsgMode);

    int destroyMvwSession(VoiceServiceId voiceServiceId);

    int setMvwKeywords(VoiceServiceId voiceServiceId, String keyWord);

    int startMvw(VoiceServiceId voiceServiceId, int timeout, IMvwListener iMvwListener);

    int stopMvw(VoiceServiceId voiceServiceId);
}
