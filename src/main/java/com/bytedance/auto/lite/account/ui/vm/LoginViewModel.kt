/*
 * Runs the login screen's flow for QR-code scan login, SMS mobile login and a follow-up Douyin
 * account login, and exposes every outcome as LiveData for the UI to observe. In the QR flow,
 * refreshLoginQrCode stores loginToken, the timer from startQrCodeRepeat polls checkQrCodeState,
 * and a confirmed scan yields a code for loginByCode. Responses from loginByCode, bindMobile and
 * cancelLogoffAndLogin all pass through handleLoginResult, which either saves the user and moves
 * on to loadDouYinLoginToken, or turns an error code into a block, rebind, re-scan or message
 * event. loginByMobile handles its own response and joins the same ending through
 * loadDouYinLoginToken or checkIfNeedBind. The steps share loginToken, profileKey and
 * nextActionAfterLogin, so the order in which callers set them matters.
 */
package com.bytedance.auto.lite.account.ui.vm

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.CarAccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.core.CommonResponse
import com.bytedance.auto.lite.account.data.LoginAccount
import com.bytedance.auto.lite.account.data.LoginBlockEvent
import com.bytedance.auto.lite.account.data.Message
import com.bytedance.auto.lite.account.data.Repository
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.data.StateAction.*
import com.bytedance.auto.lite.account.data.Token
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.account.onResult
import com.bytedance.auto.lite.account.onSubscribe
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.cube.launch.app.IAwemeService
import com.bytedance.cube.launch.app.OnSyncResult
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.account.api.call.MobileApiResponse
import com.bytedance.sdk.account.api.response.CommonRequestResponse
import com.bytedance.sdk.account.mobile.query.QuickLoginQueryObj
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    var loginAccount = LoginAccount.DEFAULT
    private val _loginQrCodeLiveData = MutableLiveData<String>()
    val loginQrCode: LiveData<String> = _loginQrCodeLiveData
    private val _loginStateLiveData = MutableLiveData<StateAction>()
    /**
     * Observers only see a change of state, so setting the same value twice notifies once. For
     * example, loginDouYin sets LOGIN_SUCCESS and then checkIfNeedBind sets LOGIN_SUCCESS again;
     * observers get a single notification.
     */
    val loginState: LiveData<StateAction> = _loginStateLiveData.distinctUntilChanged()
    private val _loginBlockLiveData: MutableLiveData<LoginBlockEvent> = SingleLiveEvent<LoginBlockEvent>()
    /**
     * A block event equal to the previous one is not passed on to observers.
     */
    val loginBlock: LiveData<LoginBlockEvent> = _loginBlockLiveData.distinctUntilChanged()

    private val _messageLiveData: MutableLiveData<Message> = SingleLiveEvent<Message>()
    val message: LiveData<Message> = _messageLiveData
    private val _smsLiveData: MutableLiveData<Message> = SingleLiveEvent<Message>()
    val smsEvent: LiveData<Message> = _smsLiveData

    // 用户输入的手机号
    val phoneNumber: MutableLiveData<String> = MutableLiveData("")

    // 验证码
    val verifyCode: MutableLiveData<String> = MutableLiveData("")

    //用户协议checkbox状态
    val userAgreeChecked: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Only BIND_CAR_ACCOUNT changes what checkIfNeedBind does; any other value, including this
     * default, takes the partner-list path.
     */
    private var nextActionAfterLogin: StateAction = StateAction.COMPLETE_EXIT

    /**
     * A blank value means there is no active QR code, and the polling timer skips its check.
     * refreshLoginQrCode sets it; setLoginState(SCAN_LOGIN) and the logoff-block branch clear it.
     */
    private var loginToken = ""
    /**
     * Filled only from a 1060 or 1342 response, and sent back later by bindMobile.
     */
    private var profileKey = ""

    private fun loginByCode(code: String) {
        LogUtils.d(TAG, "loginByCode(): code: $code")
        viewModelScope.launch {
            val response = Repository.loginByCode(code)
            handleLoginResult(response)
            // The event is reported after handleLoginResult returns, whether the login succeeded
            // or failed.
            EventReporter.report("login") {
                put("action", 1)
                put("account_type", "douyin")
            }
        }
    }


    /**
     * Sets LOGIN_SUCCESS, then picks the final state. It goes to BIND_CAR_ACCOUNT when the caller
     * asked for it or CarAccountManager reports a needed bind. Otherwise it loads the partner bind
     * list and chooses between SELECT_ACCOUNT and COMPLETE_EXIT.
     */
    private fun checkIfNeedBind(hasDouYin: Boolean) {
        _loginStateLiveData.setValue(LOGIN_SUCCESS)
        if (nextActionAfterLogin != BIND_CAR_ACCOUNT && !CarAccountManager.getCheckNeedBind()) {
            AccountManager.instance().partnerBindList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    viewModelScope.launch {
                        // The delay keeps LOGIN_SUCCESS as the current state for at least half a
                        // second before the next state replaces it.
                        delay(500)
                        val count = list.filter {
                            it.status == "1"
                        }.size
                        // Entries with status "1" are counted. For example, hasDouYin true with
                        // one such entry gives SELECT_ACCOUNT, and with two gives COMPLETE_EXIT.
                        // hasDouYin false with none gives SELECT_ACCOUNT, and with one gives
                        // COMPLETE_EXIT.
                        if ((count == 1 && hasDouYin) || (count == 0 && !hasDouYin)) {
                            LogUtils.d(TAG, "checkIfNeedBind true. $hasDouYin")
                            _loginStateLiveData.value = SELECT_ACCOUNT
                        } else {
                            _loginStateLiveData.value = COMPLETE_EXIT
                        }
                    }
                }, {
                    // If the list request fails, the flow ends with COMPLETE_EXIT and no delay.
                    _loginStateLiveData.value = COMPLETE_EXIT
                }).onSubscribe(this)
        } else {
            viewModelScope.launch {
                delay(500)
                _loginStateLiveData.setValue(BIND_CAR_ACCOUNT)
            }
        }
    }

    /**
     * A response without data returns silently, so no state or message changes.
     */
    private fun handleLoginResult(response: CommonRequestResponse) {
        val data = response.data ?: return
        // Parsed before success is checked, because error responses also carry the fields read
        // below: token, cancelTime, description and profileKey.
        val userInfo = Gson().fromJson(data.toString(), UserInfo::class.java)
        // Success maps to "0"; any other error number becomes its decimal string. For example,
        // error 1075 becomes "1075" and matches LOGIN_LOGOFF_BLOCK.
        val code = if (response.success) CODE_OK else response.error.toString()
        LogUtils.d(TAG, "handleLoginResult(), code: $code")
        when (code) {
            LoginViewModel.CODE_OK -> {
                AccountManager.instance().setUserInfo(userInfo)
                loadDouYinLoginToken()
                return
            }
            LoginViewModel.LOGIN_TOKEN_INVALID -> {
                ToastUtils.show(R.string.account_qr_code_expired, AUtils.application)
                _loginStateLiveData.setValue(SCAN_LOGIN)
                return
            }
            LoginViewModel.LOGIN_LOGOFF_BLOCK -> {
                _loginBlockLiveData.setValue(
                    LoginBlockEvent(
                        userInfo.token.toString(),
                        userInfo.cancelTime,
                        userInfo.description
                    )
                )
                // Clearing the token stops the QR polling while the block event is being handled.
                loginToken = ""
                return
            }
            LoginViewModel.CODE_BIND_MOBILE_1, LoginViewModel.CODE_BIND_MOBILE_2 -> {
                profileKey = userInfo.profileKey.toString()
                _loginStateLiveData.setValue(BIND_MOBILE)
                return
            }
        }
        // Any code not matched above, such as "1234", reaches the UI as a message with the
        // server's description.
        _messageLiveData.setValue(Message(code, userInfo.description))
    }

    /**
     * Relies on profileKey from an earlier 1060 or 1342 response. The result goes back through
     * handleLoginResult, so it can succeed, block or ask to bind again.
     */
    fun bindMobile(mobile: String, code: String) {
        LogUtils.d(TAG, "bindMobile(): code: $code, profile_key: $profileKey")
        viewModelScope.launch {
            val response = Repository.bindMobile(mobile, code, profileKey)
            handleLoginResult(response)
        }
    }

    private fun checkQrCodeState() {
        Repository.checkLoginQrCode(loginToken).onResult(this) {
            val data = it.data
            if (data != null) {
                when {
                    // A confirmed status needs a non-empty redirect_url and an active loginToken
                    // before a code is extracted.
                    data.status == "confirmed" && !TextUtils.isEmpty(data.redirect_url) && !loginToken.isBlank() -> {
                        // 用户登录成功之后，返回code再获取用户数据
                        val redirectUrl = data.redirect_url!!
                        // Takes the text after "code=" up to the next "&" or the end. For example,
                        // "...?code=ab12&state=x" gives "ab12"; the 5 is the length of "code=".
                        val codePart = redirectUrl.substring(redirectUrl.indexOf("code=") + 5)
                        val loginCode = codePart.substringBefore("&")
                        LogUtils.d(TAG, "LoginCode: $loginCode")
                        // SCANNED is set before loginByCode starts, so the UI leaves the QR view
                        // while the code login runs.
                        _loginStateLiveData.setValue(SCANNED)
                        loginByCode(loginCode)
                        LogUtils.d(TAG, "checkQrCodeState, user confirmed")
                    }
                    data.status == "scanned" && !loginToken.isBlank() -> {
                        if (_loginStateLiveData.value != SCANNED) {
                            _loginStateLiveData.setValue(SCANNED)
                        }
                    }
                    // Either an expired status or a response message of "error" asks for a new QR
                    // code, which replaces loginToken.
                    data.status == "expired" || it.msg == "error" -> {
                        refreshLoginQrCode()
                    }
                }
            }
        }
    }

    /**
     * If the response has no data, the old token and QR image are kept.
     */
    fun refreshLoginQrCode() {
        Repository.getLoginQrCode().onResult(this) {
            val data = it.data ?: return@onResult
            loginToken = data.token
            _loginQrCodeLiveData.value = data.qrcode
            LogUtils.d(TAG, "refreshLoginQrCode success.")
        }
    }

    /**
     * Called from the block dialog's right button with the token taken from the block event.
     */
    private fun cancelLogoffAndLogin(token: String) {
        LogUtils.d(TAG, "cancelLogoffAndLogin(), token: $token")
        viewModelScope.launch {
            val response = Repository.cancelLogoffAndLogin(token)
            handleLoginResult(response)
        }
    }

    /**
     * If no IAwemeService is registered, nothing is set, so loginState stays as it was (LOANING
     * when reached from loadDouYinLoginToken).
     */
    private fun loginDouYin(token: String) {
        val awemeService = ServiceManager.getService(IAwemeService::class.java)
        LogUtils.d(TAG, "loginDouYin awemeService：$awemeService")
        if (awemeService != null) {
            awemeService.syncLogin(token, object : OnSyncResult {
                override fun onResult(success: Boolean, code: Int, errorMsg: String) {
                    LogUtils.d(TAG, "loginDouYin, onResult: $success, code: $code")
                    // the sync result comes on a background thread; the states are set on the main one
                    viewModelScope.launch { if (success) {
                        _loginStateLiveData.setValue(LOGIN_SUCCESS)
                        // hasDouYin is true here because the Douyin sync has just succeeded.
                        checkIfNeedBind(true)
                    } else {
                        _messageLiveData.setValue(
                            Message(
                                LOGIN_DOUYIN_FAILED,
                                getResourceString(R.string.account_login_failed)
                            )
                        )
                    } }
                }
            })
        }
    }

    /**
     * Sets LOANING, fetches a Douyin token, and hands loginDouYin to LazyInitTaskManager under the
     * key "aweme". On failure it posts LOGIN_DOUYIN_FAILED with the generic failure text.
     */
    fun loadDouYinLoginToken() {
        LogUtils.d(TAG, "loadDouYinLoginToken()")
        _loginStateLiveData.setValue(LOANING)
        Repository.getDouYinLoginToken(CommonResponse { response ->
            if (response.success) {
                // response.data is turned into a string and parsed again as Token, so only its
                // token field is passed on.
                val token = Gson().fromJson(response.data.toString(), Token::class.java)
                LazyInitTaskManager.onInitOrAction(
                    "aweme"
                ) { loginDouYin(token.token) }
            } else {
                LogUtils.e(TAG, "getDouYinLoginToken() error, ${response.errorMsg}")
                _messageLiveData.setValue(
                    Message(
                        LOGIN_DOUYIN_FAILED,
                        getResourceString(R.string.account_login_failed)
                    )
                )
            }
        })
    }

    private fun getResourceString(resId: Int): String {
        return AUtils.application.getString(resId)
    }

    /**
     * Posts an empty CODE_OK message and a CODE_RESET_SMS SMS event, so observers of both streams
     * learn that the number was reset.
     */
    fun clearPhoneNumber() {
        phoneNumber.value = ""
        _messageLiveData.setValue(Message(CODE_OK, ""))
        _smsLiveData.setValue(Message(CODE_RESET_SMS, ""))
    }

    fun clearVerifyCode() {
        verifyCode.value = ""
        _messageLiveData.setValue(Message(CODE_OK, ""))
    }

    /**
     * The code is "0" on success or the error number as a string. If errorMsg is null, the text
     * falls back to the network-offline string even when the request succeeded, so observers have
     * to check the code.
     */
    fun sendSmsCode(mobile: String) {
        LogUtils.d(TAG, "sendSmsCode()")
        viewModelScope.launch {
            val response = Repository.sendSmsCode(mobile, SMS_TYPE_LOGIN) as MobileApiResponse
            _smsLiveData.setValue(
                Message(
                    if (response.success) CODE_OK else response.error.toString(),
                    response.errorMsg ?: AUtils.application
                        .getString(R.string.network_offline)
                )
            )
        }
    }

    fun loginByMobile(mobile: String, code: String) {
        LogUtils.d(TAG, "loginByMobile(), $mobile")
        viewModelScope.launch {
            val response = Repository.loginByMobile(mobile, code) as MobileApiResponse
            if (response.success) {
                //loading
                _loginStateLiveData.setValue(LOANING)
                (response.mobileObj as QuickLoginQueryObj).mUserInfo?.rawData?.let {
                    AccountManager.instance()
                        .setUserInfo(Gson().fromJson(it.toString(), UserInfo::class.java))
                    // Reads back the user just stored in AccountManager, rather than the parsed
                    // object, to get connects and isBindDouYin.
                    val userInfo = AccountManager.instance().userInfo!!
                    EventReporter.report("login") {
                        put("action", 1)
                        put("account_type", "cell")
                    }
                    val connects = userInfo.connects
                    // Only a non-null empty connects list leads to checkIfNeedBind(false). A null
                    // list falls through to the isBindDouYin check.
                    if (connects != null && connects.isEmpty()) {
                        checkIfNeedBind(false)
                    } else {
                        if (userInfo.isBindDouYin) {
                            loadDouYinLoginToken()
                        } else {
                            _loginStateLiveData.setValue(LOGIN_SUCCESS)
                            viewModelScope.launch {
                                delay(500)
                                _loginStateLiveData.setValue(COMPLETE_EXIT)
                            }
                        }
                    }
                }
            } else {
                // A logoff block here is parsed straight from rawData into LoginBlockEvent. The
                // code-login path instead builds the event from UserInfo fields.
                if (response.error.toString() == LOGIN_LOGOFF_BLOCK) {
                    LogUtils.d(TAG, "login blocked, account is logoff, $mobile")
                    (response.mobileObj as QuickLoginQueryObj).mUserInfo?.rawData?.let {
                        _loginBlockLiveData.value =
                            Gson().fromJson(it.toString(), LoginBlockEvent::class.java)
                    }
                } else {
                    _messageLiveData.setValue(
                        Message(
                            response.error.toString(),
                            response.errorMsg ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Only SCAN_LOGIN and MOBILE_LOGIN are gated by the agreement checkbox. For example,
     * MOBILE_LOGIN with the box unchecked shows a toast and keeps the current state, while any
     * other state passes straight through.
     */
    fun selectLoginType(state: StateAction) {
        LogUtils.d(TAG, "selectLoginType to ${state.name}")
        if ((state == SCAN_LOGIN || state == MOBILE_LOGIN) && userAgreeChecked.value == false) {
            ToastUtils.show(
                R.string.account_please_select_checkbox,
                AUtils.application
            )
        } else {
            setLoginState(state)
        }
    }

    /**
     * Moving to SCAN_LOGIN clears loginToken, so polling pauses until refreshLoginQrCode supplies
     * a new one. It also replaces any earlier message with an empty CODE_OK one.
     */
    fun setLoginState(state: StateAction) {
        LogUtils.d(TAG, "setLoginState to ${state.name}")
        if (state == SCAN_LOGIN) {
            loginToken = ""
            if (_messageLiveData.value != null) {
                _messageLiveData.setValue(Message(CODE_OK, ""))
            }
        }
        _loginStateLiveData.setValue(state)
    }

    fun showBlockLoginDialog(
        activity: Activity,
        resetState: StateAction
    ) {
        // Uses the last block event; if none has been posted, no dialog is shown.
        val event = _loginBlockLiveData.value ?: return
        val description = activity.getString(R.string.account_login_block_description)
            .format(TimeUtils.second2Date(event.cancelTime.toLong()))
        val dialog = DefaultDialog(activity).apply {
            title = description
            enableRightBtn = true
            leftTextRes = R.string.account_btn_known
            rightTextRes = R.string.account_abort_logoff
            // The left button only restores the given state; the right button retries the login by
            // cancelling the logoff.
            leftAction = {
                setLoginState(resetState)
            }
            rightAction = {
                cancelLogoffAndLogin(event.token)
            }
        }
        dialog.show()
    }

    fun setNextActionAfterLogin(state: StateAction) {
        LogUtils.d(TAG, "setNextActionAfterLogin to ${state.name}")
        nextActionAfterLogin = state
    }

    /**
     * The first tick fires after 1 second, then every periodSecond seconds. For example, 2 gives
     * ticks at 1, 3 and 5 seconds. Ticks arrive on the main thread. The caller owns the returned
     * Disposable and must dispose it to stop polling.
     */
    fun startQrCodeRepeat(periodSecond: Int): Disposable {
        return Observable.interval(1, periodSecond.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!loginToken.isBlank()) {
                    checkQrCodeState()
                }
            }, { error -> LogUtils.e(TAG, "Error: ${error.message}") })
    }

    /**
     * The codes are strings because they are compared with response.error.toString() and passed in
     * Message.
     */
    companion object {
        const val TAG = "LoginViewModel"
        const val CODE_OK = "0"
        const val CODE_RESET_SMS = "-1000"
        const val CODE_NETWORK_ERROR = "-1005"
        const val LOGIN_LOGOFF_BLOCK = "1075" // 账号被锁定，提示用户注销时间
        const val CODE_BIND_MOBILE_1 = "1060" // 需要用户绑定手机号
        const val CODE_BIND_MOBILE_2 = "1342" // 需要用户绑定手机号
        const val LOGIN_DOUYIN_FAILED = "101"
        const val LOGIN_TOKEN_INVALID = "4"
        const val SMS_TYPE_LOGIN = 24
    }

}
