package com.bytedance.lynx.webview.glue;

/** The host app's description, as the web view SDK asks it of an AppInfoGetter. */
public class AppInfo {
}
