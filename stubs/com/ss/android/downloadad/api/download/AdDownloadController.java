// Stand-in for the maker's ad download SDK (not served by any registry): an ad's download button
// behaviour (link mode, download mode).
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

public class AdDownloadController implements DownloadController {
    private final int linkMode;
    private final int downloadMode;

    private AdDownloadController(int linkMode, int downloadMode) {
        this.linkMode = linkMode;
        this.downloadMode = downloadMode;
    }

    @Override
    public int getLinkMode() {
        return linkMode;
    }

    @Override
    public int getDownloadMode() {
        return downloadMode;
    }

    public static class Builder {
        private int linkMode;
        private int downloadMode;

        public Builder setLinkMode(int linkMode) {
            this.linkMode = linkMode;
            return this;
        }

        public Builder setDownloadMode(int downloadMode) {
            this.downloadMode = downloadMode;
            return this;
        }

        public AdDownloadController build() {
            return new AdDownloadController(linkMode, downloadMode);
        }
    }
}
