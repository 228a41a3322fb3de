package com.bytedance.ies.net.cronet;

import com.bytedance.ttnet.utils.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

/** Gives the network service of a host (one per host, created on first use). */
public class CronetHttpClient {
    private final Map<String, IIESNetworkApi> apis = new HashMap<>();

    public synchronized IIESNetworkApi getNetworkApi(String host) {
        IIESNetworkApi api = apis.get(host);
        if (api == null) {
            api = RetrofitUtils.createSsService(host, IIESNetworkApi.class);
            if (api != null) {
                apis.put(host, api);
            }
        }
        return api;
    }
}
