/*
 * Supplies application info, as a full or a minimal version.
 */
package com.bytedance.lynx.webview.glue;

public interface AppInfoGetter {
    AppInfo getAppInfo();

    AppInfo getMinimumAppInfo();
}
