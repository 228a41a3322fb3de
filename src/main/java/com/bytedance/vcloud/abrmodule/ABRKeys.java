/*
 * Names distinct integer keys, numbered consecutively from 0 to 34, for ABR parameters and
 * readings such as bitrate limits, startup model inputs and network speeds.
 */
package com.bytedance.vcloud.abrmodule;

public interface ABRKeys {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * inlined into callers. Changing a number requires recompiling the code that uses it.
     */
    int ABR_LOG_LEVEL_KEY = 0;
    int ABR_SWITCH_SENSITIVITY_KEY = 1;
    int ABR_4G_MAX_BITRATE_KEY = 2;
    int ABR_SWITCH_MODEL_KEY = 3;
    int ABR_FIXED_LEVEL = 4;
    int ABR_STARTUP_MODEL_KEY = 5;
    int ABR_PLAYER_DISPLAY_WIDTH_KEY = 6;
    int ABR_PLAYER_DISPLAY_HEIGHT_KEY = 7;
    int ABR_STARTUP_BANDWIDTH_PARAMETER_KEY = 8;
    int ABR_STALL_PENALTY_PARAMETER_KEY = 9;
    int ABR_SWITCH_PENALTY_PARAMETER_KEY = 10;
    int ABR_BANDWIDTH_PARAMETER_KEY = 11;
    int ABR_DEFAULT_WIFI_BITRATE = 12;
    int ABR_STARTUP_MAX_BITRATE = 13;
    int ABR_SELECT_SCENE = 14;
    int ABR_MAX_CACHE_BITRATE = 15;
    int ABR_STARTUP_SPEED = 16;
    int ABR_STARTUP_PREDICT_SPEED = 17;
    int ABR_STARTUP_AVERAGE_SPEED = 18;
    int ABR_ALGORITHM_TYPE_KEY = 19;
    int ABR_PLAYER_PLAY_SPEED = 20;
    int ABR_NETWORK_STATE = 21;
    int ABR_USER_EXPECTED_BITRATE = 22;
    int ABR_NETWORK_SPEED = 23;
    int ABR_NETWORK_SPEED_CONFIDENCE = 24;
    int ABR_DOWNLOAD_SPEED = 25;
    int ABR_PLAY_START_TIME = 26;
    int ABR_AVERAGE_DOWNLOAD_SPEED = 27;
    int ABR_AVERAGE_STARTUP_END_NETWORK_SPEED = 28;
    /**
     * Keys 29 to 32 hold four ordered startup model parameters, first through fourth.
     */
    int ABR_STARTUP_MODEL_FIRST_PARAM = 29;
    int ABR_STARTUP_MODEL_SECOND_PARAM = 30;
    int ABR_STARTUP_MODEL_THIRD_PARAM = 31;
    int ABR_STARTUP_MODEL_FOURTH_PARAM = 32;
    int ABR_DOWNGRADE_BITRATE = 33;
    int ABR_STARTUP_USE_CACHE = 34;
}
