// Stand-in for the maker's account SDK network types (com.ss.android, not served by any registry):
// what an INetWork implementation returns to the account SDK (final URL, status, headers, body).
package com.ss.android;

import java.util.Collections;
import java.util.List;

public class TTResponse {
    private final String url;
    private final int status;
    private final List<TTHeader> headers;
    private final String body;

    public TTResponse(String url, int status, List<TTHeader> headers, String body) {
        this.url = url;
        this.status = status;
        this.headers = headers != null ? headers : Collections.<TTHeader>emptyList();
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public List<TTHeader> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
