/*
 * Answers the runtime's user queries from UserManager's current user, treating a missing
 * UserManager instance or user as null or false. login resolves an Activity from the given Context
 * and hands off to LoginCallbackUtils.requireLogin, then reports the outcome through the caller's
 * ILoginStatusCallback.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend

import android.content.Context
import android.util.Log
import com.bytedance.ies.android.base.runtime.depend.IUserDepend
import com.ss.android.ugc.aweme.base.util.ViewUtils
import com.ss.android.ugc.aweme.login.LoginCallbackUtils
import com.ss.android.ugc.aweme.profile.api.UserManager

class UserDependImpl : IUserDepend {
    override fun getUserId(): String? {
        Log.i("dev-test", UserManager.inst()?.curUserId.toString())
        return UserManager.inst()?.curUserId
    }

    override fun getUniqueID(): String? {
        return UserManager.inst()?.curUser?.uniqueId
    }

    override fun getSecUid(): String? {
        Log.i("dev-test", UserManager.inst()?.curUserId.toString())
        return UserManager.inst()?.curUserId
    }

    override fun getAvatarURL(): String? {
        val user = UserManager.inst()?.curUser
        val avatarMedium = user?.avatarMedium
        // Uses the first URL of the medium avatar; the result is null when there is no user, no
        // medium avatar, or an empty URL list.
        return if (avatarMedium?.urlList != null && avatarMedium.urlList.size > 0) {
            avatarMedium.urlList[0]
        } else {
            null
        }
    }

    override fun getNickname(): String? {
        return UserManager.inst()?.curUser?.nickname
    }

    override fun hasLogin(): Boolean {
        // Comparing with true turns a missing UserManager instance into false instead of null.
        return UserManager.inst()?.isLogin == true
    }

    override fun login(context: Context, loginStatusCallback: IUserDepend.ILoginStatusCallback) {
        // A user who is already logged in gets onSuccess at once, and no login UI is shown.
        if (hasLogin()) {
            loginStatusCallback.onSuccess()
            return
        }
        val activity = ViewUtils.scanForActivity(context)
        // Login UI needs an Activity; if none can be found from the Context, the caller is told
        // onFail right away.
        if (null == activity) {
            loginStatusCallback.onFail()
            return
        }
        LoginCallbackUtils.requireLogin(activity, UserDependImpl::class.java, object : LoginCallbackUtils.LoginActionCallback {
            override fun onAction() {
                // The action callback checks the login state again, so onSuccess is reported only
                // if a login actually took effect; otherwise onFail is reported.
                if (hasLogin()) {
                    loginStatusCallback.onSuccess()
                    return
                }
                loginStatusCallback.onFail()
                return
            }
        })
    }

    override fun logout(context: Context) {
    }

    override fun hasBoundPhone(): Boolean {
        val phone = UserManager.inst()?.curUser?.bindPhone
        // True only when the current user has a non-null, non-empty bound phone value.
        return (phone?.length ?: 0) > 0
    }
}
