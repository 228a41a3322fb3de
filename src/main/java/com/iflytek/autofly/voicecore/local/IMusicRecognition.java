/*
 * Music recognition contract: init and uninit around start and stop, listener registration, and a
 * timeout in milliseconds.
 */
package com.iflytek.autofly.voicecore.local;

public interface IMusicRecognition {

    int initMr();

    int unInitMr();

    void startMr(boolean bLocal);

    void stopMr();

    void registerMrListener(IMusicRecognitionListener listener);

    void unRegisterMrListener(IMusicRecognitionListener listener);

    int setMrTimeout(int millsecond);
}
