/*
 * Starts the TTNet network stack at application start and wires it to an INetwork. initTTNet
 * injects the Cronet dependency adapter and sets up cookies. It then registers a
 * DefaultTTNetDepend that wraps the INetwork, initialises TTNet with an API hook and a monitor
 * hook, and pre-initialises the Cronet kernel. A Throwable at any step is printed, and the later
 * steps are skipped. Cookie setup makes the WebView cookie manager accept cookies, installs the
 * INetwork's handler as the JVM-wide default CookieHandler, and registers an interceptor that
 * shares cookies across the hosts INetwork names.
 */
package com.bytedance.auto.lite.network;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;

import com.bytedance.auto.lite.network.util.CronetDependAdapter;
import com.bytedance.auto.lite.network.util.DefaultTTNetDepend;
import com.bytedance.bdinstall.Level;
import com.bytedance.cube.launch.applog.ApplogService;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.impl.CookieManagerWrap;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.util.ToolUtils;

import java.net.CookieHandler;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTNetManager {
    private static final String TAG = "TTNetManager";

    /**
     * One static hook instance, handed to TTNetInit each time initTTNet runs.
     */
    private static final NetworkParams.MonitorProcessHook<HttpRequestInfo> mMonitorProcessHook = new MonitorProcessHookImpl();

    public static void initTTNet(Application application, INetwork network) {
        Context context = application.getApplicationContext();
        try {
            // Runs first, so if it throws, neither cookie setup nor TTNet initialisation happens.
            CronetDependAdapter.inJect();

            tryInitCookieManager(context, network);
            TTNetInit.setTTNetDepend(new DefaultTTNetDepend(network));
            // The API hook appends the common query params at level L0 to each URL and calls
            // TeaAgent.tryWaitDeviceInit when TTNet initialises. Its other callbacks return the
            // URL unchanged, add no params, return null for params by level, and ignore success
            // and error reports.
            TTNetInit.tryInitTTNet(context, application,
                    new NetworkParams.ApiProcessHook<HttpRequestInfo>() {
                        private ApplogService applogService = null;

                        @Override
                        public String addCommonParams(String url, boolean isMainUrl) {
                            return NetUtil.addCommonParamsWithLevel(url, isMainUrl, Level.L0);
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

                        }

                        @Override
                        public Map<String, String> getCommonParamsByLevel(int level) {
                            return null;
                        }

                        @Override
                        public void handleApiOk(String url, long cost, HttpRequestInfo extraInfo) {

                        }

                        @Override
                        public void handleApiError(String url, Throwable e, long cost, HttpRequestInfo extraInfo) {
                        }
                    },
                    mMonitorProcessHook, null,
                    true, false);

            // Reached only when tryInitTTNet returned without throwing.
            TTNetInit.preInitCronetKernel();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Does nothing when context or network is null. Cookie acceptance and the default handler are
     * set before the share interceptor is registered, so a throw in the first part also skips that
     * registration.
     */
    private static void tryInitCookieManager(final Context context, final INetwork network) {
        if (context != null && network != null) {
            try {
                TTNetInit.useCustomizedCookieStoreName();
                {
                    // The INetwork builds its handler on this same WebView-wide instance, after
                    // cookie acceptance has been switched on.
                    CookieManager manager = CookieManager.getInstance();
                    manager.setAcceptCookie(true);

                    // 劫持网络库，设置自己的cookiehandler
                    CookieHandler cookieHandler = network.getCookieHandler(context, manager);
                    // Replaces the process-wide java.net default; a null handler from INetwork
                    // leaves no default installed.
                    CookieHandler.setDefault(cookieHandler);
                }

                NetworkParams.setCookieShareInterceptor(new NetworkParams.CookieShareInterceptor() {
                    @Override
                    public List<String> getShareCookie(CookieManager cookieManager, CookieManagerWrap cookieManagerWrap, URI uri) {
                        // A null URI becomes a null URL string instead of throwing.
                        return network.getShareCookie(cookieManager, uri != null ? uri.toString() : null);
                    }

                    @Override
                    public List<String> getShareCookieHostList(String host) {
                        List<String> hostList = network.getShareCookieHostList(host);
                        // Appends the share-cookie host when INetwork's list lacks it. For
                        // example, ["h1"] with share host "h2" becomes ["h1","h2"], while a list
                        // that already holds "h2" stays as it is. A null list is returned as null.
                        // The list is changed in place.
                        if (hostList != null && !hostList.contains(network.getShareCookieHost())) {
                            hostList.add(network.getShareCookieHost());
                        }
                        return hostList;
                    }
                });
            } catch (Throwable t) {
                // 在主进程的非主线程失败时，切到主线程重试
                if (ToolUtils.isMainProcess(context) && Thread.currentThread() != context.getMainLooper().getThread()) {
                    // The retry is posted to the main looper, so it runs on the main thread, where
                    // this condition is false, and a second failure is not retried again.
                    new Handler(context.getMainLooper()).post(() -> tryInitCookieManager(context, network));

                    JSONObject data = new JSONObject();
                    try {
                        data.put("error", t.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
