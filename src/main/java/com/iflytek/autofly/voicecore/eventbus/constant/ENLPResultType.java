package com.iflytek.autofly.voicecore.eventbus.constant;

/**
 * 语义主类型
 * */

public enum  ENLPResultType {

    /**
     * Values are matched as exact, case-sensitive strings. Turing alone starts with a capital
     * letter, so keep its spelling unchanged.
     */
    systemControl("systemControl"), //系统控制
    music("music"),                 //音乐
    radio("radio"),                 //电台
    telephone("telephone"),         //通话
    map("map"),                     //地图
    flight("flight"),               //航班
    train("train"),                 //列车
    stock("stock"),                 //股票
    weather("weather"),             //天气预报
    news("news"),                   //新闻
    app("app"),                     //应用
    cmd("cmd"),                     //指令词
    tts("tts"),                     //合成
    help("help"),                   //帮助
    chat("chat"),                   //闲聊
    speaker("speaker"),             //声纹识别
    Turing("Turing"),               //图灵
    airControl("airControl"),       //空调控制
    carControl("carControl"),       //车辆控制
    personalName("personalName"),   //个人领域
    changBa("changBa");             //唱吧

    public final String value;

    ENLPResultType(String type) {
        this.value = type;
    }
}
