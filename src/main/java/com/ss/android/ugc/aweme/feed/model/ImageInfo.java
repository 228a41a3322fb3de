/*
 * Holds an image's large and thumb label URL models plus its height and width as Gson reads them,
 * through plain getters and setters.
 */
package com.ss.android.ugc.aweme.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

@Keep
public class ImageInfo implements Serializable {
    @SerializedName("label_large")
    UrlModel labelLarge;
    @SerializedName("label_thumb")
    UrlModel labelThumb;
    /**
     * Height and width are int and stay 0 when absent, so a ratio computed from them needs a zero
     * check.
     */
    @SerializedName("height")
    int height;
    @SerializedName("width")
    int width;

    public int getHeight() {
        return this.height;
    }

    public UrlModel getLabelLarge() {
        return this.labelLarge;
    }

    public UrlModel getLabelThumb() {
        return this.labelThumb;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLabelLarge(UrlModel urlModel) {
        this.labelLarge = urlModel;
    }

    public void setLabelThumb(UrlModel urlModel) {
        this.labelThumb = urlModel;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
