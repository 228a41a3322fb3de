package com.ss.android.ugc.aweme.carplay.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LabelUrlInfo;

import java.util.List;

/**
 * The tag row under a feed video's description: one picture per video label that has art
 * (FeedTagLayout.hasTag decides whether the row shows at all). It remembers where the video came
 * from and the page and request it was bound for.
 */
public class VideoFeedTagView extends LinearLayout {
    /** Height of a label picture, in dp. */
    private static final float TAG_HEIGHT_DP = 20f;

    private int awemeFrom;
    private Aweme aweme;
    private String enterFrom;
    private String requestId;

    public VideoFeedTagView(Context context) {
        this(context, null);
    }

    public VideoFeedTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAwemeFrom(int awemeFrom) {
        this.awemeFrom = awemeFrom;
    }

    public void bind(Aweme aweme, String enterFrom, String requestId) {
        this.aweme = aweme;
        this.enterFrom = enterFrom;
        this.requestId = requestId;
        removeAllViews();
        List<LabelUrlInfo> labels = aweme == null ? null : aweme.getVideoLabels();
        if (labels == null) {
            return;
        }
        int height = (int) UIUtils.dip2Px(getContext(), TAG_HEIGHT_DP);
        for (LabelUrlInfo label : labels) {
            UrlModel art = label == null ? null : label.getUrlModels();
            if (art == null || art.getUrlList() == null || art.getUrlList().isEmpty()) {
                continue;
            }
            RemoteImageView image = new RemoteImageView(getContext());
            addView(image, new LayoutParams(height * 2, height));
            AwemeImageLoader.displayModel(image, art);
        }
    }
}
