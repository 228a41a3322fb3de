/*
 * SK scene codes. Confirm is -1, while select, answer-call and custom reuse the numbers of the
 * matching wake-up scene flags.
 */
package com.iflytek.autofly.voicecore;

/**
 * SK场景定义
 *
 */
public class SkSceneValue {

    public static final int SK_SCENE_CONFIRM = -1;

    /** 场景值定义 */
    public static final int SK_SCENE_SELECT = 0x4;
    public static final int SK_SCENE_POI_SELECT = 0x5;
    public static final int SK_SCENE_ANSWER_CALL = 0x8;
    public static final int SK_SCENE_CUSTOM = 0x10;
}
