// Stand-in for the maker's security SDK (not served by any registry): holds the device ids the
// security checks are made for.
package com.ss.sys.ces.out;

public interface ISdk {
    void setParams(String deviceId, String installId);
}
