// Stand-in for the maker's ad download SDK (not served by any registry): an ad's deep link
// (open url, web url, web title).
package com.ss.android.download.api.model;

public class DeepLink {
    private final String openUrl;
    private final String webUrl;
    private final String webTitle;

    public DeepLink(String openUrl, String webUrl, String webTitle) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
