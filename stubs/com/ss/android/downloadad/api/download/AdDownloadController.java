// Stand-in for the maker's ad download SDK (not served by any registry): an ad's download button
// behaviour (its link mode).
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

public class AdDownloadController implements DownloadController {
    private final int linkMode;

    private AdDownloadController(int linkMode) {
        this.linkMode = linkMode;
    }

    @Override
    public int getLinkMode() {
        return linkMode;
    }

    public static class Builder {
        private int linkMode;

        public Builder setLinkMode(int linkMode) {
            this.linkMode = linkMode;
            return this;
        }

        public AdDownloadController build() {
            return new AdDownloadController(linkMode);
        }
    }
}
