/*
 * Implements every IAccountStatusListener callback as a no-op. The class is open, so subclasses
 * can override only the callbacks they need.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.IAccountStatusListener

open class DefaultAccountStatusListener : IAccountStatusListener {
    override fun onBindStatusChange(bind: Boolean) {

    }

    override fun onAccountLoginStateChange(accountId: String?, login: Boolean) {

    }

    override fun onAccountChange(oldAccountId: String?, newAccountId: String?) {

    }
}
