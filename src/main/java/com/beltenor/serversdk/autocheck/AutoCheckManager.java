/*
 * Checks network reachability for TBOX and HU and reports the result through a NetworkCallable as
 * a status code plus a message. checkNetTBOX queries the TBOX proxy asynchronously and parses its
 * JSON reply in a callback. checkNetworkHU reads Android's active network synchronously and
 * answers on the calling thread. The singleton also exposes a fixed terminal configuration string.
 */
package com.beltenor.serversdk.autocheck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.Log;

import com.beltenor.serversdk.tbox.IResultInterface;
import com.beltenor.serversdk.tbox.TboxManagerProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * auto sdk check功能
 */

public class AutoCheckManager {
    private static AutoCheckManager mAutoCheckManager;
    private static String TERMINAL_CONFIG = "{HU:0, THU:1, RMU:0, TBOX:0}";

    private AutoCheckManager() {

    }

    /**
     * Synchronized so threads racing on first use still share one instance.
     */
    public static synchronized AutoCheckManager getInstance() {
        if (mAutoCheckManager == null) {
            mAutoCheckManager = new AutoCheckManager();
        }

        return mAutoCheckManager;
    }

    public void checkNetTBOX(final NetworkCallable callable) {
        IResultInterface.Stub mStringResultCallBack = new IResultInterface.Stub() {
            @Override
            public void onError(int code) {
                if (callable != null) {
                    callable.networkStatus(-1, "cmd cant reach 4g.");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.i("AutoManager", " query netConn: " + json + " ,onsuccess.");
                try {
                    int networkStatus = -1;
                    String failInfo = "";
                    JSONObject data = null;
                    JSONObject priNet = null;
                    String status = null;
                    // For an empty or null reply, status and priNet both stay null, so the
                    // callable gets -1 and an empty failInfo rather than the error text.
                    if (!TextUtils.isEmpty(json)) {
                        data = new JSONObject(json);
                        priNet = data.getJSONObject("data");
                        status = data.getString("status");
                        priNet = priNet.getJSONObject("priNet");
                    }
                    // Any status other than "1", for example "0", is treated as failure and
                    // reported as -1 with the fixed error text.
                    if (status != null && !"1".equals(status)) {
                        onError(-1);
                        return;
                    }
                    if (priNet != null) {
                        networkStatus = Integer.parseInt(priNet.getString("sta"));
                        failInfo = priNet.getString("failInfo");
                    }

                    if (callable != null) {
                        callable.networkStatus(networkStatus, failInfo);
                    }
                } catch (JSONException e) {
                    Log.e("AutoManager", "onSuccess: ", e);
                    onError(-1);
                }
            }
        };
        TboxManagerProxy.getInstance().queryTboxPropertyInfo(7, mStringResultCallBack);
    }

    public void checkNetworkHU(Context context, NetworkCallable callable) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Defaults to unreachable and changes only when an active network uses a WiFi or cellular
        // transport, so no network or Ethernet alone both give 1.
        int networkStatus = 1; //=1不可达, =0可达
        if (networkCapabilities != null) {
            Log.w("AutoManager", "checkNetworkHU: networkCapabilities = "+networkCapabilities.toString());
            // 存在网络连接
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                //T: wifi或4G可以连接
                networkStatus = 0;
            }
        }

        Log.d("AutoManager", "checkNetworkHU: networkStatus = " + networkStatus);
        // The message is null on success and a fixed description on failure.
        callable.networkStatus(networkStatus, (networkStatus == 0) ? null : "未获取到wifi或4G可用网络,网络不可达");
    }

    public String getTerminalConfig() {
        return TERMINAL_CONFIG;
    }

    public boolean isNeedCheckTHU() {
        return true;
    }
}
