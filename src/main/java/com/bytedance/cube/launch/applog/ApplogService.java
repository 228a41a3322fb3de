package com.bytedance.cube.launch.applog;

import com.bytedance.news.common.service.manager.IService;

import java.util.Map;

import org.json.JSONObject;

/**
 * applog 功能提供者
 */
public interface ApplogService extends IService
{

    /**
     * set userId
     *
     * @param userId
     */
    void setUserId(long userId);

    /**
     * set sessionKey
     * @param sessionKey
     */
    void setSessionKey(String sessionKey);

    /**
     * get sessionKey
     */
    String getSessionKey();

    /**
     * get sessionId
     */
    String getSessionId();

    /**
     * Install id as reported by the implementation. This interface sets no rule on when the id
     * becomes available.
     */
    String getInstallId();

    /**
     * 获取分配的动态did
     */
    String getDeviceId();

    /**
     * 获取3.0的UserId
     */
    String getUserId();

    /**
     * 发送事件统计
     *
     * @param eventName
     * @param jsonObject
     */
    void onEventV3(String eventName, JSONObject jsonObject);

    /**
     * 指定加入信息的类型，0-normal，1-realtime，2-important
     * @param url 发送接口
     * @param isDataChannel 是否是数据通路，数据通路支持拼接udid
     * @param type 类型
     * @return 拼接后的url
     */
    String addCommonParamsWithLevel(String url, boolean isDataChannel, int type);

    /**
     * 向map拼接参数，同上
     *
     * @param inParams
     * @param isDataChannel 是否是数据通路，数据通路支持拼接udid
     * @param type
     */
    void putCommonParamsWithLevel(Map<String, String> inParams, boolean isDataChannel, int type);


    /**
     * 获取UDID
     */
    String getClientUdid();

    /**
     * 注册监听接口
     * @param listener
     */
    void registerDataListener(ApplogDataListener listener);
}
