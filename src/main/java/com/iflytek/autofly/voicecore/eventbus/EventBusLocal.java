package com.iflytek.autofly.voicecore.eventbus;

import com.iflytek.autofly.voicecore.local.IEventBus;
import com.iflytek.autofly.voicecore.local.INativeMessage;
import com.iflytek.autofly.voicecore.util.log.Logging;

/**
 * 模块内部使用
 * App无法调用，即本地
 * */

public enum  EventBusLocal implements IEventBus {
    I;
    private static final String TAG = EventBusLocal.class.getSimpleName();
    private IEventBus mIEventBus = null;
    /**
     * Passing null returns the singleton to the uninitialised state, in which the forwarding calls
     * return 10106.
     */
    public void init(IEventBus mIEventBus) {
        this.mIEventBus = mIEventBus;
    }


    /**
     * 发送消息
     *
     * @param msgMain 消息主类型参考 {@link com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType}
     * @param msgType 消息子类型
     * @param msgData 消息数据
     */
    @Override
    public int postMessage(String msgMain, String msgType, String msgData) {
        // 10106 means no delegate has been set, and -2 means the delegate threw. Any Exception is
        // caught here, runtime ones included.
        if (mIEventBus != null) {
            try {

                return mIEventBus.postMessage(msgMain, msgType, msgData);
            } catch (Exception e) {
                Logging.i(TAG, e);
                return -2;
            }
        }
        return 10106;
    }

    /**
     * 发送消息，加入模式，用于指定特定模式发送广播
     *
     * @param msgMain 消息主类型参考 {@link com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType}
     * @param msgType 消息子类型
     * @param msgData 消息数据
     */
    @Override
    public int postMessageByMode(String msgMain, String msgType, String msgData, String mode) {
        // Logs the whole payload at info level, even when no delegate is set.
        Logging.i(TAG,
                "postMessageByMode: [" + msgMain + ":" + msgType + "]" + msgData + " mode " + mode);
        // Unlike the other methods, exceptions from the delegate reach the caller and its result
        // is dropped, so this always returns 0.
        if (mIEventBus != null) {
            mIEventBus.postMessageByMode(msgMain, msgType, msgData, mode);
        }
        return 0;
    }

    /**
     * 订阅指定消息
     *
     * @param msgMain  消息主类型参考 {@link com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType}
     * @param msgType  消息子类型
     * @param mode     订阅模式 包含三种 普通模式，ui模式、独占模式
     * @param callBack 回调接口
     * @return 错误码
     */
    @Override
    public int subscribeMessage(String msgMain, String msgType, String mode, INativeMessage callBack) {
        if (mIEventBus != null) {
            try {

                return mIEventBus.subscribeMessage(msgMain, msgType, mode, callBack);
            } catch (Exception e) {
                Logging.i(TAG, e);
                return -2;
            }
        }
        return 10106;
    }

    /**
     * 取消订阅，注销调用监听
     *
     * @param msgMain  消息主类型参考 {@link com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType}
     * @param msgType  消息子类型
     * @param mode     订阅模式
     * @param callBack 回调接口
     * @return 错误码
     */
    @Override
    public int unSubscribeMessage(String msgMain, String msgType, String mode, INativeMessage callBack) {
        if (mIEventBus != null) {
            try {
                return mIEventBus.unSubscribeMessage(msgMain, msgType, mode, callBack);
            } catch (Exception e) {
                Logging.i(TAG, e);
                return -2;
            }
        }
        return 10106;
    }

}
