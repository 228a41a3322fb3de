/*
 * Holds the content-type string that marks motor introduction content.
 */
package com.bytedance.auto.lite.motor;

public class MotorConst {

    public static final String CONTENT_TYPE_MOTOR_INTRO = "motor_intro";
}
