/*
 * Runs the token login and the logout against the account backend as chains of Bolts tasks,
 * reporting the outcome through OnSyncResult. A step that fails calls the callback and then throws
 * an Exception with a fixed message. The next step then sees a faulted task and compares that
 * message, so the callback is not repeated. syncLogin exchanges the token, fetches the user,
 * stores the user info and marks the session as logged in. logout checks out, calls the sync
 * logout and then clears the local session state.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import bolts.Task

import com.bytedance.common.utility.Logger
import com.ss.android.account.session.AccountManager
import com.ss.android.account.session.UserInfoTask
import com.ss.android.ugc.aweme.app.AppSettings
import com.ss.android.ugc.aweme.app.ad.AvatarRefreshEvent
import com.ss.android.ugc.aweme.app.network.ApiClient
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.login.LoginNavigator
import com.ss.android.ugc.aweme.login.loginlog.LoginLog
import com.ss.android.ugc.aweme.userinfo.UserInfoHelper
import com.ss.android.ugc.aweme.profile.api.UserApi
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User

import java.util.concurrent.Callable

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object SuperAppSyncLoginUtils {

    /**
     * Copies the fetched profile into the form that UserInfoHelper stores: the nickname serves as
     * both user name and screen name, the description is left empty, and the avatar is the first
     * URL in the medium avatar list.
     */
    @JvmStatic
    private fun createUserInfo(user: User): UserInfoTask.UserInfoResult {
        val userInfo = UserInfoTask.UserInfoResult()
        userInfo.userName = user.nickname
        userInfo.screenName = user.nickname
        userInfo.gender = user.gender
        userInfo.description = ""
        userInfo.userId = user.uid.toLong()
        userInfo.avatarUrl = user.avatarMedium.urlList[0]
        userInfo.userVerified = user.isVerified
        return userInfo
    }

    @JvmStatic
    fun syncLogin(token: String, callback: OnSyncResult) {
        Logger.i("SuperAppSyncLoginUtils", "syncLogin")
        // get() blocks the background thread until the connect-login response arrives; a network
        // error makes this task faulted.
        Task.callInBackground(Callable {
            SyncApi.INSTANCE.authConnectLogin(token, "aweme").get()
        })
            .continueWith { task ->
                if (task.isFaulted) {
                    Logger.i("SuperAppSyncLoginUtils", "fail, onResult callBack")
                    callback.onResult(false, -1, "")
                    // Throwing faults the next task; its "login failed" message tells the next
                    // step that the callback has already run.
                    throw Exception("login failed")
                }
                // For example, message "error" with data errorCode 1001 and no description reports
                // (false, 1001, ""); if data is null, the code is -1.
                if (task.result?.message != "success") {
                    Logger.i("SuperAppSyncLoginUtils", "not success, onResult callBack")
                    callback.onResult(
                        false,
                        task.result?.data?.errorCode ?: -1,
                        task.result?.data?.description ?: ""
                    )
                    throw Exception("login failed")
                }
                Logger.i("SuperAppSyncLoginUtils", "query user")
                // The fetched user becomes this task's result and is cast to User in the next
                // step.
                UserApi.fetchUser("https://api.example/v1/user/")
            }
            .continueWith(
                {
                    if (it.isFaulted) {
                        Logger.i("SuperAppSyncLoginUtils", "query user failed")
                        // Only a failure of the user fetch itself is reported here, with code -2;
                        // a "login failed" error was already reported in the previous step.
                        if (it.error?.message != "login failed") callback.onResult(false, -2, "")
                        throw Exception("query user failed")
                    }
                    Logger.i("SuperAppSyncLoginUtils", "query user success")
                    LoginLog.getInstance().log(
                        "",
                        "",
                        true,
                        "login",
                        "",
                        "mobile login success"
                    )
                    UserInfoHelper.setUserInfo(createUserInfo(it.result as User))
                    LoginNavigator.onLogin()
                },
                Task.BACKGROUND_EXECUTOR
            )
            .onSuccess {
                // onSuccess steps run only when every earlier step completed without error, so a
                // failure anywhere skips them and sends no further callback.
                Logger.i("SuperAppSyncLoginUtils", "login query user")
                UserManager.inst().loginQueryUser()
                LoginNavigator.onLoginFinished()
            }
            .onSuccess(
                {
                    Logger.i("SuperAppSyncLoginUtils", "login query callback")
                    MobClick.obtain()
                        .setEventName("login_success")
                        .setJsonObject(
                            JSONObject().apply {
                                put("platform", "sync_access_token")
                            }
                        )
                        .let {
                            EventLogger.onEvent(it)
                        }
                    UserManager.inst().setLogin(true)
                    // This is the only success report in syncLogin, with code 0 and an empty
                    // message, sent after the login state is set.
                    callback.onResult(true, 0, "")
                },
                Task.BACKGROUND_EXECUTOR
            )
    }

    @JvmStatic
    fun logout(callback: OnSyncResult) {
        Task.callInBackground(Callable {
            ApiClient.get(
                "https://api.example/v1/check/out/",
                BaseResponse::class.java,
                null
            )
        })
            .continueWith {
                if (it.isFaulted) {
                    callback.onResult(false, -1, "")
                    throw Exception("checkout failed")
                }
                val response = it.result as? BaseResponse

                // A missing response also fails here, because null compares unequal to 0, and
                // reports -1 with an empty message; status_code 8 with message "x" reports (false,
                // 8, "x").
                if (response?.status_code != 0) {
                    callback.onResult(
                        false,
                        (it.result as? BaseResponse)?.status_code ?: -1,
                        response?.status_msg ?: ""
                    )
                    throw Exception("checkout failed")
                }
                // The sync logout request is sent only after checkout succeeds; its response
                // becomes this task's result.
                SyncApi.INSTANCE.logout().get()
            }
            .continueWith {
                if (it.isFaulted) {
                    // A "checkout failed" error was already reported, so only other failures are
                    // reported here.
                    if (it.error?.message != "checkout failed") callback.onResult(false, -1, "")
                }
                val response = it.result as ApiDataResponse<SyncLogoutData>
                // A non-success message reports the server's error code and description, falling
                // back to -1 and an empty string, and leaves the local session untouched.
                if (response.message != "success") {
                    callback.onResult(false,
                    (it.result as? ApiDataResponse<SyncLogoutData>)
                        ?.data
                        ?.errorCode ?: -1,
                    (it.result as? ApiDataResponse<SyncLogoutData>)?.data?.description ?: ""
                    )
                    return@continueWith
                }

                // Local logout: expires the session, clears the user, cookies and banned state,
                // refreshes the avatar through EventBus and persists settings before reporting
                // success.
                AccountManager.getInstance().expireSession(false)
                UserManager.inst().clearUser()
                UserManager.inst().clearCookies()
                UserManager.inst().clearBannedStated()
                EventBus.getDefault().post(AvatarRefreshEvent())
                AppSettings.getInstance().persistAll(false)
                callback.onResult(true, 0, "")
            }
    }
}
