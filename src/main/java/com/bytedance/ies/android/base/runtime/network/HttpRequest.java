/*
 * Holds one request's url and optional settings for the host's INetworkDepend. Each setter stores
 * its value and returns the same object, so calls chain, and the getters hand the values to the
 * depend. The do* methods look up the network depend from BaseRuntime at send time, so a depend
 * registered after the request was built is still used. GET and POST text requests share
 * forString, while the stream request is GET only.
 */
package com.bytedance.ies.android.base.runtime.network;

import com.bytedance.ies.android.base.runtime.BaseRuntime;
import com.bytedance.ies.android.base.runtime.depend.INetworkDepend;

import java.io.File;
import java.util.Map;

/**
 * A request made through the host's network ({@link INetworkDepend}). The setters chain; the
 * do* methods send it and give null when the host has no network depend or the request failed.
 */
public class HttpRequest {
    /**
     * The only value fixed at construction; every other field may stay unset.
     */
    private final String url;
    /**
     * Setters keep the caller's map or array reference as given, so later changes to it still
     * reach this request.
     */
    private Map<String, String> headers;
    private Map<String, String> params;
    private Map<String, File> postFilePart;
    private byte[] sendData;
    private String contentType;
    private String contentEncoding;
    /**
     * Unset fields keep Java defaults: null objects, false for needAddCommonParams and 0 for each
     * timeout. How 0 is read is up to the network depend.
     */
    private boolean needAddCommonParams;
    private long connectTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest headers(Map<String, String> headers) { this.headers = headers; return this; }

    public HttpRequest params(Map<String, String> params) { this.params = params; return this; }

    public HttpRequest postFilePart(Map<String, File> postFilePart) { this.postFilePart = postFilePart; return this; }

    public HttpRequest sendData(byte[] sendData) { this.sendData = sendData; return this; }

    public HttpRequest contentType(String contentType) { this.contentType = contentType; return this; }

    public HttpRequest contentEncoding(String contentEncoding) { this.contentEncoding = contentEncoding; return this; }

    public HttpRequest needAddCommonParams(boolean needAddCommonParams) { this.needAddCommonParams = needAddCommonParams; return this; }

    public HttpRequest connectTimeOut(long ms) { this.connectTimeOut = ms; return this; }

    public HttpRequest readTimeOut(long ms) { this.readTimeOut = ms; return this; }

    public HttpRequest writeTimeOut(long ms) { this.writeTimeOut = ms; return this; }

    public String getUrl() { return url; }
    public Map<String, String> getHeaders() { return headers; }
    public Map<String, String> getParams() { return params; }
    public Map<String, File> getPostFilePart() { return postFilePart; }
    public byte[] getSendData() { return sendData; }
    public String getContentType() { return contentType; }
    public String getContentEncoding() { return contentEncoding; }
    public boolean getNeedAddCommonParams() { return needAddCommonParams; }
    public long getConnectTimeOut() { return connectTimeOut; }
    public long getReadTimeOut() { return readTimeOut; }
    public long getWriteTimeOut() { return writeTimeOut; }

    public AbsStringConnection doGetForString() {
        return forString(RequestMethod.GET);
    }

    public AbsStringConnection doPostForString() {
        return forString(RequestMethod.POST);
    }

    /**
     * Builds its own call rather than going through forString, because forString returns the text
     * connection type.
     */
    public AbsStreamConnection doGetForStream() {
        INetworkDepend network = BaseRuntime.getNetworkDepend();
        return network == null ? null : network.requestForStream(RequestMethod.GET, this);
    }

    /**
     * Null when no network depend is registered; otherwise whatever the depend returns, which may
     * itself be null.
     */
    private AbsStringConnection forString(RequestMethod method) {
        INetworkDepend network = BaseRuntime.getNetworkDepend();
        return network == null ? null : network.requestForString(method, this);
    }
}
