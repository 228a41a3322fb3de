/*
 * Represents one client's keyword-spotting session: it owns a VoiceServiceId and forwards each
 * call to the SksManager singleton with that id. The AIDL stub receives the service's JSON results
 * and turns them into ISksListener callbacks, while SksManager calls onInited to report connection
 * changes. Use is: init once connected, then setKeywords and start or activeSkService, and finally
 * destroy, which stops, destroys and unregisters the session.
 */
package com.iflytek.autofly.voicecore.si;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.SksResult;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;

public class SksSession {
    private static final String TAG = "SksSession";
    volatile ISksListener mListener = null;

    private VoiceServiceId mId = null;
    private boolean inited = false;

    /**
     * Service callback: "abort" maps to onAbort, "result" to onResultReturn with code 0 and the
     * result value, and "error" to onResultReturn with the value parsed by Integer.valueOf as the
     * code and an empty string; other reasons and a null parse are ignored.
     */
    private IShortTimeKSListener mShortTimeKSListener = new IShortTimeKSListener.Stub() {

        @Override
        public void onResultReturn(String result) {
            SksResult sksResult = SksResult.fromJson(result);
            if (null == sksResult) {
                return;
            }

            String reason = sksResult.getReason();
            if ("abort".equals(reason)) {
                if (null != mListener) {
                    mListener.onAbort();
                }
            } else if ("result".equals(reason)) {
                if (null != mListener) {
                    int errorCode = 0;
                    mListener.onResultReturn(errorCode, sksResult.getResultValue());
                }
            } else if ("error".equals(reason)) {
                if (null != mListener) {
                    mListener.onResultReturn(Integer.valueOf(sksResult.getResultValue()), "");
                }
            }
        }

    };


    SksSession(ISksListener listener) {
        mListener = listener;
        mId = new VoiceServiceId();
    }

    public void init() {
        // Creates the service-side entry only when connected and not yet done; a nonzero create
        // result leaves inited false so a later call retries.
        if (SksManager.getInstance().getState() == SksManager.SERVICE_CONNECTED && !inited) {
            if (SksManager.getInstance().create(mId) == 0) {
                inited = true;
            }
        }
    }

    public int setKeywords(String [] list) {
        return SksManager.getInstance().setKeywords(mId, list);
    }

    public int setKeywords(String keywords) {
        return SksManager.getInstance().setKeywords(mId, keywords);
    }

    public int start(int scene) {
        return SksManager.getInstance().start(mId, scene, mShortTimeKSListener);
    }

    public int stop() {
        return SksManager.getInstance().stop(mId);
    }

    public int onResultReturn(String result){
        return SksManager.getInstance().onResultReturn(mId, result);
    }

    public int activeSkService(int scene) {
        return SksManager.getInstance().activeSkService(mId, scene, mShortTimeKSListener);
    }

    public void onInited(boolean result) {
        if (null != mListener) {
            mListener.onInited(result);
        }
    }

    public void destroy() {
        // Stop, then destroy on the service, then drop from the manager so that no further
        // onInited reaches this session.
        SksManager.getInstance().stop(mId);
        SksManager.getInstance().destroy(mId);
        SksManager.getInstance().freeSession(this);
    }

    public String getCurrentSkId() {
        return SksManager.getInstance().getCurrentSkId();
    }

    public String getCurrentSkKeywords() {
        return SksManager.getInstance().getCurrentSkKeywords();
    }

    public int getCurrentSkScene() {
        return SksManager.getInstance().getCurrentSkScene();
    }
}
