// Stand-in for the maker's TTWebView SDK (not served by any registry): the host's receiver of the
// SDK's debug messages.
package com.bytedance.lynx.webview.internal;

public interface DebugInfoListener {
    void onReceiveDebugInfo(String debugInfo);
}
