// Stand-in for the maker's crash SDK "Npth" (not served by any registry): receives the results of an
// ANR analysis, key by key.
package com.bytedance.crash.anr;

public interface AnrDataCallback {

    interface AnrAnalyzeResult {
        void addCustomResult(String key, String value);

        void addResult(String key, String value);
    }
}
