package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/**
 * A play address of a video: the URL list (first is played, last may be a /aweme/v1/play/ link
 * that can be resolved again) and whether the stream is H.265.
 */
public class FeedItem extends UrlModel {
    @SerializedName("is_h265")
    private boolean h265;

    public boolean isH265() {
        return h265;
    }

    public void setH265(boolean h265) {
        this.h265 = h265;
    }
}
