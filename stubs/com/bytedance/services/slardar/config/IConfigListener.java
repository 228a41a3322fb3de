// Stand-in for the maker's Slardar (APM) settings service (not served by any registry): told when the
// settings are ready and each time they are refreshed.
package com.bytedance.services.slardar.config;

import org.json.JSONObject;

public interface IConfigListener {
    void onReady();

    void onRefresh(JSONObject settings, boolean isFromCache);
}
