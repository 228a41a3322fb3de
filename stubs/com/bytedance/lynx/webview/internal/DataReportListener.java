// Stand-in for the maker's TTWebView SDK (not served by any registry): the host's receiver of the
// data a web view reports (EventStatistics.reportData hands it on as it came).
package com.bytedance.lynx.webview.internal;

import java.util.Map;

public interface DataReportListener {
    void onReportData(String webViewTag, Map<String, Object> data, Map<String, Object> nativeMetrics);
}
