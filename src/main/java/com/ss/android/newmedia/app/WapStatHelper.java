/*
 * Collects statistics about a page shown in a WebView and reports them under the wap_stat
 * category. The lifecycle callbacks onPageCreated, onPageStarted, onPageFinished, onReceivedError
 * and shouldOverrideUrlLoading record timestamps, flags and redirect URLs in instance fields. The
 * trySend methods later read those shared fields to build and send events. Create and start times
 * are set only once, so one instance follows one page session. trySendDomReadyStat sends nothing
 * unless onPageCreated ran first, and trySendStat sends nothing unless onPageStarted ran first.
 */
package com.ss.android.newmedia.app;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.MobClickCombiner;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.newmedia.AppUtil;
import com.ss.android.sdk.ItemIdInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WapStatHelper {

    static final String TAG = "WapStatHelper";
    //stat
    final static String CATEGORY = "wap_stat";
    boolean has_added_fileurl = false;
    /**
     * trySendAdClickStat reports one less than this count as jump_count.
     */
    int ad_click_count = 0;

    /**
     * Returns null for a null or empty URL, and getQueryParameter also yields null when the
     * parameter is absent.
     */
    public static String extraTrackKey(String jumpUrl) {
        String result = null;
        if (!StringUtils.isEmpty(jumpUrl)) {
            result = Uri.parse(jumpUrl).getQueryParameter("webview_track_key");
        }
        return result;
    }

    public void accumulateAdClickCount(WebView view, String url, boolean isClientProcess) {
        if (!StringUtils.isEmpty(url) && url.equals(view.getUrl()) && !url.equals("about:blank")) {
            if (url.startsWith("file://") && !has_added_fileurl) {
                has_added_fileurl = true;
            } else if (url.startsWith("file://") && has_added_fileurl) {
                return;
            }
            ad_click_count++;
        }
    }

    //for dom ready stat
    private long mPageCreateTime = 0l;
    /**
     * Set once by onPageStarted; trySendStat sends nothing while it is 0.
     */
    private long mPageStartTime = 0l;
    /**
     * Time of the latest onPageFinished that was not preceded by a redirect; 0 makes trySendStat
     * measure up to the current time.
     */
    private long mEndTime = 0l;
    private int mErrorCode;
    /**
     * True when the page moved to a URL other than the original one before finishing. It blocks
     * onPageFinished and the domReady flag, and turns load_finish into load.
     */
    private boolean mClickToRedirectedBeforeFinish = false;
    private boolean mFinished = false;
    private boolean mReceivedError = false;
    private boolean mDomReady = false;
    public boolean isDomReady() {
        return mDomReady;
    }

    public void onPageCreated() {
        // Only the first call records a time, so domReady's load_time spans from the first
        // creation.
        if (mPageCreateTime == 0) {
            mPageCreateTime = System.currentTimeMillis();
            Logger.d(TAG, "pageCreated");
        }
    }

    public void onPageFinished(WebView view, String url) {
        if (view != null && !TextUtils.isEmpty(url) && !mClickToRedirectedBeforeFinish) {
            mEndTime = System.currentTimeMillis();
            mFinished = true;
            Logger.d(TAG, "pageFinished");
        }
    }

    public void onPageStarted(WebView view, String url, boolean isMainFrame, String lastUrl) {
        // Starts the timer only once, and only for a main-frame load that AppUtil.isSameUrl
        // matches to lastUrl.
        if (view != null && !TextUtils.isEmpty(url) && isMainFrame && AppUtil.isSameUrl(lastUrl, url) && mPageStartTime == 0) {
            mPageStartTime = System.currentTimeMillis();
            Logger.d(TAG, "pageStarted");
        }
    }

    /**
     * Only the last error code is kept, and the flag stays true for this instance, so later stats
     * report failure.
     */
    public void onReceivedError(WebView view, int errorCode, String failingUrl) {
        mReceivedError = true;
        mErrorCode = errorCode;
    }

    // for jump urls tracker
    private String mWebviewTrackKey = null;
    private List<String> mWebRedirectUrls = new ArrayList<>();

    public void setWebViewTrackKey(String key) {
        mWebviewTrackKey = key;
    }

    public void shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
        if (view != null && !TextUtils.isEmpty(url) && activity != null) {
            mWebRedirectUrls.add(url);
            // Recomputed on each call, so it turns false again if a later URL equals the original
            // URL or the page has already finished.
            mClickToRedirectedBeforeFinish = !TextUtils.isEmpty(view.getOriginalUrl()) && !view.getOriginalUrl().equals(url) && !mFinished;
        }
    }

    public void trySendAdClickStat(Context context, long adId) {
        // Example: a count of 3 sends jump_count with 2; a count of 0 or 1, or a non-positive
        // adId, sends nothing. The count resets either way.
        if (adId > 0 && ad_click_count > 1) {
            MobClickCombiner.onEvent(context, CATEGORY, "jump_count", null, ad_click_count - 1, adId);
        }
        ad_click_count = 0;
    }

    public void trySendDomReadyStat(WebView webView, ItemIdInfo itemIdInfo, long adId, String label, JSONObject extra) {
        if (webView != null && mPageCreateTime != 0 && itemIdInfo != null ) {
            // Once marked ready the event is not sent again. After a redirect before finish the
            // flag stays false, so each later call sends domReady again.
            if (isDomReady()) {
                return;
            } else if (!mClickToRedirectedBeforeFinish){
                mDomReady = true;
            }
            Context context = webView.getContext().getApplicationContext();
            try {
                // A caller's extra is changed in place, so its keys are overwritten.
                if (extra == null) {
                    extra = new JSONObject();
                }
                extra.put("ac", NetworkUtils.getNetworkAccessType(context));
                extra.put("item_id", itemIdInfo.mItemId);
                extra.put("aggr_type", itemIdInfo.mAggrType);
                // Measured from onPageCreated to this call, not to page finish.
                extra.put("load_time", System.currentTimeMillis() - mPageCreateTime);
                AppLog.onEvent(context, CATEGORY, "domReady", label, itemIdInfo.mGroupId, adId, extra);
                if (Logger.debug()) {
                    Logger.d(TAG, "tag: domReady" + " obj : " + extra);
                }
            } catch (Exception ex) {
                Logger.d(TAG, ex.toString());
            }
        }
    }

    public void trySendStat(WebView webview, ItemIdInfo itemIdInfo, long adId, String label, JSONObject extra) {
        if (webview != null && mPageStartTime != 0 && itemIdInfo != null) {
            String tag;
            // load_finish needs a finish with no redirect and no error; any other state yields
            // load.
            if (!mClickToRedirectedBeforeFinish && mFinished && !mReceivedError) {
                tag = "load_finish";
            } else {
                Logger.d(TAG, "finish: " + mFinished + " receiveError: " + mReceivedError + " clickToRedirect: " + mClickToRedirectedBeforeFinish);
                tag = "load";
            }
            try {
                Context context = webview.getContext();
                NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
                // With no network, no event is built.
                if (networkType == NetworkUtils.NetworkType.NONE) {
                    return;
                }
                if (extra == null) {
                    extra = new JSONObject();
                }
                extra.put("ac", NetworkUtils.getNetworkAccessType(networkType));
                if (mReceivedError) {
                    // map WebView error codes to reported error types
                    int errorType = 1;
                    // Example: code -8 reports 2 and -9 reports 21; any code not listed keeps 1.
                    switch (mErrorCode) {
                        case -8:
                            errorType = 2;
                            break;
                        case -7:
                            errorType = 4;
                            break;
                        case -6:
                            errorType = 8;
                            break;
                        case -2:
                            errorType = 11;
                            break;
                        case -9:
                            errorType = 21;
                            break;
                    }
                    extra.put("error", errorType);
                    extra.put("item_id", itemIdInfo.mItemId);
                    extra.put("aggr_type", itemIdInfo.mAggrType);
                    AppLog.onEvent(context, CATEGORY, "load_fail", label, itemIdInfo.mGroupId, adId, extra);
                    if (Logger.debug()) {
                        Logger.d(TAG, "tag: load_fail" + " load_time: " + extra.get("load_time"));
                    }
                } else {
                    // The success path only computes values and logs them; the tag falls back to
                    // load when no finish time was recorded.
                    if (mEndTime <= 0) {
                        tag = "load";
                    }
                    // Example: started at 1000 and finished at 3500 gives 2500.
                    long loadTime = ((mEndTime > 0) ? mEndTime : System.currentTimeMillis()) - mPageStartTime;
                    long logExtraFlag = 0;
                    if (adId < 0) {
                        logExtraFlag = -1;
                    } else if (adId == 0) {
                        logExtraFlag = 0;
                    } else {
                        logExtraFlag = 1;
                    }
                    if (Logger.debug()) {
                        Logger.d(TAG, "skip wap_stat " + tag + " " + loadTime + " 0 0");
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Sends stay_page with no label or extra.
     */
    public void trySendStayStat(Context context, long adId, long duration) {
        trySendStayStat(context, adId, duration, null, null);
    }

    public void trySendTrackUrls(Context context, long adId, String logExtra) {
        // The list is cleared whenever it was non-empty, even if no key was set or sending threw.
        // The key is cleared after sending, so the URL list goes out once per key.
        if (mWebRedirectUrls != null && !mWebRedirectUrls.isEmpty()) {
            try {
                if (!StringUtils.isEmpty(mWebviewTrackKey)) {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    boolean uploadJumpLinks = false;
                    for (String link : mWebRedirectUrls) {
                        if (!StringUtils.isEmpty(link)) {
                            uploadJumpLinks = true;
                            jsonArray.put(link);
                        }
                    }
                    // Empty entries are skipped; if every entry is empty nothing is sent and the
                    // key is kept.
                    if (uploadJumpLinks) {
                        jsonObject.put("track_key", mWebviewTrackKey);
                        jsonObject.put("links", jsonArray.toString());
                        jsonObject.put("log_extra", logExtra);
                        MobClickCombiner.onEvent(context, CATEGORY, "jump_links", null, 0, adId, jsonObject);
                        mWebviewTrackKey = null;
                    }
                }
            } catch (Exception ex) {
            }
            mWebRedirectUrls.clear();
        }
    }

    public void trySendStayStat(Context context, long adId, long duration, String label, JSONObject extra) {
        // Passes adId before duration, unlike jump_count and jump_links, which pass adId last.
        MobClickCombiner.onEvent(context, CATEGORY, "stay_page", label, adId, duration, extra);
    }
}
