/*
 * String keys naming the parameters of SK data: score, item, result, error, keywords, abort and
 * scene. Lookups must use these exact lowercase names.
 */
package com.iflytek.autofly.voicecore;

/**
 * SK参数名定义
 *
 */
public class SkParamName {
    public static final String ISS_SK_PARAM_SCORE = "score";
    public static final String ISS_SK_PARAM_ITEM = "item";
    public static final String ISS_SK_PARAM_RESULT = "result";
    public static final String ISS_SK_PARAM_ERROR = "error";
    public static final String ISS_SK_PARAM_KEYWORDS = "keywords";
    public static final String ISS_SK_PARAM_ABORT = "abort";
    public static final String ISS_SK_PARAM_SCENE = "scene";
}
