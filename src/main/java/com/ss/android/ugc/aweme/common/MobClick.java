/*
 * Holds one event's fields until EventLogger reads them through the getters; each setter returns
 * the same instance, so calls chain.
 */
package com.ss.android.ugc.aweme.common;

import org.json.JSONObject;

/**
 * One analytics event, built fluently: name, label, value (usually an item id), an extra value
 * and extra JSON parameters. Sent with EventLogger.onEvent.
 */
public final class MobClick {
    private String eventName;
    private String labelName;
    private String value;
    private String extValue;
    /**
     * Kept by reference; EventLogger copies it before adding keys.
     */
    private JSONObject jsonObject;

    private MobClick() {
    }

    /**
     * Each call makes a new object, with no pooling, so a built event can be kept and reused.
     */
    public static MobClick obtain() {
        return new MobClick();
    }

    public MobClick setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public MobClick setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public MobClick setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * This setter and setExtValueLong write the same field, so the last call wins.
     */
    public MobClick setExtValueString(String extValue) {
        this.extValue = extValue;
        return this;
    }

    public MobClick setExtValueLong(long extValue) {
        // The long is stored as its decimal string, for example 42 becomes "42", and EventLogger
        // parses it back.
        this.extValue = String.valueOf(extValue);
        return this;
    }

    public MobClick setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getValue() {
        return value;
    }

    public String getExtValue() {
        return extValue;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
