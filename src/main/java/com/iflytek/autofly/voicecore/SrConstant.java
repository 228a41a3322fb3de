/*
 * Groups two sets of mode numbers in nested interfaces: one tells where a recognition result came
 * from, the other which dictionary recognition uses. Both use 0 for mixed, 1 for cloud and 2 for
 * local.
 */
package com.iflytek.autofly.voicecore;

public interface SrConstant {

    /**
     * 识别结果状态指示
     */
    public interface SrStatusMode {
        public static final int CLOUD_WITH_LOCAL = 0;   // 云本地混合语义结果
        public static final int CLOUD = 1;             // 云端语义结果
        public static final int LOCAL = 2;             // 本地语义结果
    }

    /**
     * 识别词典选择
     */
    public interface SrDictMode {
        public static final int CLOUD_WITH_LOCAL = 0;   // 使用云本地混合词典
        public static final int CLOUD = 1;             // 使用云端词典
        public static final int LOCAL = 2;             // 使用本地词典
    }
}
