/*
 * Collects the persisted setting names that the voice settings code reads and writes, and the
 * integer codes stored under IFLY_WOKE_MODE. GlobalSettingUtil passes most of these keys to
 * Settings.System and reads PROP_TOKEN from Settings.Global, so each string is a storage key:
 * changing it leaves values saved under the old name unreadable. The mode codes are compared by
 * range as well as by equality, so their numeric order matters.
 */
package com.iflytek.autofly.voicecore.config;

/**
 * Holds only static constants and has no behaviour of its own.
 */
public class GlobalSettingConstant {

    /**
     * isChinese treats this key as true when it is absent.
     */
    public static final String IFLY_CHINESE = "com.iflytek.autofly.IFLY_Chinese";

    public static final String  IFLY_GEAR_R= "sys.gear.r";   //档位r
    /**
     * Unlike the other keys used by GlobalSettingUtil, getPropToken looks this one up in
     * Settings.Global.
     */
    public static final String PROP_TOKEN = "persist.sys.asc.token";
    /**
     * GlobalSettingUtil.isMaeEnable does not read this key; it derives the MAE state from the
     * IFLY_WOKE_MODE value instead.
     */
    public static final String IFLY_MaeEnable = "com.iflytek.autofly.MaeEnable";   //mae
    /**
     * Stored as a string; getLastDirection returns "1" when it is unset or empty.
     */
    public static final String IFLY_LastDirection = "com.iflytek.autofly.LastDirection";

    /**
     * 指令场景识别开关
     */
    public static final String IFLY_GLOBALCOMMAND = "com.iflytek.autofly.ifly_globalcommand";

    /**
     * 唤醒引擎开关
     */
    public static final String IFLY_SPEECH_WAKE = "com.iflytek.autofly.IFLY_SPEECH_WAKE";
    /**
     * tts主题名称
     */
    public static final String IFLY_NLP_THEME = "com.iflytek.autofly.nlp.theme";

    /**
     * 免唤醒开关
     */
    public static final String IFLY_ONESHOT = "com.iflytek.autofly.ONESHOT";

    /**
     * Holds the same string as IFLY_NAMING_VALUE, so getName/setName and
     * getNamingValue/setNamingValue read and write one shared entry.
     */
    public static final String IFLY_NAME_VALUE = "com.iflytek.autofly.NAMING_VALUE";

    /**
     * 动态名称开关
     */
    public static final String IFLY_NAMING = "com.iflytek.autofly.NAMING";

    /**
     * 动态名称
     */
    public static final String IFLY_NAMING_VALUE = "com.iflytek.autofly.NAMING_VALUE";

    /**
     * 动态名称后缀
     */
    public static final String IFLY_NAMING_SUFFIX = "com.iflytek.autofly.NAMING_SUFFIX";

    /**
     * 前辅免唤醒切换
     */
    public static final String IFLY_ONESHOT_MAIN = "com.iflytek.autofly.ONESHOT_MAIN";

    /**
     * 前辅免唤醒切换（调试）
     */
    public static final String IFLY_ONESHOT_MAIN_DEBUG = "com.iflytek.autofly.ONESHOT_MAIN_DEBUG";

    /**
     * 识别状态
     */
    public static final String IFLY_SR_STATE = "com.filytek.autofly.sr.state";

    /**
     * 位置切换到主驾
     */
    public static final String IFLY_LOCATION_TO_LEFT = "com.iflytek.autofly.LOCATION_TO_LEFT";

    /**
     * 本地识别场景
     */
    public static final String IFLY_LOCAL_RECO = "com.iflytek.autofly.IFLY_LOCAL_RECO";

    /**
     * 云端识别场景
     */
    public static final String IFLY_NET_RECO = "com.iflytek.autofly.IFLY_NET_RECO";

    /**
     * 唤醒词数量
     */
    public static final String IFLY_MVW_NUM = "com.iflytek.autofly.IFLY_MVW_NUM";

    /**
     * 昵称
     */
    public static final String IFLY_NICK_NAME_VALUE = "com.iflytek.autofly.NICK_NAME_VALUE";
    /**
     * 识别pgs开关
     */
    public static final String IFLY_PGS_ENABLE = "com.iflytek.autofly.sr.pgs.enable";

    /**
     * 是否支持辅驾无障碍说话
     */
    public static final String IFLY_ACCESSIBILITY_TALK_SR = "com.iflytek.autofly.accessibility.talk.sr";

    /**
     * 是否支持辅驾无障碍唤醒
     */
    public static final String IFLY_ACCESSIBILITY_TALK_MVW = "com.iflytek.autofly.accessibility.talk.mvw";

    /**
     * 是否支持唤醒词唤醒后的提示音开关
     */
    public static final String IFLY_MVWTIPS_SWITCH = "com.iflytek.autofly.mvwtips.switch";

    /**
     * 是否支持换姓氏开关
     */
    public static final String IFLY_NAME_SWITCH = "com.iflytek.autofly.name.switch";

    /**
     * 是否支持ttsinstance开关
     */
    public static final String IFLY_TTSINSTANCE_SWITCH = "com.iflytek.autofly.ttsiinstance.switch";
    /**
     * 是否支持超时监听开关
     */
    public static final String IFLY_TIMEOUT_SWITCH = "com.iflytek.autofly.timeout.switch";

    /**
     * Values stored under IFLY_WOKE_MODE. GlobalSettingUtil compares them by range, not only by
     * equality. For example, getDriveMode replaces anything above mode_four_MAE (8), so
     * renumbering changes behaviour.
     */
    public static final int mode_double_MAB = 0; //左、右按A或B
    /**
     * getDriveMode returns this code when the key is unset and uses it in place of values above 8;
     * isMaeEnable is true only for this code and mode_four_MAE.
     */
    public static final int mode_double_MAE = 1; //左、右按Mae

    /**
     * Codes 2 and 3 fall below the four-mic range tested by isFourMvwEnable, so setMaeEnable and
     * setFourMvwEnable move them to a two-mic code.
     */
    public static final int mode_left = 2;//  左
    public static final int mode_right = 3;// 右
    /**
     * isFourMvwEnable accepts the range 4 to 8 inclusive, so the three rear-seat codes count as
     * four-mic modes together with 7 and 8.
     */
    public static final int mode_left_behind= 4;   //左后
    public static final int mode_right_behind = 5; //右后
    public static final int mode_mid_behind = 6;   //中后


    /**
     * Pairs with mode_double_MAB: both map to "auto" in getDriveModeToString, while
     * setFourMvwEnable and setMaeEnable switch between the two-mic and four-mic code of the same
     * pair.
     */
    public static final int mode_four_MAB = 7; //4个Mic，按A或B
    public static final int mode_four_MAE = 8;   //4个Mic，按Mae


    /**
     * tts发音人
     */
    public static final String IFLY_TTS_ROLE = "persist.sys.autofly.speaker";

    /**
     * tts个性化发音人
     */
    public static final String IFLY_TTS_ROLE_LIUSHENG = "persist.sys.autofly.speaker.sample";

    /**
     * 唤醒模式
     */
    public static final String IFLY_WOKE_MODE = "com.iflytek.autofly.IFLY_WOKE_MODE";



}
