// Stand-in for the maker's common network SDK (not served by any registry): where the cookie
// handler reports what it logs.
package com.ss.android.common.http;

public interface ILogReport {
    void reportLog(String tag, String msg);
}
