/*
 * Gives fixed IAccountStrategy answers: it skips cold-launch login sync and unbound logout, and
 * always logs out on car account change, ignoring the argument.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.IAccountStrategy

class DefaultAccountStrategy : IAccountStrategy {
    override fun syncLoginWhenColdLaunch(): Boolean {
        return false
    }

    override fun logoutWhenCarAccountChange(carAccountChange: Boolean): Boolean {
        return true
    }

    override fun logoutWhenUnbindColdLaunch(): Boolean {
        return false
    }
}
