/*
 * Passes AI-assistant and voice messages from this process to the interactive service, using the
 * mInterface handle and the isAvailableUseSvr() check inherited from BaseProxy. Callers get the
 * one shared instance from getInstance() and call one method per message. Each method logs, checks
 * isAvailableUseSvr(), then makes a single call on mInterface. The boolean each method returns
 * shows only whether that check passed: a RemoteException from the call is printed and swallowed,
 * and true is still returned. On false nothing was sent and nothing is kept to retry later.
 */
package com.beltenor.serversdk.interactive;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.callback.IAISmartCallback;

public class DoubleAIProxy extends BaseProxy<IDouInteractiveManager> {
    private static final String TAG = "Double-AIProxy";

    /**
     * Holds the shared instance. It is set once by getInstance() and never cleared in this class.
     */
    private static DoubleAIProxy mInstance = null;

    /**
     * The method is synchronized on DoubleAIProxy.class, the same lock the inner block takes, so
     * the null check and construction run under one lock and concurrent first callers all get the
     * same object.
     */
    public static synchronized DoubleAIProxy getInstance() {
        if (mInstance == null) {
            synchronized (DoubleAIProxy.class) {
                if (mInstance == null) {
                    mInstance = new DoubleAIProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * register AI smart callback
     *
     * @param callback
     */
    public boolean registerAISmartCallback(IAISmartCallback callback) {
        Log.i(TAG, "register AISmartCallback ");
        if (isAvailableUseSvr()) {
            try {
                // The callback object is handed to the service unchanged. Keep the same reference
                // so it can be passed to unRegisterAISmartCallback later.
                mInterface.registerAISmartCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Also reached after a caught RemoteException, so true means the service was usable,
            // not that the registration took effect.
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * send AI smart result
     *
     * @param result
     */
    public boolean sendAISmartResult(String result) {
        // The whole result string goes into the info log.
        Log.i(TAG, "send smart result " + result);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendAISmartResult(result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * send smart status
     *
     * @param status
     */
    public boolean sendAISmartStatus(int status) {
        Log.i(TAG, "send smart status " + status);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendAISmartStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * 发送语音识别结果
     *
     * @param result
     * @return
     */
    public boolean sendVoiceResult(String result) {
        Log.i(TAG, "send voice result " + result);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendVoiceResult(result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * 发送语音状态
     *
     * @param statusInfo
     * @return
     */
    public boolean sendVoiceStatus(String statusInfo) {
        Log.i(TAG, "send voice status " + statusInfo);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendVoiceStatus(statusInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * unregister AI smart callback
     *
     * @param callback
     */
    public boolean unRegisterAISmartCallback(IAISmartCallback callback) {
        Log.i(TAG, "unregister AISmartCallback ");
        if (isAvailableUseSvr()) {
            try {
                // Pass the same object given to registerAISmartCallback. No local record of
                // registered callbacks is kept here.
                mInterface.unRegisterAISmartCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    @Override
    public String getServerName() {
        // The other proxies in this package return this same string, so all of them target one
        // service.
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }
}
