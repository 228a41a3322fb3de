/*
 * Pairs one label UrlModel with an int label type, read by Gson from label_url and label_type, and
 * exposes both through getters and setters.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

public final class LabelUrlInfo implements Serializable {

    @SerializedName("label_url")
    UrlModel labelUrl;

    @SerializedName("label_type")
    int labelType;

    public LabelUrlInfo() {
    }

    public final int getLabelType() {
        return this.labelType;
    }

    /**
     * getUrlModels and setUrlModels access the labelUrl field.
     */
    public final UrlModel getUrlModels() {
        return this.labelUrl;
    }

    public final void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public final void setUrlModels(UrlModel urlModel) {
        this.labelUrl = urlModel;
    }

    /**
     * Sets both fields at once; the no-argument constructor leaves labelUrl null and labelType 0.
     */
    public LabelUrlInfo(UrlModel urlModel, int labelType) {
        this.labelUrl = urlModel;
        this.labelType = labelType;
    }
}
