package com.iflytek.autofly.voicecore.eventbus.constant;

/**
 * 消息子类型
 * */
public interface MsgType {
     /**
      * Interface fields are implicitly public static final. Several of them share spelling with
      * ENLPResultType values but are separate constants.
      */
     String appStatus = "appStatus";//应用状态
    // 语义相关结果类型
     String contact = "contact";             //通讯录
     String flight = "flight";               //航班
     String train = "train";                 //列车
     String stock = "stock";                 //股票
     String weather = "weather";             //天气预报
     String srMessage = "srMessage";         //语音识别的结果
     String music = "music";                 //音乐
     String radio = "radio";                 //电台
     String telephone = "telephone";         //通话
     String map = "map";                     //地图
     String cmd = "cmd";                     //指令词
     String lbs = "lbs";                     //定位
}
