// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.api.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The ctx_infos string the server hands back, sent again with the next request. */
public final class CtxInfoManager {
    private static volatile CtxInfoManager instance;
    private final SharedPreferences prefs;

    private CtxInfoManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings_ctx_info", Context.MODE_PRIVATE);
    }

    public static CtxInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CtxInfoManager.class) {
                if (instance == null) {
                    instance = new CtxInfoManager(context);
                }
            }
        }
        return instance;
    }

    public String getCtxInfo() {
        return prefs.getString("ctx_infos", "");
    }

    public void setCtxInfo(String ctxInfo) {
        prefs.edit().putString("ctx_infos", ctxInfo == null ? "" : ctxInfo).apply();
    }
}
