// Stand-in for the maker's IES JsBridge2 SDK (not served by any registry): a page's bridge as the
// prefetcher sees it. The stand-in has no release, so a bridge is never released.
package com.bytedance.ies.web.jsbridge2;

public class JsBridge2 {
    public boolean isReleased() {
        return false;
    }
}
