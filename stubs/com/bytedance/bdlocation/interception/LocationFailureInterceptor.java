// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): decides
// whether a failed locate should be tried again with the maker's own locator: yes unless that
// locator is the one that failed.
package com.bytedance.bdlocation.interception;

import com.bytedance.bdlocation.client.BDLocationException;

public class LocationFailureInterceptor {
    public boolean needLocateWithByteLocation(BDLocationException e) {
        return e != null && !"ByteLocation".equals(e.getLocateName());
    }
}
