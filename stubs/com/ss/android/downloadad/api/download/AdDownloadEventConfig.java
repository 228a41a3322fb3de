// Stand-in for the maker's ad download SDK (not served by any registry): the event tags of an
// ad's download (click tag, refer).
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadEventConfig;

public class AdDownloadEventConfig implements DownloadEventConfig {
    private final String clickButtonTag;
    private final String refer;

    private AdDownloadEventConfig(String clickButtonTag, String refer) {
        this.clickButtonTag = clickButtonTag;
        this.refer = refer;
    }

    @Override
    public String getClickButtonTag() {
        return clickButtonTag;
    }

    @Override
    public String getRefer() {
        return refer;
    }

    public static class Builder {
        private String clickButtonTag;
        private String refer;

        public Builder setClickButtonTag(String clickButtonTag) {
            this.clickButtonTag = clickButtonTag;
            return this;
        }

        public Builder setRefer(String refer) {
            this.refer = refer;
            return this;
        }

        public AdDownloadEventConfig build() {
            return new AdDownloadEventConfig(clickButtonTag, refer);
        }
    }
}
