/*
 * Represents one client-side TTS session, identified by a VoiceServiceId built from the app's
 * package name plus the creation time in milliseconds. Every operation forwards that id to the
 * TtsSessionManager singleton and returns its int result. That result is 20001 whenever the
 * manager has no bound service or the remote call throws. sessionStart comes first: it records the
 * TtsListener and hands mTtsStateListener to the service, whose binder callbacks are then relayed
 * to that listener.
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.autofly.voicecore.aidl.ITtsStateListener;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

public class TtsSession {

    /**
     * Shared by all instances and incremented under lock once per constructor call.
     */
    private static int cnt = 0;

    private static final Object lock = new Object();

    private final VoiceServiceId sessionId;

    /**
     * Field initializers run before the constructor body, so the tag uses cnt as it was before
     * this instance's increment; the first session logs as TtsSession_0.
     */
    private String tag = "TtsSession_" + cnt;

    private TtsListener mTtsListener;

    public TtsSession(Context context) {
        synchronized (lock) {
            Logging.d(tag, "new TtsSession():" + this);
            cnt++;
        }
        // If the package lookup below throws, the id keeps the value it was constructed with and
        // the exception is only printed.
        sessionId = new VoiceServiceId("");
        try {
            sessionId.setId(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName +
                            System.currentTimeMillis());
            Logging.d(tag, "new TtsSession : " + sessionId.getId());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param listener 播报状态回调 {@link TtsListener}
     * @return error code
     */
    public int sessionStart(TtsListener listener, int streamType) {
        // The listener is stored before the remote session is created, so events the service sends
        // right after creation already have a target; a null listener makes the relay drop every
        // event.
        this.mTtsListener = listener;
        return TtsSessionManager.getInstance()
                .createTtsSession(sessionId, streamType, mTtsStateListener);
    }

    public int sessionStop() {
        return TtsSessionManager.getInstance().destroyTtsSession(sessionId);
    }

    public int setParam(int key, int value) {
        return TtsSessionManager.getInstance().setParam(sessionId, key, value);
    }

    /**
     * 朗读tts
     * @param text 文本
     */
    public int startSpeak(String text) {
        return TtsSessionManager.getInstance().startSpeak(sessionId, text);
    }

    /**
     * 临时朗读tts
     * @param text 文本
     * @param tempId 以临时形式的播报id 与正常播报id相对应
     */
    public int startTempSpeak(String text, String tempId) {
        return TtsSessionManager.getInstance().startTempSpeak(sessionId, text, tempId);
    }

    /**
     * tts 暂停
     */
    public int pauseSpeak() {
        return TtsSessionManager.getInstance().pauseSpeak(sessionId);
    }

    /**
     * tts 恢复播报
     */
    public int resumeSpeak() {
        return TtsSessionManager.getInstance().resumeSpeak(sessionId);
    }

    /**
     * 停止朗读tts
     */
    public int stopSpeak() {

        return TtsSessionManager.getInstance().stopSpeak(sessionId);
    }

    /**
     * Binder stub passed to the service in sessionStart. Each callback checks mTtsListener for
     * null because it is unset until sessionStart runs. Calls from another process arrive on
     * binder threads, not the main thread.
     */
    private ITtsStateListener mTtsStateListener = new ITtsStateListener.Stub() {

        @Override
        public void onTTSPlayCompleted() {
            if (mTtsListener != null) {
                mTtsListener.onPlayCompleted();
            }
        }

        @Override
        public void onTTSPlayBegin(String text) {
            if (mTtsListener != null) {
                mTtsListener.onPlayBegin(text);
            }
        }

        @Override
        public void onTTSPlayInterrupted() {
            if (mTtsListener != null) {
                mTtsListener.onPlayInterrupted();
            }
        }

        @Override
        public void onTTSProgressReturn(int startTime, int endTime) {
            if (mTtsListener != null) {
                mTtsListener.onProgressReturn(startTime, endTime);
            }
        }
    };
}
