/*
 * Sets up the cookie handler and then the TTNet network stack, in that order, on bolts tasks, and
 * lets callers block until both are done. initTTNetAndCookieManagerAsync stores the chained task
 * in a static field that waitingForNetInitialize waits on. Cookie setup installs SSCookieHandler
 * as the default CookieHandler and adds a share-cookie interceptor. TTNet setup registers
 * CronetNetDepend, starts TTNet and installs a request-ticket processor that logs set-cookie
 * events. The cookie event handler reaches mobOnEvent through TTNetInit.getTTNetDepend(), which
 * initTTNet sets.
 */
package com.ss.android.ugc.aweme.net.cronet;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import bolts.Continuation;
import bolts.Task;

import com.bytedance.auto.lite.network.MonitorProcessHookImpl;
import com.bytedance.auto.lite.network.util.CronetDependAdapter;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.impl.CookieManagerWrap;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.debug.DebugSetting;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.utils.RequestTicketUtil;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.newmedia.hook.ApiProcessHook;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.net.SSCookieHandler;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;

import java.net.CookieHandler;
import java.net.URI;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class NetInitializer {
    public static final String TAG = "NetworkInfo";


    /**
     * Holds the most recent chained task; while it is null, waitingForNetInitialize returns at
     * once.
     */
    private static Task<Boolean> task;

    /**
     * The callable returns true whatever happens, since tryInitCookieManager catches its own
     * failures.
     */
    private static Callable<Boolean> initCookieManager(Context context) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tryInitCookieManager(context);
                return true;
            }
        };
    }

    private static void initTTNet(final Context context) {
        long startTime = System.currentTimeMillis();

        try {
            CronetDependAdapter.inJect();
        } finally {
        }


        // Registered here; this is also the depend that the cookie event handler fetches through
        // getTTNetDepend.
        TTNetInit.setTTNetDepend(new CronetNetDepend());

        // Only the main process sets the first-request wait time to zero; other processes leave it
        // unset here.
        if (ToolUtils.isMainProcess(context))
            TTNetInit.setFirstRequestWaitTime(0L);

        TTNetInit.tryInitTTNet(
                AwemeApplication.getInstance().getContext(),
                AwemeApplication.getApplication(),
                new ApiProcessHook(),
                new MonitorProcessHookImpl(),
                null,
                false, false
        );

        try {
            // A failure to pre-initialize the Cronet kernel is printed, and initialization
            // continues.
            TTNetInit.preInitCronetKernel();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (AppExpireUtils.isInTestMode()) {
            // Inside this branch test mode is on, so the environment is set to DEBUG and x86
            // support is enabled.
            TTNetInit.setEnv(AppExpireUtils.isInTestMode() ? TTNetInit.ENV.DEBUG : TTNetInit.ENV.RELEASE);
            DebugSetting.x86Support(context, true);
        }

        RequestTicketUtil.setRequestTicketProcessor(new RequestTicketUtil.IRequestTicketProcessor() {
            @Override
            public void checkReqTicket(String uriWithoutQuery, String method, String postData, HttpRequestInfo requestInfo) {}

            @Override
            public void sendSetCookieEvent(String url, String error_message, int errorCode, boolean isHandshakeError, JSONObject ext) {
                // Sends a set_cookie event whose ext_value is 1 for a handshake error and 0
                // otherwise; a failure while building or sending it is printed, not thrown.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tag", url);
                    jsonObject.put("url", error_message);
                    jsonObject.put("value", errorCode);
                    jsonObject.put("ext_value", isHandshakeError ? 1 : 0);
                    jsonObject.put("extraObject", ext);
                    AppLogNewUtils.onEventV3("set_cookie", jsonObject);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // The logged time covers everything from adapter injection to installing the ticket
        // processor.
        long endTime = System.currentTimeMillis();
        Logger.d(NetInitializer.TAG, "initTTNet cost: " + (endTime - startTime));
    }

    /**
     * The main process starts cookie setup with Task.call and other processes with
     * callInBackground. TTNet init is always chained after it on the default executor, so the
     * cookie handler exists before TTNet starts. Each call replaces the stored task. Because this
     * method and waitingForNetInitialize share the class lock, a call here blocks while another
     * thread is waiting.
     */
    public synchronized static void initTTNetAndCookieManagerAsync(final Context context) {
        // callInBackground runs cookie setup on the bolts background executor, while Task.call
        // runs it on the calling thread.
        if (!ToolUtils.isMainProcess(context)) {
            task = Task.callInBackground(initCookieManager(context));
        } else {
            task = Task.call(initCookieManager(context));
        }

        if (task != null) {
            // continueWith runs initTTNet after the cookie task ends, whether or not that task
            // succeeded, so the stored task ends only when TTNet init ends.
            task = task.continueWith(new Continuation() {
                @Override
                public Object then(Task task) {
                    initTTNet(context);
                    return true;
                }
            }, Task.BACKGROUND_EXECUTOR);
        }
    }

    private static void tryInitCookieManager(final Context context) {
        // A null context skips cookie setup, with no retry.
        if (context == null)
            return;
        try {
            // All steps up to the share-cookie interceptor run in one try, so a Throwable at any
            // step leaves the later steps undone until the retry.
            TTNetInit.useCustomizedCookieStoreName();
            CookieSyncManager.createInstance(context);
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            CookieHandler.setDefault(new SSCookieHandler(context, manager, new SSCookieHandler.ICookieEventHandler() {
                @Override
                public void onEvent(String tag, String label, JSONObject jsonObject) {
                    TTNetInit.getTTNetDepend().mobOnEvent(context, tag, label, jsonObject);
                }
            }));

            if (Logger.debug()) {
                Logger.d(TAG, " CookieManager = " + manager.toString() + " pid = " + android.os.Process.myPid());
            }

            NetworkParams.setCookieShareInterceptor(new NetworkParams.CookieShareInterceptor() {
                @Override
                public List<String> getShareCookie(CookieManager cookieManager, CookieManagerWrap cookieManagerWrap, URI url) {
                    List<String> shareCookie = NetworkUtils.getShareCookie(cookieManager, url != null ? url.toString() : null);
                    return shareCookie;
                }

                @Override
                public List<String> getShareCookieHostList(String shareCookieHost) {
                    List<String> shareCookieHostList = NetworkUtils.getShareCookieHostList(shareCookieHost);
                    // Adds the main share-cookie host when the list lacks it; a null list is
                    // returned as null.
                    if (shareCookieHostList != null && !shareCookieHostList.contains(NetworkUtils.getShareCookieHost())) {
                        shareCookieHostList.add(NetworkUtils.getShareCookieHost());
                    }
                    return shareCookieHostList;
                }
            });
        } catch (Throwable e) {
            // A retry is posted only from a background thread of the main process. The retry runs
            // on the main thread, so if it fails it does not pass this check and is not posted
            // again.
            if (ToolUtils.isMainProcess(context) &&
                    Thread.currentThread() != context.getMainLooper().getThread()) {
                // 在主线程重新尝试一次
                Handler handler = new Handler(context.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tryInitCookieManager(context);
                    }
                });
                JSONObject object = new JSONObject();
                try {
                    object.put("error", e.getMessage());
                } catch (JSONException ec) {
                    ec.printStackTrace();
                }
            }
        }
    }

    public synchronized static void waitingForNetInitialize() {
        if (task != null) {
            try {
                // Blocks the caller until cookie and TTNet setup finish; an interrupt is printed
                // and the method returns early.
                task.waitForCompletion();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
