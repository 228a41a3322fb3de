/*
 * Turns login and logout notices into account callbacks. It keeps the last car account id in the
 * key-value store so that a later login can be compared against it. After a successful login with
 * a valid id, it stores that id and reports either an account change or a plain login. After a
 * failed login, it clears the stored id and reports a logout for the previous id if that id was
 * valid.
 */
package com.bytedance.auto.lite.adaption.common

import com.bytedance.auto.lite.base.settings.IKeyValueStore
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils

abstract class PlatformAccountHelperBase : IPlatformAccountHelper {

    companion object {
        private const val TAG = "PlatformAccountHelperBase"

        private const val KV_CAR_ACCOUNT_ID = "car_account_id"
    }

    var accountCallback: IAccountStatusListener? = null

    private val kv: IKeyValueStore by lazy {
        SettingsManager.keyValueStore
    }

    private fun getLastCarAccountId(): String {
        return kv.getValueWithDefault(KV_CAR_ACCOUNT_ID, "").also {
            LogUtils.d(TAG, "getLastCarAccountId: $it")
        }
    }

    private fun setLastCarAccountId(id: String) {
        kv.storeValue(KV_CAR_ACCOUNT_ID, id)
        LogUtils.d(TAG, "setLastCarAccountId: $id")
    }

    fun notifyAccountLoginState(loginSuccess: Boolean) {
        LogUtils.d(TAG, "notifyAccountLoginState: $loginSuccess")
        // With no listener set, the method returns before the stored id is read or written, so a
        // login that happens before accountCallback is set is never recorded for later comparison.
        val callback = accountCallback ?: return
        val lastAccountId = getLastCarAccountId()
        if (loginSuccess) {
            val carAccount = this.carAccount
            val carAccountId = carAccount?.carAccountId.orEmpty()
            // An invalid id leaves the stored id unchanged and fires no callback.
            if (isAccountIdValid(carAccountId)) {
                setLastCarAccountId(carAccountId)
                // Example: stored "A" and new "B" gives onAccountChange("A", "B"). Stored "B" and
                // new "B", or an invalid stored id with new "B", gives
                // onAccountLoginStateChange("B", true).
                if (isAccountIdValid(lastAccountId) && lastAccountId != carAccountId) {
                    callback.onAccountChange(lastAccountId, carAccountId)
                } else {
                    callback.onAccountLoginStateChange(carAccountId, true)
                }
            }
        } else {
            // logout success or un-login
            setLastCarAccountId("")
            if (isAccountIdValid(lastAccountId)) {
                callback.onAccountLoginStateChange(lastAccountId, false)
            }
        }
    }
}
