/*
 * Main message categories. Each constant stores its own name as the string passed as msgMain.
 */
package com.iflytek.autofly.voicecore.eventbus.constant;

/**
 * 消息主类型
 * */

public enum EMessageMainType {
    SRMessageAnother("SRMessageAnother"),
    SRMessage("SRMessage"),            //语音识别结果
    NLPResult("NLPResult"),            //语音识别后的语义结果
    APPStatus("APPStatus"),            //应用状态
    DICTIONARY("DICTIONARY");          //词典

    public final String value;

    EMessageMainType(String type) {
        this.value = type;
    }
}
