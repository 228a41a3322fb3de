/*
 * Passes navigation guidance to the interactive service, such as turn, lane, road, remaining
 * distance and time, progress and status, and registers a navigation callback. It uses the
 * mInterface and isAvailableUseSvr() inherited from BaseProxy. Callers get the single instance
 * from getInstance(). Each method logs, checks availability, and makes one remote call. Every
 * method in this class returns true only when that call completes without a RemoteException. It
 * returns false both when the service is unusable and when the call throws. Only RemoteException
 * is caught, so other exceptions reach the caller.
 */
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.callback.INavigateCallback;

public class DoubleNavigateProxy extends BaseProxy<IDouInteractiveManager> {
    private static final String TAG = "Double-NavigateProxy";

    /**
     * Single shared instance, created lazily and never reset in this class.
     */
    private static DoubleNavigateProxy mInstance = null;

    /**
     * Synchronized on DoubleNavigateProxy.class, the same lock the inner block uses, so concurrent
     * first callers get one object.
     */
    public static synchronized DoubleNavigateProxy getInstance() {
        if (mInstance == null) {
            synchronized (DoubleNavigateProxy.class) {
                if (mInstance == null) {
                    mInstance = new DoubleNavigateProxy();
                }
            }
        }
        return mInstance;
    }

    public boolean registerNavigateCallback(INavigateCallback callback) {
        // Outside a binder transaction, Binder.getCallingPid() gives this process's own pid.
        // Inside one, it gives the sending process's pid.
        Log.i(TAG, "pid=" + Binder.getCallingPid() + " registerNavigateCallback----");
        if (isAvailableUseSvr()) {
            try {
                // Register before relying on service reports. Keep the same object for
                // unRegisterNavigateCallback.
                mInterface.registerNavigateCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    public boolean unRegisterNavigateCallback(INavigateCallback callback) {
        Log.i(TAG, "pid=" + Binder.getCallingPid() + " unRegisterNavigateCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterNavigateCallback(callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    public boolean sendNavigateCameraInfo(String json) {
        Log.i(TAG, "send camera info " + json);
        if (isAvailableUseSvr()) {
            try {
                // The JSON is not parsed here. Its content, including null, reaches the service as
                // is.
                mInterface.sendNavigateCameraInfo(json);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * @param cross_type 路口类型
     * @return
     */
    public boolean sendNavigateCrossRoad(int cross_type) {
        Log.i(TAG, "send CrossRoad " + cross_type);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateCrossRoad(cross_type);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * @param laneInfoJson lane info json
     *
     * @return
     */
    public boolean sendNavigateLaneInfo(String laneInfoJson) {
        Log.i(TAG, "send LaneInfo " + laneInfoJson);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateLaneInfo(laneInfoJson);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    public boolean sendNavigatePercent(int percent) {
        Log.i(TAG, "sendNavigatePercent " + percent);
        if (isAvailableUseSvr()) {
            try {
                // percent is forwarded without range checks, so values outside 0 to 100 pass
                // through unchanged.
                mInterface.sendNavigatePercent(percent);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }


    public boolean sendNavigateRemainInfo(int remainDistance, int remainTime) {
        Log.i(TAG, "send  remain " + remainDistance + "--" + remainTime);
        if (isAvailableUseSvr()) {
            try {
                // Distance comes first, then time. The log joins them with "--", for example "send
                // remain 1200--300".
                mInterface.sendNavigateRemainInfo(remainDistance, remainTime);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * @param laneInfoJson
     * @param roadJson
     * @return
     */
    public boolean sendNavigateRoadInfo(String laneInfoJson, String roadJson) {
        Log.i(TAG, "send RoadInfo " + laneInfoJson + " " + roadJson);
        if (isAvailableUseSvr()) {
            try {
                // Both strings go in declared order. Because both are plain strings, swapped
                // arguments are not caught.
                mInterface.sendNavigateRoadInfo(laneInfoJson, roadJson);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * @param reason 导航状态
     * @return
     */
    public boolean sendNavigateStatus(int reason) {
        Log.i(TAG, "sendNavigateStatus " + reason);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateStatus(reason);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * @param navigate_turn_type      : 转向类型
     * @param navigate_distance_to_cp : 车距离转向的距离
     * @return
     */
    public boolean sendNavigateTurnInfo(int navigate_turn_type, int navigate_distance_to_cp) {
        Log.i(TAG, "send TurnInfo " + navigate_turn_type + " " + navigate_distance_to_cp);
        if (isAvailableUseSvr()) {
            try {
                // Turn type and distance are forwarded as given. The log separates them with one
                // space.
                mInterface.sendNavigateTurnInfo(navigate_turn_type, navigate_distance_to_cp);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    /**
     * The parameter named json is an int. It is logged and forwarded as that number.
     */
    public boolean sendNavigateBackStatus(int json) {
        Log.i(TAG, "sendNavigateBackStatus " + json);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateBackStatus(json);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
        return false;
    }

    @Override
    public String getServerName() {
        // Same service name as the other proxies in this package, so all navigation calls reach
        // that one service.
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }
}
