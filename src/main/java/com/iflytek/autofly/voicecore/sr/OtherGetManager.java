/*
 * Process-wide client for a recognition service. initClient binds, and the connection callback
 * stores serviceStub and notifies the listener. Each call checks serviceStub for null and does
 * nothing, or returns "", until connected. Remote errors are printed and swallowed, so callers
 * cannot tell a failure from an empty result.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.autofly.voicecore.IAIDLConnectListener;
import com.iflytek.autofly.voicecore.aidl.ISrResultListener;
import com.iflytek.autofly.voicecore.aidl.OtherGetNli;
import com.iflytek.autofly.voicecore.util.log.Logging;

/**
 * 该管理类用以获取Nli语义及Sr结果
 */


public class OtherGetManager {

    private static final String TAG = "OtherGetManager";

    /**
     * Action the bind intent uses, together with the service package set in initClient.
     */
    private static String ConnectAction = "com.iflytek.autofly.SrService";
    private OtherGetNli serviceStub;
    /**
     * Replaced only when initClient gets a non-null listener; otherwise the previous one stays.
     */
    private IAIDLConnectListener listener;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // serviceStub is set first, so calls made inside onConnected already reach the service.
            serviceStub = OtherGetNli.Stub.asInterface(service);
            if (listener != null) {
                listener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public static OtherGetManager getInstance() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        public static OtherGetManager INSTANCE = new OtherGetManager();
    }

    /**
     * 用以获取云端分析出来的Nli语义
     *
     * @param json    用以分析的Json字段
     * @return 返回的nliJson字符串
     */

    public String getCloudNli(String json) {
        // Returns "" when unbound, when json is null or empty, or when the remote call fails.
        String res = "";
        if (serviceStub != null && !TextUtils.isEmpty(json)) {
            try {
                res = serviceStub.getCloudNli(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 用以获取本地分析出来的nli语义
     *
     * @param json          用以分析的json字段
     * @return nliJson字符串
     */
    public String getLocalNli(String json) {
        // Same guards and "" fallback as getCloudNli, but asks the service for local rather than
        // cloud results.
        String res = "";
        if (serviceStub != null && !TextUtils.isEmpty(json)) {
            try {
                res = serviceStub.getLocalNli(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 初始化客户链接
     */
    public void initClient(Context context, IAIDLConnectListener listener) {
        // The return value of bindService is ignored, and each call issues another bind with the
        // same connection object.
        if (context == null) {
            Logging.e(TAG, "this context is null");
            return;
        }
        if (listener != null) {
            this.listener = listener;
        }
        Intent intent = new Intent();
        intent.setPackage("com.iflytek.autofly.voicecoreservice");
        intent.setAction(ConnectAction);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }



    /**
     * 向引擎发送自定义热词
     * @param jsonArray 热词json
     */
    public void setHotWords(String jsonArray){
        // Does nothing, with no log, when unbound or when the input is empty.
        if(serviceStub == null || TextUtils.isEmpty(jsonArray)){
            return;
        }
        try {
            serviceStub.setHotWords(jsonArray);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启获取Sr结果
     */
    public void startGetSrResult(ISrResultListener listener) {
        // The listener is handed to the service, which delivers results to it. A null listener or
        // a missing stub is logged and the call is skipped.
        if (listener == null) {
            Logging.e(TAG, "this listener is null!!!");
            return;
        }
        try {
            if (serviceStub == null) {
                Logging.e(TAG, "this serviceStub is null!!!");
                return;
            }
            serviceStub.startGetSrResult(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭获取结果
     */
    public void stopGetSrResult() {
        // Logs and returns when unbound; otherwise asks the service to stop delivering results.
        try {
            if (serviceStub == null) {
                Logging.e(TAG, "this serviceStub is null!!!");
                return;
            }
            serviceStub.stopGetSrResult();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


}
