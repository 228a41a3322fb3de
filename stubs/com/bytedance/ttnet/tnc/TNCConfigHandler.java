// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): holds the TNC
// settings, read from the "tnc_config" JSON string in the ttnet_tnc_config preferences when one
// is stored there (keys as the TNCConfig fields), else the defaults.
package com.bytedance.ttnet.tnc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONObject;

public class TNCConfigHandler {
    private static final String KEY_CONFIG = "tnc_config";

    private final TNCConfig config;

    public TNCConfigHandler(Context context, boolean isMainProcess) {
        SharedPreferences prefs = context.getSharedPreferences("ttnet_tnc_config", Context.MODE_PRIVATE);
        config = parse(prefs.getString(KEY_CONFIG, null));
    }

    public TNCConfig getTNCConfig() {
        return config;
    }

    private static TNCConfig parse(String json) {
        TNCConfig config = new TNCConfig();
        if (json == null || json.isEmpty()) {
            return config;
        }
        try {
            JSONObject o = new JSONObject(json);
            config.localEnable = o.optBoolean("localEnable", config.localEnable);
            config.probeEnable = o.optBoolean("probeEnable", config.probeEnable);
            config.updateInterval = o.optInt("updateInterval", config.updateInterval);
            config.updateRandomRange = o.optInt("updateRandomRange", config.updateRandomRange);
            config.httpCodeBlack = o.optString("httpCodeBlack", config.httpCodeBlack);
            config.reqToCnt = o.optInt("reqToCnt", config.reqToCnt);
            config.reqToApiCnt = o.optInt("reqToApiCnt", config.reqToApiCnt);
            config.reqToIpCnt = o.optInt("reqToIpCnt", config.reqToIpCnt);
            config.reqErrCnt = o.optInt("reqErrCnt", config.reqErrCnt);
            config.reqErrApiCnt = o.optInt("reqErrApiCnt", config.reqErrApiCnt);
            config.reqErrIpCnt = o.optInt("reqErrIpCnt", config.reqErrIpCnt);
            JSONObject hosts = o.optJSONObject("localHostFilterList");
            if (hosts != null) {
                for (Iterator<String> it = hosts.keys(); it.hasNext(); ) {
                    String host = it.next();
                    config.localHostFilterList.put(host, hosts.optInt(host));
                }
            }
            JSONObject replace = o.optJSONObject("hostReplaceMap");
            if (replace != null) {
                for (Iterator<String> it = replace.keys(); it.hasNext(); ) {
                    String host = it.next();
                    config.hostReplaceMap.put(host, replace.optString(host));
                }
            }
        } catch (Exception e) {
            Log.w("TNCConfigHandler", "bad stored TNC config, using defaults", e);
        }
        return config;
    }
}
