/*
 * Holds the voice core's numeric error codes, here a recorder-initialisation failure.
 */
package com.iflytek.autofly.voicecore;

public class VCSError {

    /**
     * 录音错误
     */
    public static final int RECORDER_INIT_ERROR = 30001;


}
