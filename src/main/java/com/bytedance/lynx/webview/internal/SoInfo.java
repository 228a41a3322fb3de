/*
 * Immutable holder for three strings (a url, a so version and a sign date), set once by the
 * constructor and exposed through getters. toString renders each as "name = value" on its own
 * line.
 */
package com.bytedance.lynx.webview.internal;

public class SoInfo {
    private String url;
    private String soVersion;
    private String SignDate;

    public SoInfo(String url, String soVersion, String SignDate) {
        this.url = url;
        this.soVersion = soVersion;
        this.SignDate = SignDate;
    }

    public String getSignDate() {
        return SignDate;
    }

    public String getSoVersion() {
        return soVersion;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return " url = " + url + '\n'
                + "soVersion = " + soVersion + '\n'
                + "SignDate = " + SignDate + '\n';

    }
}
