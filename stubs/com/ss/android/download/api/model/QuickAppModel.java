// Stand-in for the maker's ad download SDK (not served by any registry): the quick-app open url
// of an ad.
package com.ss.android.download.api.model;

public class QuickAppModel {
    private final String openUrl;

    private QuickAppModel(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public static class Builder {
        private String openUrl;

        public Builder setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
            return this;
        }

        public QuickAppModel build() {
            return new QuickAppModel(openUrl);
        }
    }
}
