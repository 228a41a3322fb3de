/*
 * Holds wake-up configuration keys, bit-flag scene codes and the fixed Chinese phrases used as
 * wake-word IDs for several scenes. getWakeUpValue maps a scene code and a zero-based index to one
 * of these phrases. Resource files and result handlers can therefore agree on which phrase sits at
 * which position.
 */
package com.iflytek.autofly.voicecore;

/**
 * 唤醒场景和相关ID值：开发者可按场景和ID值编写资源文件
 *
 */
public class MvwSceneValue {

    /*
     * 唤醒配置Key定义
     */
    public static final String Threshold = "ThresholdLevel";
    public static final String KEYWORD = "KeyWord";
    public static final String KEYWORD_ID = "KeyWordId";
    public static final String DefaultThreshold = "DefaultThreshold40";

    /** 唤醒场景值定义 */
    public static final int ISS_MVW_SCENE_GLOBAL = 0x1;              // Global
    public static final int ISS_MVW_SCENE_CUSTOM_NAME = 0x2;         // 呼唤助手
    public static final int ISS_MVW_SCENE_SELECT = 0x4;              // 选择
    public static final int ISS_MVW_SCENE_ANSWER_CALL = 0x8;         // 接电话
    public static final int ISS_MVW_SCENE_CUSTOM = 0x10;             // 自定义

    /**
     * Scene codes are single-bit flags. The first five are written in hex up to 0x10, and the
     * later ones continue by shifting, so 0x1 << 5 is 0x20 (32) and 0x1 << 8 is 0x100 (256).
     */
    public static final int ISS_MVW_SCENE_CUSTOM_ONE_SHOT = 0x1 << 5;  // 一次性唤醒
    public static final int ISS_MVW_SCENE_CUSTOM_NAVI = 0x1 << 6;      // 唤醒导航
    public static final int ISS_MVW_SCENE_CUSTOM_MEDIA = 0x1 << 7;     // 唤醒多媒体
    public static final int ISS_MVW_SCENE_CUSTOM_OUT = 0x1 << 8;       // 未知指令唤醒

    /**
     * 接电话场景全局唤醒ID值
     */
    public static final String ANSID0 = "接听";
    public static final String ANSID1 = "挂断";
    public static final String ANSID2 = "取消";

    /**
     * 选择场景全局唤醒ID值
     */
    public static final String SELID0 = "第一个";
    public static final String SELID1 = "第二个";
    public static final String SELID2 = "第三个";
    public static final String SELID3 = "第四个";
    public static final String SELID4 = "第五个";
    public static final String SELID5 = "第六个";
    public static final String SELID6 = "最后一个";
    public static final String SELID7 = "取消";

    /**
     * 确认场景ID值
     */
    public static final String CONFID0 = "确定";
    public static final String CONFID1 = "取消";

    /**
     * 短信播报场景ID值
     */
    public static final String SMS_CONFID0 = "确定";
    public static final String SMS_CONFID1 = "取消";
    public static final String SMS_CONFID2 = "重说";

    private static final String TAG = "MvwSceneValue";

    /*
     * 说明：根据场景和索引值获取相关唤醒ID
     */
    public static String getWakeUpValue(final int scene, final int index) {

        // The scene is compared with ==, so only the exact answer-call or select code matches. A
        // combined mask such as SELECT | ANSWER_CALL (0xC) falls through and returns null.
        if (scene == MvwSceneValue.ISS_MVW_SCENE_ANSWER_CALL) {
            // Answer-call covers indices 0 to 2. Any other index leaves the if chain and reaches
            // the final return null.
            if (index == 0) {

                return MvwSceneValue.ANSID0;
            } else if (index == 1) {

                return MvwSceneValue.ANSID1;
            } else if (index == 2) {

                return MvwSceneValue.ANSID2;
            }
        } else if (scene == MvwSceneValue.ISS_MVW_SCENE_SELECT) {
            // Select covers indices 0 to 7. For example, (ISS_MVW_SCENE_SELECT, 6) returns SELID6,
            // and index 7 returns the cancel phrase, which is the same string as ANSID2.
            switch (index) {
                case 0:
                    return MvwSceneValue.SELID0;
                case 1:
                    return MvwSceneValue.SELID1;
                case 2:
                    return MvwSceneValue.SELID2;
                case 3:
                    return MvwSceneValue.SELID3;
                case 4:
                    return MvwSceneValue.SELID4;
                case 5:
                    return MvwSceneValue.SELID5;
                case 6:
                    return MvwSceneValue.SELID6;
                case 7:
                    return MvwSceneValue.SELID7;
                default:
                    break;
            }
        }
        // Reached for every other scene, including the custom ones, and for out-of-range indices.
        // The confirm and SMS phrases are never returned here, so callers must handle null.
        return null;
    }
}
