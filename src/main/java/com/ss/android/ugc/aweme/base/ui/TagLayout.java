package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LabelUrlInfo;

import java.util.List;

/**
 * A row of label images (the "private", "friends only" ... labels of a video). bindLabels shows
 * one image per label that has art; bindLabelsLazy does so after the next layout pass, so a
 * list can bind its rows first. The bound aweme and labels stay readable (for the show log).
 */
public class TagLayout extends LinearLayout {
    /** How the labels are drawn: the gap between them and their height, in dp. */
    public static class LabelConfig {
        public final int spacingDp;
        public final int heightDp;

        public LabelConfig(int spacingDp, int heightDp) {
            this.spacingDp = spacingDp;
            this.heightDp = heightDp;
        }
    }

    public Aweme aweme;
    public List<LabelUrlInfo> labels;
    protected String eventType;
    private Runnable pendingBind;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void clearLabels() {
        if (this.pendingBind != null) {
            removeCallbacks(this.pendingBind);
            this.pendingBind = null;
        }
        this.aweme = null;
        this.labels = null;
        removeAllViews();
        setVisibility(GONE);
    }

    public void bindLabels(Aweme aweme, List<LabelUrlInfo> labels, LabelConfig config) {
        if (this.pendingBind != null) {
            removeCallbacks(this.pendingBind);
            this.pendingBind = null;
        }
        this.aweme = aweme;
        this.labels = labels;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (config.heightDp * density);
        int spacing = (int) (config.spacingDp * density);
        if (labels != null) {
            for (LabelUrlInfo label : labels) {
                UrlModel art = label != null ? label.getUrlModels() : null;
                if (art == null || art.getUrlList() == null || art.getUrlList().isEmpty()) {
                    continue;
                }
                RemoteImageView image = new RemoteImageView(getContext());
                // Label art is wider than tall: drawn at 2:1, its width follows the row height.
                image.setAspectRatio(2.0f);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
                if (getChildCount() > 0) {
                    params.leftMargin = spacing;
                }
                addView(image, params);
                AwemeImageLoader.displayModel(image, art);
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void bindLabelsLazy(Aweme aweme, List<LabelUrlInfo> labels, LabelConfig config) {
        this.aweme = aweme;
        this.labels = labels;
        if (this.pendingBind != null) {
            removeCallbacks(this.pendingBind);
        }
        this.pendingBind = () -> {
            this.pendingBind = null;
            bindLabels(aweme, labels, config);
        };
        post(this.pendingBind);
    }
}
