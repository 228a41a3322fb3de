/*
 * Holds one analytics event as a mutable bean: a category, an event name, a label, two long values
 * and an extra JSON object. Each setter stores its argument and returns the same instance, so an
 * event can be built in one chained expression. Anything never set reads back as null or 0.
 */
package com.ss.android.ugc.aweme.analysis;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class Analysis {
    private String category;
    private String eventName;
    private JSONObject ext_json;
    private long ext_value;
    private String labelName;
    private long value;

    public String getCategory() {
        return this.category;
    }

    public String getEventName() {
        return this.eventName;
    }

    public JSONObject getExt_json() {
        return this.ext_json;
    }

    public long getExt_value() {
        return this.ext_value;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public long getValue() {
        return this.value;
    }

    public Analysis setCategory(String category) {
        this.category = category;
        return this;
    }

    public Analysis setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public Analysis setExt_json(JSONObject ext_json) {
        this.ext_json = ext_json;
        return this;
    }

    public Analysis setExt_value(long ext_value) {
        this.ext_value = ext_value;
        return this;
    }

    public Analysis setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public Analysis setValue(long value) {
        this.value = value;
        return this;
    }
}
