/*
 * Static helpers that report network state: whether an active connection exists, which WiFi or
 * access-point type the connection uses, its mobile subtype, and whether a ping to a fixed host
 * succeeds. The first three read Android ConnectivityManager and NetworkInfo data and turn any
 * exception into a false or "none" result. The ping check launches an external process and blocks
 * until it exits.
 */
package com.iflytek.autofly.voicecore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.util.log.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 网络相关工具类
 *
 */
public class NetworkUtil {

    /**
     * 当前所使用网络是WIFI
     */
    public static final String NET_WIFI = "wifi";
    public static final String NET_UNKNOWN = "none";
    public static final String NET_CMWAP = "cmwap";
    public static final String NET_CTWAP = "ctwap";
    public static final String NET_UNIWAP = "uniwap";
    public static final String NET_CTNET = "ctnet";

    private static final String tag = "NetworkUtil";

    /**
     * 判断网络连接是否有效
     */
    public static boolean isConnect(final Context context) {
        // Stays false when the context is null, the service is absent, no network is active, or
        // anything throws, because the catch swallows every exception.
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo nif = cm.getActiveNetworkInfo();
                if (nif != null && nif.isConnected()) {
                    connected = true;
                }
            }
        } catch (Exception e) {
        }
        return connected;
    }

    /**
     * 获取移动网络接入方式
     */
    public static String getNetType(final NetworkInfo info) {
        String ret = NET_UNKNOWN;
        try {
            if (info == null) {
                return NET_UNKNOWN;
            }
            // WiFi returns early, so only non-WiFi connections reach the access-point prefix
            // matching below.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NET_WIFI;
            }
            // A null extra-info string makes toLowerCase throw, and the catch then yields
            // NET_UNKNOWN. Lowercasing lets the prefix checks match any case, so "CMWAP" becomes
            // cmwap.
            String extra = info.getExtraInfo().toLowerCase();
            if (TextUtils.isEmpty(extra)) {
                ret = NET_UNKNOWN;
            } else if (extra.startsWith("3gwap") || extra.startsWith("uniwap")) {
                ret = NET_UNIWAP;
            } else if (extra.startsWith("cmwap")) {
                ret = NET_CMWAP;
            } else if (extra.startsWith("ctwap")) {
                ret = NET_CTWAP;
            } else if (extra.startsWith("ctnet")) {
                ret = NET_CTNET;
            } else {
                ret = extra;
            }
        } catch (Exception e) {
            Log.d(tag, e.toString());
            ret = NET_UNKNOWN;
        }
        return ret;
    }

    /**
     * 获取移动网络子类型
     */
    public static String getNetSubType(final NetworkInfo info) {
        String ret = "";
        try {
            if (info == null) {
                return NET_UNKNOWN;
            }
            int type = info.getType();
            // WiFi reports NET_UNKNOWN here, since it has no mobile subtype.
            if (type == ConnectivityManager.TYPE_WIFI) {
                return NET_UNKNOWN;
            }
            // Builds "name;number"; for example, a subtype name of LTE with code 13 gives
            // "LTE;13".
            ret += info.getSubtypeName();
            ret += ";" + info.getSubtype();
        } catch (Exception e) {
            Log.d(tag, e.toString());
            ret = NET_UNKNOWN;
        }
        return ret;
    }

    /**
     * 测试当前网络请求是否可用。
     */
    public static boolean currentNetIsAvailable() {
        boolean res = false;
        String result1 = "failed";
        String result2 = "success";
        String result = null;
        Process p;
        try {
            String ip = "www.baidu.com";// ping 的地址
            // -c 3 sends three packets and -w 100 sets an overall deadline of 100 seconds. This
            // call can therefore block the calling thread for up to that long.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip); // ping网址3次
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line;
            // All output is drained before waitFor, so the child process cannot stall on a full
            // output pipe.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            Logging.d(tag, "result content : " + sb.toString());
            // Exit status 0 means ping got replies. Any other status, or an IO or interrupt
            // exception, leaves res false.
            int status = p.waitFor();
            if (status == 0) {
                result = result2;
                res = true;
            } else {
                result = result1;
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            // The result string is only logged; callers see just the boolean.
            Logging.d(tag, "result = " + result);
        }
        return res;
    }
}
