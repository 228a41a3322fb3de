// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): what one
// request did, filled by the Retrofit stand-in (stage times from System.currentTimeMillis,
// durations in ms from OkHttp's call events) and passed to the NetworkParams hooks.
package com.bytedance.ttnet.http;

import org.json.JSONObject;

public class HttpRequestInfo {
    public long appLevelRequestStart;
    public long beforeAllInterceptors;
    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;
    /** 0 for this stand-in's client, which fills the timing fields below. */
    public int httpClientType;
    public long dnsTime;
    public long connectTime;
    public long sslTime;
    public long sendTime;
    public long ttfbMs;
    public long receiveTime;
    public long totalTime;
    public boolean isSocketReused;
    public long sentByteCount;
    public long receivedByteCount;
    public String remoteIp;
    public String requestLog;
    public JSONObject extraInfo;
    /** True for @Streaming (download) requests. */
    public boolean downloadFile;
    /** The request's extra info (a RequestContext or null). */
    public Object reqContext;
}
