package com.bytedance.cube.launch.secure

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.ss.sys.ces.out.ISdk
import com.ss.sys.ces.out.StcSDKFactory

/**
 * Wrapper of the security SDK. The device ids come from AppLog once it has registered the device
 * (SecureSdkInitTask); calls made before init are dropped.
 */
object SecureSDK {
    private const val TAG = "SecureSDK"
    private const val AID = 3292

    private var sdk: ISdk? = null
    private var did: String? = null
    private var iid: String? = null

    @JvmStatic
    fun init() {
        sdk = StcSDKFactory.getSDK(AUtils.application, AID, 0)
        LogUtils.d(TAG, "init, aid: $AID")
    }

    @JvmStatic
    fun setDeviceParams(did: String?, iid: String?) {
        LogUtils.d(TAG, "setDeviceParams, did: $did, iid: $iid")
        this.did = did
        this.iid = iid
        sdk?.setParams(did, iid)
    }

    /**
     * Called when the session changes (login, new device ids): the security SDK is handed the
     * current ids again so that its checks are made for the new session.
     */
    @JvmStatic
    fun updateXTTToken() {
        LogUtils.d(TAG, "updateXTTToken, did: $did, iid: $iid")
        sdk?.setParams(did, iid)
    }
}
