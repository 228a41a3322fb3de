// Stand-in for the maker's ad download SDK (not served by any registry): the event tags of an
// ad's download (click tag, refer, extra data).
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadEventConfig;

import org.json.JSONObject;

public class AdDownloadEventConfig implements DownloadEventConfig {
    private final String clickButtonTag;
    private final String refer;
    private final JSONObject extraJson;

    private AdDownloadEventConfig(String clickButtonTag, String refer, JSONObject extraJson) {
        this.clickButtonTag = clickButtonTag;
        this.refer = refer;
        this.extraJson = extraJson;
    }

    @Override
    public String getClickButtonTag() {
        return clickButtonTag;
    }

    @Override
    public String getRefer() {
        return refer;
    }

    @Override
    public JSONObject getExtraJson() {
        return extraJson;
    }

    public static class Builder {
        private String clickButtonTag;
        private String refer;
        private JSONObject extraJson;

        public Builder setClickButtonTag(String clickButtonTag) {
            this.clickButtonTag = clickButtonTag;
            return this;
        }

        public Builder setRefer(String refer) {
            this.refer = refer;
            return this;
        }

        public Builder setExtraJson(JSONObject extraJson) {
            this.extraJson = extraJson;
            return this;
        }

        public AdDownloadEventConfig build() {
            return new AdDownloadEventConfig(clickButtonTag, refer, extraJson);
        }
    }
}
