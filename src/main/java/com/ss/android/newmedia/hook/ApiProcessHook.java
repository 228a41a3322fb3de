package com.ss.android.newmedia.hook;

import com.bytedance.bdinstall.Level;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's API hook of the network stack: common query parameters (applog's device and app
 * parameters) on every API URL, and a wait for device registration before the first request.
 */
public class ApiProcessHook implements NetworkParams.ApiProcessHook<HttpRequestInfo> {

    @Override
    public String addCommonParams(String url, boolean isMainUrl) {
        return NetUtil.addCommonParams(url, isMainUrl);
    }

    @Override
    public void onTryInit() {
        TeaAgent.tryWaitDeviceInit();
    }

    @Override
    public String addRequestVertifyParams(String url, boolean isMainUrl, Object... extra) {
        return url;
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean isMainUrl) {
        NetUtil.putCommonParams(params, isMainUrl);
    }

    @Override
    public Map<String, String> getCommonParamsByLevel(int level) {
        Map<String, String> params = new HashMap<>();
        NetUtil.putCommonParamsWithLevel(params, false, level <= 0 ? Level.L0 : Level.L1);
        return params;
    }

    @Override
    public void handleApiOk(String url, long cost, HttpRequestInfo extraInfo) {
    }

    @Override
    public void handleApiError(String url, Throwable e, long cost, HttpRequestInfo extraInfo) {
    }
}
