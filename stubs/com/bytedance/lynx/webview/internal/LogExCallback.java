// Stand-in for the maker's TTWebView SDK (not served by any registry): the host's log callback,
// which the host registers through TTWebDataCenter (nothing in the tree calls its members).
package com.bytedance.lynx.webview.internal;

public interface LogExCallback {
}
