/*
 * Implements ApplogService on top of the analytics SDK. Each getter, setter and event call goes to
 * AppLog or TeaAgent only once AppLogManager reports that it is initialized. Before that, getters
 * return an empty string and setters do nothing. On construction, it subscribes to device
 * registration updates and forwards device and install ids to registered ApplogDataListeners. A
 * registration change notifies the listeners and then drops them all, while a successful local
 * load notifies them and keeps them.
 */
package com.bytedance.cube.launch.applog

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.bdinstall.Level
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.NetUtil
import com.ss.android.common.applog.TeaAgent
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.deviceregister.DeviceRegisterManager
import org.json.JSONObject
import java.util.LinkedList

class ApplogServiceImpl : ApplogService {
    companion object {
        const val TAG = "ApplogServiceImpl"
    }

    /**
     * Every read and write of this list synchronizes on the list itself.
     */
    private val applogDataListeners = LinkedList<ApplogDataListener>()

    private val deviceConfigUpdateListener = object : DeviceRegisterManager.OnDeviceConfigUpdateListener {
        override fun onRemoteConfigUpdate(isFirst: Boolean, isChanged: Boolean) {}

        // 通知所有监听者后清空监听列表
        override fun onDeviceRegistrationInfoChanged(did: String?, iid: String?) {
            LogUtils.d(TAG, "onDeviceRegistrationInfoChanged: did:$did iid:$iid")
            // The list is cleared after the calls, so a listener has to register again to hear
            // about a later change.
            synchronized(applogDataListeners) {
                for (listener: ApplogDataListener in applogDataListeners) {
                    listener.onReceive(did, iid)
                }
                applogDataListeners.clear()
            }
        }

        override fun onDidLoadLocally(success: Boolean) {
            LogUtils.d(TAG, "onDidLoadLocally: success:$success did:${TeaAgent.getServerDeviceId()}")

            // On failure nothing is sent. On success the ids are read from TeaAgent at each
            // listener call, because this callback does not supply them.
            if (success) {
                synchronized(applogDataListeners) {
                    for (listener in applogDataListeners) {
                        listener.onReceive(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId())
                    }
                }
            }
        }

    }

    /**
     * Each constructed instance adds its own listener to DeviceRegisterManager.
     */
    init {
        LogUtils.d(TAG, "init $this")
        DeviceRegisterManager.addOnDeviceConfigUpdateListener(deviceConfigUpdateListener)
    }

    /**
     * Adding a listener does not deliver the current ids. It waits for the next registration or
     * local-load callback.
     */
    override fun registerDataListener(listener: ApplogDataListener) {
        synchronized(applogDataListeners) {
            applogDataListeners.add(listener)
        }
    }

    override fun getUserId() = if (AppLogManager.isInit) AppLog.getUserId() else ""

    override fun setUserId(userId: Long) {
        if (AppLogManager.isInit) AppLog.setUserId(userId)
    }

    /**
     * Device and install ids also turn a null SDK value into an empty string, so these two never
     * return null.
     */
    override fun getDeviceId() = if (AppLogManager.isInit) TeaAgent.getServerDeviceId() ?: "" else ""

    override fun getInstallId() = if (AppLogManager.isInit) TeaAgent.getInstallId() ?: "" else ""

    /**
     * getSessionId and getSessionKey both read TeaAgent.getSessionKey, so they return the same
     * value.
     */
    override fun getSessionId() = if (AppLogManager.isInit) TeaAgent.getSessionKey() else ""

    override fun getClientUdid() = if (AppLogManager.isInit) TeaAgent.getClientUDID() else ""

    override fun getSessionKey() = if (AppLogManager.isInit) TeaAgent.getSessionKey() else ""

    override fun setSessionKey(sessionKey: String?) {
        if (AppLogManager.isInit) TeaAgent.setSessionKey(sessionKey)
    }

    /**
     * A logLevel of 1 maps to Level.L0, and every other value, including 0, maps to Level.L1. This
     * method and the next do not check isInit.
     */
    override fun putCommonParamsWithLevel(params: MutableMap<String, String>?, withCookie: Boolean,
                                          logLevel: Int) {
        NetUtil.putCommonParamsWithLevel(params, withCookie,
            if (logLevel == 1) Level.L0 else Level.L1)
    }

    override fun addCommonParamsWithLevel(url: String?, withCookie: Boolean,
                                          logLevel: Int): String {
        return NetUtil.addCommonParamsWithLevel(url, withCookie,
            if (logLevel == 1) Level.L0 else Level.L1)
    }

    /**
     * Events sent before init are dropped, not queued.
     */
    override fun onEventV3(eventName: String?, json: JSONObject?) {
        if (AppLogManager.isInit) {
            AppLogNewUtils.onEventV3(eventName, json)
        }
    }
}
