// Stand-in for the maker's legacy network utilities (com.ss.android.common, not served by any
// registry): a handle to abort a running request (NetworkUtils.executePost fills holders[0]).
package com.ss.android.common.http;

public interface IRequestHolder {
    void abort();
}
