/*
 * Distinct integer codes 1 to 6 identifying kinds of recorded audio data.
 */
package com.iflytek.autofly.voicecore.rec;

public interface IRecordDataType {
    /**
     * Each code must stay unique so that receivers can tell the data types apart.
     */
    public static final int RECORD_TYPE_SR_REDUCTED = 1;
    public static final int RECORD_TYPE_LEFT_REDUCTED = 2;
    public static final int RECORD_TYPE_RIGHT_REDUCTED = 3;
    public static final int RECORD_TYPE_LEFT_REFERENCE = 4;
    public static final int RECORD_TYPE_RIGHT_REFERENCE = 5;
    public static final int RECORD_TYPE_OUTPUT_REDUCTED = 6;

}
