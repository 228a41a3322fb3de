// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): per-request
// settings passed as a request's extra info. Timeouts in milliseconds; 0 keeps the default (15 s).
package com.bytedance.ttnet.http;

public class RequestContext {
    public long timeout_connect;
    public long timeout_read;
    public long timeout_write;
    public int cdn_request_num;
    public int https_to_http;
}
