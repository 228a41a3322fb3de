/*
 * Request parameter keys and values for motor requests: keys for result type, vehicle type,
 * partner and video gid, three info type codes, and two partner names.
 */
package com.bytedance.auto.lite.dataentity.motor.net;

/**
 * Motor 相关的常量
 **/
public class MotorConstant {
    // ========================= Request Param Key =========================
    public static final String KEY_DATA = "type"; //请求结果类型
    public static final String PARAM_KEY_VEHICLE_TYPE = "vehicle_type"; //车型
    public static final String PARAM_KEY_PARTNER = "partner";
    public static final String PARAM_KEY_GID = "gid"; //视频 gid

    // ========================= Params =========================
    public static final int INFO_TYPE_OUTLINE = 1144;
    public static final int INFO_TYPE_VEHICLE_TYPE = 1145;
    public static final int INFO_TYPE_VIDEO_LIST = 1146;
    /**
     * Values meant for the PARAM_KEY_PARTNER key.
     */
    public static final String PARAM_VALUE_PARTNER_MAXUS = "maxus";
    public static final String PARAM_VALUE_PARTNER_GEELY = "geely";
}
