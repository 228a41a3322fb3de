/*
 * Holds three consecutive info-type codes and JSON key strings; KEY_DATA has the same value as the
 * key that Data.type is read from.
 */
package com.bytedance.auto.lite20.immerse.motor.data;

public class MotorConstant {
    public static final int INFO_TYPE_OUTLINE = 1144;
    public static final int INFO_TYPE_VEHICLE_TYPE = 1145;
    public static final int INFO_TYPE_VIDEO_LIST = 1146;

    public static final String KEY_DATA = "type";
    public static final String PARAM_KEY_VEHICLE_TYPE = "vehicle_type";
    public static final String PARAM_KEY_GID = "gid";
}
