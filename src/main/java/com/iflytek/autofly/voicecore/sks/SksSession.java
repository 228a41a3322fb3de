/*
 * Client for a remote short-time keyword service. init binds to the service, and the connection
 * callback asks the service to create a session id, which moves mState from connecting to
 * connected. Public calls then forward to the remote interface with that id. Results come back
 * through one listener stub, which turns reason strings into ISksListener callbacks. Most calls
 * check mState and mId first; when not ready they call init again and return 10000. In start,
 * activeSkService and stop, a RemoteException drops the state to unconnected and returns 20001.
 */
package com.iflytek.autofly.voicecore.sks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKS;
import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.SksResult;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.si.ISksListener;
import com.iflytek.autofly.voicecore.si.JsonProtocolUtil;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SksSession {
    private static final String TAG = "SksSession";

    /**
     * Returns null for a null argument. Otherwise it reuses the one shared instance and overwrites
     * its listener and context on every call, so the latest caller's listener gets all later
     * callbacks. Once the instance is connected, init does not bind again, so a repeat call only
     * swaps the listener.
     */
    public static SksSession getInstance(Context context, ISksListener iSksListener) {
        if (null == context) {
            Logging.e(TAG, "context is null");
            return null;
        }
        if (null == iSksListener) {
            Logging.e(TAG, "ISksListener is null");
            return null;
        }
        SksSession session = ShortTimeKSSingleton.INST;
        session.init(context, iSksListener);
        return session;
    }

    /**
     * Makes the same argument checks but builds a separate instance, with its own binding and its
     * own remote session id.
     */
    public static SksSession newInstance(Context context, ISksListener iSksListener) {
        if (null == context) {
            Logging.e(TAG, "context is null");
            return null;
        }
        if (null == iSksListener) {
            Logging.e(TAG, "ISksListener is null");
            return null;
        }
        SksSession session = new SksSession();
        session.init(context, iSksListener);
        return session;
    }

    /**
     * Set in onServiceConnected. onServiceDisconnected only resets mState, so this reference keeps
     * its last value afterwards.
     */
    private IShortTimeKS mSksSvc;
    /**
     * The state moves from unconnected to connecting when the bind is issued, then to connected
     * when remote create returns 0. A failed bind, a failed create or a disconnect puts it back to
     * unconnected.
     */
    private final static int SERVICE_UNCONNECTED = 0;
    private final static int SERVICE_CONNECTING = 1;
    private final static int SERVICE_CONNECTED = 2;
    private Context mContext;
    /**
     * The context on which bindService succeeded; destory unbinds through it rather than through
     * mContext.
     */
    private Context mBindContext;
    /**
     * Becomes true as soon as onServiceConnected runs, even if session creation then fails.
     * destory tests this flag, not mState, to decide whether to unbind.
     */
    private boolean ISCONNECTED = false;
    /**
     * Read outside the lock by init's first check and by the public methods.
     */
    volatile int mState = SERVICE_UNCONNECTED;
    volatile ISksListener mListener = null;
    /**
     * The session handle created by the service and passed to every per-session call.
     */
    private VoiceServiceId mId = null;


    /**
     * Double-checked: the unlocked test skips locking once a bind is under way, and the locked
     * test stops two callers from both binding. mState is set to connecting before bindService, so
     * a concurrent caller sees it and returns. On success the method returns and waits for
     * onServiceConnected. On failure or exception it resets the state and reports onInited(false)
     * right away, on the caller's thread.
     */
    private void init(Context context, ISksListener iSksListener) {
        mListener = iSksListener;
        mContext = context;
        if (SERVICE_UNCONNECTED == mState) {
            synchronized (this) {
                if (SERVICE_UNCONNECTED == mState) {
                    Logging.d(TAG, "real init");
                    // setPackage makes the intent explicit; current Android versions reject
                    // implicit intents in bindService.
                    Intent intent = new Intent("com.iflytek.autofly.SksService").
                            setPackage("com.iflytek.autofly.voicecoreservice");
                    // Lets the intent match the service even while its package is in the stopped
                    // state.
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    try {
                        mState = SERVICE_CONNECTING;
                        if (context.bindService(intent, sc, Context.BIND_AUTO_CREATE)) {
                            mBindContext = context;
                            Logging.d(TAG, "bindService OK.");
                            return;
                        }
                        Logging.e(TAG, "bindService failed");
                    } catch (Exception e) {
                        Logging.e(TAG, e);
                    }
                    mState = SERVICE_UNCONNECTED;
                    if (null != iSksListener) {
                        iSksListener.onInited(false);
                    }
                }
            }
        }
    }

    /**
     * Holder class, so the shared instance is built on first use of getInstance.
     */
    private static class ShortTimeKSSingleton {
        private static SksSession INST = new SksSession();
    }

    //服务连接回调
    ServiceConnection sc = new ServiceConnection() {
        // A fresh VoiceServiceId is passed to create, and its id is read back afterwards. Only a
        // return code of 0 moves the state to connected and fires onInited(true). A null stub, a
        // nonzero code or a RemoteException falls through to unconnected and onInited(false).
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ISCONNECTED = true;
            mSksSvc = IShortTimeKS.Stub.asInterface(service);
            if (null == mSksSvc) {
                Logging.e(TAG, "get svc failed");
            }
            mId = new VoiceServiceId();
            if (null != mSksSvc) {
                try {
                    final int code = mSksSvc.create(mId);
                    if (0 == code && null != mId) {
                        Logging.d(TAG, "create session " + mId.getId());
                        mState = SERVICE_CONNECTED;
                        if (mListener != null) {
                            mListener.onInited(true);
                        }
                        return;
                    } else {
                        Logging.e(TAG, "createSession failed: " + code);
                    }
                } catch (RemoteException e) {
                    Logging.e(TAG, e);
                }
            }
            mState = SERVICE_UNCONNECTED;
            if (mListener != null) {
                mListener.onInited(false);
            }
        }

        // Only the state is reset here; no rebind is attempted. The next public call that sees the
        // unconnected state calls init, which binds again.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mState = SERVICE_UNCONNECTED;
            if (mListener != null) {
                mListener.onInited(false);
            }
        }
    };


    //准备接受结果
    private IShortTimeKSListener mShortTimeKSListener = new IShortTimeKSListener.Stub() {
        // Input that SksResult.fromJson cannot parse is ignored. "abort" calls onAbort. "error"
        // passes the result value, parsed as an integer, as the code with empty text; for example,
        // value "10102" gives onResultReturn(10102, ""). "result" passes code 0 with the value as
        // text. Any other reason is dropped.
        @Override
        public void onResultReturn(String reason) {
            Logging.d(TAG, "onResultReturn() called with: jsonResult = [" + reason + "]");
            final SksResult sksResult = SksResult.fromJson(reason);
            if (null == sksResult) {
                return;
            }
            final String reseaon = sksResult.getReason();
            if ("abort".equals(reseaon)) {
                if (mListener != null) {
                    mListener.onAbort();
                }
            } else if ("error".equals(reseaon)) {
                if (mListener != null) {
                    mListener.onResultReturn(Integer.valueOf(sksResult.getResultValue()), "");
                }
            } else if ("result".equals(reseaon)) {
                if (mListener != null) {
                    mListener.onResultReturn(0, sksResult.getResultValue());
                }
            }
        }
    };

    /**
     * Sets the "scene" parameter to the decimal text of value, then starts with the shared result
     * listener. A nonzero setParam code is returned without starting. When not ready, it calls
     * init and returns 10000, so the caller must retry after onInited(true).
     */
    public int start(int value) {
        if (SERVICE_CONNECTED == mState && null != mId) {
            try {
                int res = mSksSvc.setParam(mId, "scene", String.valueOf(value));
                if (0 != res) {
                    Logging.e(TAG, "mSksSvc.setParam failed: " + res);
                    return res;
                }
                res = mSksSvc.start(mId, mShortTimeKSListener);
                if (0 != res) {
                    Logging.e(TAG, "mSksSvc.start failed: " + res);
                }
                return res;
            } catch (RemoteException e) {
                Logging.e(TAG, e);
                mState = SERVICE_UNCONNECTED;
                return 20001;
            }
        }
        Logging.e(TAG, "service not ready: " + mState);
        init(mContext, mListener);
        return 10000;

    }

    /**
     * The null-list check applies only when connected. The list becomes {"Activities":[...]}; for
     * example, ["a","b"] gives {"Activities":["a","b"]}. Any exception, JSON or remote, returns
     * 10000.
     */
    public int  setVisibleActivities(List<String> list) {
        if (SERVICE_CONNECTED == mState && null != mId) {
            if(list == null){
                return 10000;
            }
            try {
                JSONObject shortKSentity = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    jsonArray.put(list.get(i));
                }
                shortKSentity.put("Activities",jsonArray);
                return mSksSvc.setVisibleActivities(mId,String.valueOf(shortKSentity));
            } catch (Exception e) {
                e.printStackTrace();
                return 10000;
            }
        }
        Logging.e(TAG, "service not ready: " + mState);
        init(mContext, mListener);
        return 10000;


    }

    /**
     * Like start, but calls activateSkService and ignores its result. The return value is the
     * setParam code, which is 0 on this path.
     */
    public int activeSkService(int value) {
        if (SERVICE_CONNECTED == mState && null != mId) {
            try {
                int res = mSksSvc.setParam(mId, "scene", String.valueOf(value));
                if (0 != res) {
                    Logging.e(TAG, "mSksSvc.setParam failed: " + res);
                    return res;
                }
                mSksSvc.activateSkService(mId, mShortTimeKSListener);
                return res;
            } catch (RemoteException e) {
                Logging.e(TAG, e);
                mState = SERVICE_UNCONNECTED;
                return 20001;
            }
        }
        Logging.e(TAG, "service not ready: " + mState);
        init(mContext, mListener);
        return 10000;
    }

    /**
     * Unlike the other session calls, stop does not call init when not ready; it only returns
     * 10000.
     */
    public int stop() {
        if (SERVICE_CONNECTED == mState && null != mId) {
            try {
                final int res = mSksSvc.stop(mId);
                if (0 != res) {
                    Logging.e(TAG, "mSksSvc.stop failed: " + res);
                }
                return res;
            } catch (RemoteException e) {
                Logging.e(TAG, e);
                mState = SERVICE_UNCONNECTED;
                return 20001;
            }
        }
        Logging.e(TAG, "service not ready: " + mState);
        return 10000;
    }

    /**
     * Builds a new id from serviceId rather than using this session's id. Always returns 0, even after a
     * remote error.
     */
    public int onResultReturn(String serviceId, String result) {
        try {
            final VoiceServiceId voiceServiceId = new VoiceServiceId();
            voiceServiceId.setId(serviceId);
            // Only the stub is checked, not mState, so the call goes out even when the state is
            // unconnected.
            if (null != mSksSvc) {
                mSksSvc.onResultReturn(voiceServiceId, result);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns early if no init has stored a context. It unbinds only after a connection callback
     * has arrived. mListener and mContext stay set, so a later call can bind again through init.
     */
    public void destory() {
        if (null == mContext) {
            Logging.e(TAG, "current context is null!!!");
            return;
        }
        if (ISCONNECTED) {
            mBindContext.unbindService(sc);
            ISCONNECTED = false;
            mState = SERVICE_UNCONNECTED;
        }

    }

    /**
     * Looks up the service's current keyword-service id, not this session's mId, and returns that
     * service's raw keyword string. Any exception gives null.
     */
    public String getCurrSksKeywords() {
        if (SERVICE_CONNECTED == mState && null != mId) {
            try {
                final VoiceServiceId id = new VoiceServiceId();
                mSksSvc.getCurrentSkServiceId(id);
                final String keywords = mSksSvc.getKeywords(id);
                return keywords;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        Logging.e(TAG, "service not ready: " + mState);
        init(mContext, mListener);
        return null;
    }

    /**
     * A null array returns 10000 only once connected. Otherwise the words go as JSON built by
     * JsonProtocolUtil.fastGenNewJson.
     */
    public int setKeywords(String[] keywords) {
        if (SERVICE_CONNECTED == mState && null != mId) {
            if (null == keywords) {
                return 10000;
            }
            try {
                return mSksSvc.setKeywords(mId, JsonProtocolUtil.fastGenNewJson(Arrays.asList(keywords)));
            } catch (Exception e) {
                e.printStackTrace();
                return 10000;
            }
        }
        Logging.e(TAG, "service not ready: " + mState);
        init(mContext, mListener);
        return 10000;
    }

    /*
     * 搜索匹配项
     */
    public String searchMatchItems(String key) {
        String strjson = null;
        // Checks only that a stub exists, never calls init, and returns null when unbound or when
        // the remote call fails.
        if (null == mSksSvc) {
            Logging.e(TAG, "service not ready: " + mState);
            return null;
        }
        try {
            strjson = mSksSvc.searchMatchItems(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return strjson;
    }

    /*
     *获取当前服务ID
     */
    public String getCurrentSkId() {
        // Fills a fresh id with the service's current keyword-service id and returns its string.
        if (SERVICE_CONNECTED == mState && null != mId) {
            try {
                final VoiceServiceId id = new VoiceServiceId();
                mSksSvc.getCurrentSkServiceId(id);
                return id.getId();
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
        Logging.e(TAG, "service not ready: " + mState);
        init(mContext, mListener);
        return null;
    }

    /*
    *获取服务所对应的Keywords
    */
    public String[] getCurrentSkKeywords() {
        // Expects {"Keywords":[...]}; for example, {"Keywords":["next","back"]} gives
        // ["next","back"]. A null or malformed string, or a missing key, throws inside the try and
        // gives null.
        if (SERVICE_CONNECTED == mState && null != mId) {
            try {
                final VoiceServiceId id = new VoiceServiceId();
                mSksSvc.getCurrentSkServiceId(id);
                final String keywords = mSksSvc.getKeywords(id);
                final JSONObject jsonObject = new JSONObject(keywords);
                final JSONArray jsonArray = jsonObject.getJSONArray("Keywords");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
                return list.toArray(new String[list.size()]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        Logging.e(TAG, "service not ready: " + mState);
        init(mContext, mListener);
        return null;
    }

    /**
     * Returns -2 both when no stub exists and when the remote call fails; otherwise it returns the
     * service's scene value.
     */
    public int getCurrentSkScene() {
        if (null == mSksSvc) {
            Logging.e(TAG, "service not ready: " + mState);
            return -2;
        }
        try {
            return mSksSvc.getCurrentSkServiceScene();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * Private, so instances come only from getInstance or newInstance, both of which run init.
     */
    private SksSession() {

    }
}
