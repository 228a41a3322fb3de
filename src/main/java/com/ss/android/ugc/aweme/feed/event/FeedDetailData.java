package com.ss.android.ugc.aweme.feed.event;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Posted when the privacy of an aweme changed (type 0 public, 1 private, 5 friends only), so the
 * holders showing it can rebind its label. labelInfo carries the label art to show; a label
 * without art clears the aweme's private label.
 */
public class FeedDetailData {
    public final int pageType;
    public final Aweme aweme;
    public final int type;
    public final LabelInfo labelInfo = new LabelInfo();

    public FeedDetailData(int pageType, Aweme aweme, int type) {
        this.pageType = pageType;
        this.aweme = aweme;
        this.type = type;
    }

    /** The label art of a detail update. */
    public static class LabelInfo {
        public UrlModel urlModel;
    }
}
