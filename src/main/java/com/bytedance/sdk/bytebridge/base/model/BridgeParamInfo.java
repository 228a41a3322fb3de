/*
 * Describes one argument of a bridge method: a type code and, for named parameters, the Java
 * class, field name, default value and required flag.
 */
package com.bytedance.sdk.bytebridge.base.model;

public class BridgeParamInfo {
    private int mType;
    private Class<?> mClazz;
    private String mParamName;
    private Object mDefaultValue;
    private boolean mRequired;

    /**
     * Used for arguments without a name, such as the call context (type 1); class, name and
     * default stay null and required stays false.
     */
    public BridgeParamInfo(int type) {
        this.mType = type;
    }

    public BridgeParamInfo(int type, Class<?> paramClass, String paramName, Object defaultValue, boolean required) {
        this.mType = type;
        this.mClazz = paramClass;
        this.mParamName = paramName;
        this.mDefaultValue = defaultValue;
        this.mRequired = required;
    }

    public Object getDefaultValue() { return mDefaultValue; }

    public Class<?> getParamClass() {
        return mClazz;
    }

    public String getParamName() {
        return mParamName;
    }

    public int getParamType() {
        return mType;
    }

    public boolean isRequired() {
        return mRequired;
    }

}
