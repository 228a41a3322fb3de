/*
 * Keeps the app's own login in step with the car system account. init loads the platform helper
 * and registers a listener. Account and bind events then fetch bind info for the car account id
 * and cache it with a hasBind flag. When a bound car account is logged in, a login chain runs: a
 * car-account token request, a token login, storing the user info, then an optional DouYin login
 * before login is marked successful. When the car account goes away, the app user is logged out
 * only if the old car account was bound to that same user. Network steps run on the io scheduler
 * and return to the main thread.
 */
package com.bytedance.auto.lite.account

import android.annotation.SuppressLint
import com.bytedance.auto.lite.account.core.CommonResponse
import com.bytedance.auto.lite.account.data.AccessToken
import com.bytedance.auto.lite.account.data.CarAccountBind
import com.bytedance.auto.lite.account.data.Repository
import com.bytedance.auto.lite.account.data.Token
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.adaption.common.IAccountStatusListener
import com.bytedance.auto.lite.adaption.common.ICarAccount
import com.bytedance.auto.lite.adaption.common.IPlatformAccountHelper
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.IAwemeService
import com.bytedance.cube.launch.app.OnSyncResult
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.account.api.response.CommonRequestResponse
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 管理汽车账号主账号的登录、绑定逻辑
 */
object CarAccountManager {

    private const val TAG = "CarAccountManager"
    /**
     * Listener created by the platform helper for the system side; notifyBindStatusChange pushes
     * bind changes into it. It stays null if no helper was loaded.
     */
    private var appAccountListener: IAccountStatusListener? = null

    /**
     * Set together with carAccount by loadPlatformAccount. While these are null, isAccountIdValid
     * returns false, and fetchAccountBindInfo and syncLoginWithCarAccount do nothing.
     */
    private var carAccountHelper: IPlatformAccountHelper? = null
    private var carAccount: ICarAccount? = null
    /**
     * Bind info for the current car account. It is cleared on each account change and set only
     * when a fetch reports the account as bound; syncLoginWithCarAccount compares its userId with
     * the logged-in user.
     */
    private var carAccountBind: CarAccountBind? = null
    /**
     * Starts true, so getCheckNeedBind stays false until an account change clears it or a bind
     * event sets it.
     */
    private var hasBind: Boolean = true

    /**
     * Must run before account events can be handled, since it registers the listener and fills the
     * helper and account fields.
     */
    fun init() {
        LogUtils.d(TAG, "init()")
        loadPlatformAccount()
    }

    /**
     * 监听车机账号变化，检测车账号是否已绑定，若已绑定则尝试登录
     */
    private val carAccountListener: IAccountStatusListener = object : IAccountStatusListener {
        // Clears the cached bind state first, so a failed or unbound fetch leaves hasBind false. A
        // valid new account is checked for binding: if it is bound and logged in, login starts; if
        // it is unbound, the user tied to the old account is logged out when that id is valid.
        // With no valid new account, only the logout check runs.
        override fun onAccountChange(oldAccountId: String?, newAccountId: String?) {
            LogUtils.d(TAG, "onAccountChange: $oldAccountId -> $newAccountId")
            carAccountBind = null
            hasBind = false
            val isNewAccountValid = isAccountIdValid(newAccountId)
            val isOldAccountValid = isAccountIdValid(oldAccountId)
            if (isNewAccountValid) {
                // The callback runs only if the fetch succeeds, and then on the main thread; on
                // failure hasBind stays false.
                fetchAccountBindInfo(newAccountId!!) { info ->
                    if (info.isBind) {
                        LogUtils.d(
                            TAG,
                            "onAccountChange(), newCarAccount: ${newAccountId} " +
                                    "bound byteAccount: ${info.userId}"
                        )
                        hasBind = true
                        carAccountBind = info
                        // 已绑定过，更新登录状态
                        carAccount?.let {
                            if (it.isCarAccountLogin) {
                                syncLoginWithCarAccount()
                            }
                        }
                    } else {
                        LogUtils.d(
                            TAG,
                            "onAccountChange(), newCarAccount: ${newAccountId} " +
                                    "not bound to byteAccount"
                        )
                        if (isOldAccountValid) {
                            syncLogoutWithCarAccount(oldAccountId!!)
                        }
                    }
                }
            } else {
                if (isOldAccountValid) {
                    syncLogoutWithCarAccount(oldAccountId!!)
                }
            }
        }

        // Reuses onAccountChange. Login becomes a change from an empty id to accountId, and logout
        // a change from accountId to an empty id; each side goes through the same isAccountIdValid
        // check.
        override fun onAccountLoginStateChange(accountId: String?, isLogin: Boolean) {
            LogUtils.d(TAG, "onAccountLoginStateChange: carAccount: $accountId, isLogin: $isLogin")
            if (isLogin) {
                onAccountChange("", accountId)
            } else {
                onAccountChange(accountId, "")
            }

        }

        // hasBind takes the reported value at once. The refetch can then set it true and start
        // login, but an unbound result only logs: hasBind stays as reported and no logout happens.
        override fun onBindStatusChange(isBound: Boolean) {
            LogUtils.d(TAG, "onBindStatusChange: $isBound")
            hasBind = isBound
            carAccount?.carAccountId?.let {
                it.takeIf { isAccountIdValid(it) }?.let {
                    fetchAccountBindInfo(it) { info ->
                        if (info.isBind) {
                            LogUtils.d(
                                TAG,
                                "onBindStatusChange(), carAccount: ${it} " +
                                        "bound byteAccount: ${info.userId}"
                            )
                            hasBind = true
                            carAccountBind = info
                            // 已绑定过，更新登录状态
                            carAccount?.let {
                                if (it.isCarAccountLogin) {
                                    syncLoginWithCarAccount()
                                }
                            }
                        } else {
                            LogUtils.d(
                                TAG, "onBindStatusChange(), carAccount: ${carAccount} " +
                                        "not bound to byteAccount"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * If the platform has no account helper, all three fields stay null and no listener is
     * registered.
     */
    private fun loadPlatformAccount() {
        LogUtils.d(TAG, "loadPlatformAccount()")
        carAccountHelper = PlatformLoader.getPlatform().platformAccountHelper?.apply {
            this@CarAccountManager.carAccount = this.carAccount
            appAccountListener = this.createSystemAccountListener()
            setCarAccountListener(carAccountListener)
        }
    }

    /**
     * Example: logged in as user 42 with cached bind userId 42 returns at once. Logged in as user
     * 7, it logs out first, then requests a token for the car account and passes the token and
     * extra data to loginByAccessToken. The lint suppression covers the unused Disposable;
     * failures are only logged.
     */
    @SuppressLint("CheckResult")
    internal fun syncLoginWithCarAccount() {
        // 当前已登录并且车账号已绑定，则不必登录
        if (AccountManager.instance().isLogin()) {
            if (carAccountBind?.userId.toString() == AccountManager.instance().userId) {
                LogUtils.d(TAG, "Account has been login, return.")
                return
            }
            // 切换账号
            LogUtils.d(TAG, "logout and change account.")
            AccountManager.instance().logout()
        }

        carAccount?.let { carAccount ->
            Repository.syncLoginWithCarAccount(
                carAccount.carAccountId,
                carAccount.accountType,
                carAccount.loginExtraParams
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (accessToken, extra) ->
                    loginByAccessToken(accessToken, extra)
                }, {
                    LogUtils.e(TAG, "syncLoginWithCarAccount failed.")
                })
        }

    }

    /**
     * Calls back with the bind relation for carAccountId on the main thread. The account type
     * comes from the current carAccount, so nothing is requested when that is null. Errors are
     * only logged, and the callback is skipped.
     */
    @SuppressLint("CheckResult")
    private fun fetchAccountBindInfo(carAccountId: String, callback: (CarAccountBind) -> Unit) {
        LogUtils.d(TAG, "fetchAccountBindInfo(), carAccountId: $carAccountId")
        carAccount?.let {
            Repository.syncBindRelationShip(carAccountId, it.accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback(it)
                }, {
                    LogUtils.e(TAG, "syncCarAccountBindStatus failed.")
                })
        }
    }

    /**
     * On success, stores the parsed user info, then either continues to the DouYin login or marks
     * login successful. setLoginSuccess is reached here only when no DouYin binding exists.
     */
    private fun loginByAccessToken(accessToken: String, extra: String) {
        LogUtils.d(TAG, "loginByAccessToken(), accessToken: $accessToken")
        Repository.loginByAccessToken(accessToken, extra, CommonResponse { response ->
            if (response.success) {
                val userInfo =
                    Gson().fromJson(response.data.toString(), UserInfo::class.java)
                AccountManager.instance().setUserInfo(userInfo)
                // 抖音登录流程
                if (AccountManager.instance().isBindDouYin()) {
                    getLoginDouYinToken()
                } else {
                    AccountManager.instance().setLoginSuccess()
                }
            } else {
                LogUtils.e(TAG, "loginByAccessToken failed. ${response.error}")
            }
        })
    }

    /**
     * Fetches a DouYin login token and passes it on. Login success is set only after the DouYin
     * sync reports success, so a failure along this path leaves user info stored but login not
     * marked successful.
     */
    private fun getLoginDouYinToken() {
        Repository.getDouYinLoginToken(CommonResponse { response ->
            if (response.success) {
                val token = Gson().fromJson(response.data.toString(), Token::class.java)
                LazyInitTaskManager.onInitOrAction("aweme") {
                    loginDouYinByCarAccount(token.token)
                }
            } else {
                LogUtils.e(TAG, "getDouYinLoginToken() error, \${response.errorMsg}")
            }
        })
    }

    private fun loginDouYinByCarAccount(token: String) {
        LogUtils.d(TAG, "loginDouYinByCarAccount(), token: $token")
        // If no IAwemeService is registered, nothing happens and setLoginSuccess is never called.
        val awemeService: IAwemeService? =
            ServiceManager.getService(IAwemeService::class.java)
        awemeService?.syncLogin(token, object : OnSyncResult {
            override fun onResult(isSuccess: Boolean, errorCode: Int, errorMsg: String) {
                if (isSuccess) {
                    LogUtils.d(TAG, "Login DouYin by car account success.")
                    AccountManager.instance().setLoginSuccess()
                } else {
                    LogUtils.e(
                        TAG,
                        "loginDouYinByCarAccount(), result: $isSuccess, code: $errorCode"
                    )
                }
            }
        })
    }

    /**
     * Logs out only when the old car account is bound and the current user matches its userId. For
     * example, if the old account is bound to 42 and user 42 is logged in, that user is logged
     * out, while user 7 would stay logged in.
     */
    internal fun syncLogoutWithCarAccount(carAccountId: String) {
        fetchAccountBindInfo(carAccountId) { info ->
            if (info.isBind) {
                LogUtils.d(
                    TAG,
                    "syncLogoutWithCarAccount(), carAccountId: ${carAccountId}" +
                            " bound byteAccount: ${info.userId},, " +
                            "current byteAccount: ${
                                AccountManager.instance().takeIf { it.isLogin() }?.userId
                            }"
                )
                if (AccountManager.instance().isLogin() &&
                    AccountManager.instance().userId == info.userId.toString()
                ) {
                    AccountManager.instance().logout()
                }
            }
        }
    }

    /**
     * False whenever no helper was loaded.
     */
    private fun isAccountIdValid(carAccountId: String?): Boolean {
        return carAccountHelper?.isAccountIdValid(carAccountId) ?: false
    }

    /**
     * 主动通知系统绑定状态发生变化；已绑定时跳转车机应用
     */
    fun notifyBindStatusChange(bind: Boolean) {
        // Goes to the system-side listener, not carAccountListener. The car app is opened only for
        // a bind, and the helper is looked up again from PlatformLoader rather than taken from the
        // cached field.
        LogUtils.d(TAG, "notify system onBindStatusChange(), $bind")
        appAccountListener?.onBindStatusChange(bind)
        if (bind) {
            LogUtils.d(TAG, "go2CarApp..")
            PlatformLoader.getPlatform().platformAccountHelper?.goCarApp()
        }
    }

    /**
     * True only when no binding is known, the car account is logged in and the
     * account_go_car_bind_when_login resource is true. Because hasBind starts true, this stays
     * false until an event clears it.
     */
    fun getCheckNeedBind() = !hasBind && carAccount?.isCarAccountLogin == true &&
            AUtils.application.resources.getBoolean(R.bool.account_go_car_bind_when_login)
}
