/*
 * Watches OkHttp responses and timeouts for hosts named in the TNC config and counts failures.
 * When a configured mix of failures is reached, it asks for a config refresh through a Handler on
 * the main looper. It also reads a probe header from responses, which can force a delayed refresh,
 * and keeps the probe state in SharedPreferences. It rewrites URL hosts from the config's replace
 * map. initTnc must run before the callbacks, since it sets the context and the config handler
 * they read. The error and timeout counters are shared: any 2xx or 3xx response for a watched host
 * clears both sets.
 */
package com.bytedance.ttnet.tnc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.Ok3TncBridge;
import com.bytedance.ttnet.config.AppConfig;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class TNCManager implements Ok3TncBridge {
    public static final String TNC_ETAG_NAME = "ttnet_tnc_etag";
    public static final String TNC_SP_NAME = "ttnet_tnc_config";
    private static final String TAG = "TNCManager";
    /**
     * The header value must be two parts split on "@", command then version, for example
     * "10000@5".
     */
    private static final String TNC_PROBE_HEADER = "tt-idc-switch";
    private static final String TNC_PROBE_HEADER_SECEPTOR = "@";
    private static final int TNC_PROBE_CMD_TEST = 1000;
    private static final int TNC_PROBE_CMD_GET_DOMAIN = 10000;
    private static final int MSG_UPDATE_REMOTE = 10000;
    private static TNCManager sInstance;
    /**
     * Elapsed-realtime milliseconds of the last refresh. It is read and written only in
     * doUpdateRemote, on the main thread.
     */
    private long mLastDoUpdateTime = 0;
    private boolean mInited = false;
    /**
     * The last accepted probe command and version, loaded from preferences in the main process; a
     * header is acted on only if its version is strictly greater.
     */
    private int mTncProbeCmd = 0;
    private long mTncProbeVersion = 0;
    private int mReqToCnt = 0;
    /**
     * These four maps are used as sets of distinct paths and hosts; the stored value is always 0
     * and only their sizes are compared with the thresholds.
     */
    private HashMap<String, Integer> mReqToApiMap = new HashMap<String, Integer>();
    private HashMap<String, Integer> mReqToIpMap = new HashMap<String, Integer>();
    private int mReqErrorCnt = 0;
    private HashMap<String, Integer> mReqErrApiMap = new HashMap<String, Integer>();
    private HashMap<String, Integer> mReqErrIpMap = new HashMap<String, Integer>();
    private Context mContext;
    private boolean mIsMainProcess = true;
    private TNCConfigHandler mTNCConfigHandler;
    /**
     * Because it is bound to the main looper, refreshes run on the main thread, whichever thread
     * the OkHttp callbacks arrive on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            if (MSG_UPDATE_REMOTE == msg.what) {
                // arg1 carries the force flag, with 1 for true, as sendUpdateMsg encodes it.
                boolean force = msg.arg1 != 0;
                doUpdateRemote(force);
            }
        }
    };

    private TNCManager() {

    }

    /**
     * Rate-limits refreshes to one per updateInterval seconds unless forced; with no config
     * nothing happens and the timestamp is left alone.
     */
    private void doUpdateRemote(boolean force) {
        TNCConfig tncConfig = getTNCConfig();
        if (null == tncConfig) return;
        if (Logger.debug()) {
            Logger.d(TAG, "doUpdateRemote, " + force);
        }
        long curTs = SystemClock.elapsedRealtime();
        // For example, with updateInterval 600, a last run at 1,000,000 ms and now 1,500,000 ms,
        // 1,600,000 > 1,500,000, so a non-forced call returns. Since the start value is 0, a
        // non-forced call within the first interval after boot is also skipped.
        if (!force && ((mLastDoUpdateTime + tncConfig.updateInterval * 1000L) > curTs)) {
            if (Logger.debug()) {
                Logger.d(TAG, "doUpdateRemote, time limit");
            }
            return;
        }
        mLastDoUpdateTime = curTs;
        AppConfig.getInstance(mContext).doRefresh();
    }

    private String getExceptionStr(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        // The lowercased text covers the whole trace, including any "Caused by" sections, so the
        // keyword checks in onOk3Timeout also see nested causes.
        return sw.toString().toLowerCase();
    }

    public static synchronized TNCManager getInstance() {
        if (null == sInstance) {
            sInstance = new TNCManager();
        }
        return sInstance;
    }

    private void handleTncProbe(Response response, String host) {
        if (null == response) return;
        if (!mIsMainProcess) return;

        String probeProto = response.header(TNC_PROBE_HEADER, null);
        if (TextUtils.isEmpty(probeProto)) {
            if (Logger.debug()) {
                Logger.d(TAG, "handleTncProbe, no probeProto, " + host);
            }
            return;
        }

        // Anything other than exactly two parts, such as "10000" or "1@2@3", is ignored.
        String[] segs = probeProto.split(TNC_PROBE_HEADER_SECEPTOR);
        if (null == segs || segs.length != 2) {
            if (Logger.debug()) {
                Logger.d(TAG, "handleTncProbe, probeProto err, " + host);
            }
            return;
        }
        // If parsing fails these stay 0. Version 0 is then rejected by the check below, unless the
        // stored version is negative.
        int probeCmd = 0;
        long probeVersion = 0;
        long delay = 0;
        try {
            probeCmd = Integer.parseInt(segs[0]);
            probeVersion = Long.parseLong(segs[1]);
        } catch (Throwable t) {
            t.printStackTrace();
            if (Logger.debug()) {
                Logger.d(TAG, "handleTncProbe, probeProto except, " + host);
            }
        }
        if (Logger.debug()) {
            Logger.d(TAG, "handleTncProbe, local: " + mTncProbeCmd + "@" + mTncProbeVersion +
                    " svr: " + probeCmd + "@" + probeVersion + " " + host);
        }

        // Stale or repeated versions are dropped, so each server version is acted on at most once,
        // even across restarts, thanks to the stored value.
        if (probeVersion <= mTncProbeVersion) return;

        mTncProbeCmd = probeCmd;
        mTncProbeVersion = probeVersion;
        mContext.getSharedPreferences(TNC_SP_NAME, Context.MODE_PRIVATE)
                .edit().putInt("tnc_probe_cmd", probeCmd)
                .putLong("tnc_probe_version", probeVersion)
                .apply();

        // Only the get-domain command starts a refresh; other commands just update the stored
        // state.
        if (mTncProbeCmd == TNC_PROBE_CMD_GET_DOMAIN) {
            TNCConfig tncConfig = getTNCConfig();
            if (null == tncConfig) return;
            Random ran = new Random(System.currentTimeMillis());
            int range = tncConfig.updateRandomRange;
            if (range > 0) {
                // A random delay spreads clients out. With updateRandomRange 30, nextInt gives
                // 0..29 and the delay is 0..29,000 ms; a range of 0 or less means no delay.
                delay = ran.nextInt(range) * 1000L;
            }
            if (Logger.debug()) {
                Logger.d(TAG, "handleTncProbe, updateConfig delay: " + delay + " " + host);
            }
            sendUpdateMsg(true, delay);
        }
    }

    private boolean isHttpRespCodeInBlack(int statusCode) {
        // Codes outside 100..999 count as blacklisted, so the caller ignores them rather than
        // counting them as errors.
        if (statusCode < 100 || statusCode >= 1000) return true;
        TNCConfig tncConfig = getTNCConfig();
        if (null == tncConfig) return false;
        String blackList = tncConfig.httpCodeBlack;
        if (TextUtils.isEmpty(blackList)) return false;

        // The code is matched as a substring of the list text, so a list like "500,502" matches
        // 500 and 502.
        if (blackList.contains("" + statusCode)) {
            return true;
        }
        return false;
    }

    private void loadProbeInfo() {
        SharedPreferences prefs = mContext.getSharedPreferences(TNC_SP_NAME, Context.MODE_PRIVATE);
        mTncProbeCmd = prefs.getInt("tnc_probe_cmd", 0);
        mTncProbeVersion = prefs.getLong("tnc_probe_version", 0);
    }

    private void resetTNCControlState() {
        if (Logger.debug()) {
            Logger.d(TAG, "resetTNCControlState");
        }
        mReqToCnt = 0;
        mReqToApiMap.clear();
        mReqToIpMap.clear();

        mReqErrorCnt = 0;
        mReqErrApiMap.clear();
        mReqErrIpMap.clear();
    }

    private void sendUpdateMsg(boolean force, long delay) {
        // While a refresh message is pending, new requests are dropped, along with their force
        // flag and delay.
        if (mHandler.hasMessages(MSG_UPDATE_REMOTE)) return;

        Message msg = mHandler.obtainMessage();
        msg.what = MSG_UPDATE_REMOTE;
        msg.arg1 = force == true ? 1 : 0;
        if (delay > 0) {
            mHandler.sendMessageDelayed(msg, delay);
        } else {
            mHandler.sendMessage(msg);
        }
    }

    public TNCConfig getTNCConfig() {
        if (null != mTNCConfigHandler) {
            return mTNCConfigHandler.getTNCConfig();
        }
        return null;
    }

    public TNCConfigHandler getTNCConfigHandler() {
        return mTNCConfigHandler;
    }

    public Map<String, String> getTNCHostReplaceMap() {
        TNCConfig tncConfig = getTNCConfig();
        if (null != tncConfig) {
            return tncConfig.hostReplaceMap;
        }
        return null;
    }

    /**
     * tnc 系列接口不处理
     * 协议不为http/https 则不映射
     * host为空不映射
     */
    public String handleHostMapping(String origin) {
        // These endpoints are passed through unchanged, so the TNC config and speed requests are
        // never redirected by the map they serve.
        if (TextUtils.isEmpty(origin)) return origin;
        if (origin.contains("/network/get_network")) return origin;

        //tnc get v4
        if (origin.contains("/get_domains/v4")) {
            return origin;
        }
        //speed
        if (origin.contains("/ies/speed")) {
            return origin;
        }
        String proto = null;
        String host = null;
        try {
            // A malformed URL leaves proto and host null, and the URL is then returned as it is.
            URL u = new URL(origin);
            proto = u.getProtocol();
            host = u.getHost();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(proto)) return origin;
        if (!"http".equals(proto) && !"https".equals(proto)) {
            return origin;
        }

        if (TextUtils.isEmpty(host)) return origin;

        Map<String, String> hostReplaceMap = getTNCHostReplaceMap();
        if (null != hostReplaceMap && hostReplaceMap.containsKey(host)) {
            String newHost = hostReplaceMap.get(host);
            // A key mapped to an empty value leaves the URL unchanged.
            if (TextUtils.isEmpty(newHost)) return origin;
            if (Logger.debug()) {
                Logger.d(TAG, "handleHostMapping, match, origin: " + origin);
            }
            String originHeaderPrefix = proto + "://" + host;
            String targetHeaderPrefix = proto + "://" + newHost;
            if (origin.startsWith(originHeaderPrefix)) {
                origin = origin.replaceFirst(originHeaderPrefix, targetHeaderPrefix);
            }
            if (Logger.debug()) {
                Logger.d(TAG, "handleHostMapping, target: " + origin);
            }
            return origin;
        }
        if (Logger.debug()) {
            Logger.d(TAG, "handleHostMapping, nomatch: " + host);
        }
        return origin;
    }

    public synchronized void initTnc(Context context, boolean isMainProc) {
        // Later calls are ignored, even with a different context or process flag.
        if (mInited) return;
        mContext = context;
        mIsMainProcess = isMainProc;

        mTNCConfigHandler = new TNCConfigHandler(context, isMainProc);
        // Probe state lives only in the main process; other processes return early from the
        // callbacks.
        if (mIsMainProcess) {
            loadProbeInfo();
        }

        if (Logger.debug()) {
            Logger.d(TAG, "initTnc, isMainProc: " + mIsMainProcess +
                    " probeCmd: " + mTncProbeCmd + " probeVersion: " + mTncProbeVersion);
        }

        mInited = true;
    }

    @Override
    public synchronized void onOk3Response(Request req, Response resp) {
        if (null == req || null == resp) return;
        if (!mIsMainProcess) return;
        if (!NetworkUtils.isNetworkAvailable(mContext)) return;

        HttpUrl url = req.url();
        String scheme = url.scheme();
        String host = url.host();
        String path = url.encodedPath();

        int statusCode = resp.code();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return;
        }

        if (TextUtils.isEmpty(host)) return;

        // A response with no network response did not reach the server, for example one served
        // from cache, so it is not counted.
        if (null == resp.networkResponse()) return;

        if (Logger.debug()) {
            Logger.d(TAG, "onOk3Response, url: " + scheme + "://" + host
                    + "#" + statusCode);
        }

        TNCConfig tncConfig = getTNCConfig();
        //处理flow控制命令
        if (null != tncConfig && tncConfig.probeEnable)
            handleTncProbe(resp, host);

        if (null == tncConfig) return;

        //实验开关没开
        if (!tncConfig.localEnable) return;

        //host 是否在实验列表
        Map<String, Integer> testHosts = tncConfig.localHostFilterList;
        if (null == testHosts || testHosts.size() <= 0) return;
        if (!tncConfig.localHostFilterList.containsKey(host)) {
            return;
        }

        if (Logger.debug()) {
            Logger.d(TAG, "onOk3Response, url matched: " + scheme + "://" + host
                    + "#" + statusCode + " " + mReqToCnt
                    + "#" + mReqToApiMap.size() + "#" + mReqToIpMap.size() + " "
                    + mReqErrorCnt + "#" + mReqErrApiMap.size() + "#" + mReqErrIpMap.size());
        }

        // Codes 1..99 never reach here as errors, because the blacklist check treats codes below
        // 100 as blacklisted.
        if (statusCode <= 0) return;

        if (isHttpRespCodeOk(statusCode)) {
            if (mReqToCnt > 0 || mReqErrorCnt > 0) {
                // A success on any watched host clears both the error and the timeout counts, so
                // failures must come without a success in between.
                resetTNCControlState();
            }
        } else {
            if (isHttpRespCodeInBlack(statusCode)) return;

            mReqErrorCnt++;
            mReqErrApiMap.put(path, 0);
            mReqErrIpMap.put(host, 0);

            // All three thresholds must be met. For example, with reqErrCnt 3, reqErrApiCnt 2 and
            // reqErrIpCnt 1, three errors on one path do not trigger, but a fourth on a second
            // path does.
            if (mReqErrorCnt < tncConfig.reqErrCnt
                    || mReqErrApiMap.size() < tncConfig.reqErrApiCnt
                    || mReqErrIpMap.size() < tncConfig.reqErrIpCnt) {
                return;
            }

            if (Logger.debug()) {
                Logger.d(TAG, "onOk3Response, url doUpdate: " + scheme + "://" + host + "#" + statusCode);
            }
            sendUpdateMsg(false, 0);
            // Counts restart after each trigger, so the next refresh needs a fresh run of
            // failures.
            resetTNCControlState();
        }
    }

    private boolean isHttpRespCodeOk(int statusCode) {
        // Codes 200..399 count as success, so redirects also reset the counters.
        return ((statusCode >= HttpURLConnection.HTTP_OK) && (statusCode < HttpURLConnection.HTTP_BAD_REQUEST));
    }

    public void handleRequestResult() {

    }

    @Override
    public synchronized void onOk3Timeout(Request req, Exception e) {
        if (null == req || null == e) return;

        if (!mIsMainProcess) return;
        if (!NetworkUtils.isNetworkAvailable(mContext)) return;

        HttpUrl url = req.url();
        String scheme = url.scheme();
        String host = url.host();
        String path = url.encodedPath();

        // The lowercased trace must mention "timeout" or "time out" and must not mention
        // "unreachable"; other failures are not counted.
        String exceptionStr = getExceptionStr(e);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return;
        }

        if (TextUtils.isEmpty(host)) return;

        //check exception type
        if (TextUtils.isEmpty(exceptionStr) || (!exceptionStr.contains("timeout")
                && !exceptionStr.contains("time out")) || exceptionStr.contains("unreachable")) {
            return;
        }
        TNCConfig tncConfig = getTNCConfig();
        //实验开关没开
        if (null == tncConfig) return;
        if (!tncConfig.localEnable) return;

        //host 是否在实验列表
        Map<String, Integer> testHosts = tncConfig.localHostFilterList;
        if (null == testHosts || testHosts.size() <= 0) return;
        if (!tncConfig.localHostFilterList.containsKey(host)) {
            return;
        }

        if (Logger.debug()) {
            Logger.d(TAG, "onOk3Timeout, url matched: " + scheme + "://" + host + "#" + exceptionStr
                    + " " + mReqToCnt
                    + "#" + mReqToApiMap.size() + "#" + mReqToIpMap.size() + " "
                    + mReqErrorCnt + "#" + mReqErrApiMap.size() + "#" + mReqErrIpMap.size());
        }
        // Timeouts are counted apart from HTTP errors, with their own reqTo thresholds, but both
        // kinds are cleared together on reset. The probe header is never checked on this path.
        mReqToCnt++;
        mReqToApiMap.put(path, 0);
        mReqToIpMap.put(host, 0);

        if (mReqToCnt < tncConfig.reqToCnt
                || mReqToApiMap.size() < tncConfig.reqToApiCnt
                || mReqToIpMap.size() < tncConfig.reqToIpCnt) {
            return;
        }

        if (Logger.debug()) {
            Logger.d(TAG, "onOk3Timeout, url doUpate: " + scheme + "://" + host);
        }
        sendUpdateMsg(false, 0);
        resetTNCControlState();
    }
}
