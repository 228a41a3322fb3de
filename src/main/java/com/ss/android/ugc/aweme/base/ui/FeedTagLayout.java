package com.ss.android.ugc.aweme.base.ui;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LabelUrlInfo;

import java.util.List;

/**
 * The label row of a feed video: hasTag tells whether an aweme has a label the row would show
 * (a label with art).
 */
public final class FeedTagLayout {
    private FeedTagLayout() {
    }

    public static boolean hasTag(Aweme aweme) {
        List<LabelUrlInfo> labels = aweme != null ? aweme.getVideoLabels() : null;
        if (labels == null) {
            return false;
        }
        for (LabelUrlInfo label : labels) {
            UrlModel art = label != null ? label.getUrlModels() : null;
            if (art != null && art.getUrlList() != null && !art.getUrlList().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
