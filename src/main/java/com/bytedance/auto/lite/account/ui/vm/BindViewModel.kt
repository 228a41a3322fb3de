/*
 * Runs an account-binding flow with two paths. The first binds the selected third-party account
 * types one at a time, in list order. DouYin and TouTiao can go through a one-tap mobile check;
 * the others use a QR code that is polled until it is confirmed, expired or in error. The second
 * path binds the platform car account through a grant ticket, then a grant code, then a bind call.
 * Results reach the UI through bindState (deduplicated), message, qrCode and accountType.
 * refreshBindQrCode, the poller and checkQrCodeState share qrCodeToken, and the poller only checks
 * while that token is non-empty.
 */
package com.bytedance.auto.lite.account.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.core.CommonResponse
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.data.CanBindResult
import com.bytedance.auto.lite.account.data.GrantCode
import com.bytedance.auto.lite.account.data.Message
import com.bytedance.auto.lite.account.data.PassportError
import com.bytedance.auto.lite.account.data.Repository
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.account.onResult
import com.bytedance.auto.lite.adaption.common.ICarAccount
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite20.uishell.repo.RegisterRepo
import com.bytedance.cube.launch.applog.EventReporter
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class BindViewModel : BaseViewModel() {

    companion object {
        const val TAG = "BindViewModel"
        /**
         * Error code sent in a Message when the platform gives no car account or a blank car
         * account id.
         */
        const val CODE_CAR_ACCOUNT_ERROR = "-2000"
    }

    /**
     * Filled in by bindCarAccount from the platform helper and read later by the getGrantCode
     * callback. If the helper is absent, any earlier value stays.
     */
    private var carAccountInfo: ICarAccount? = null
    val accountTypeList = listOf(
        AccountType.DouYin,
        AccountType.TouTiao,
        AccountType.XiMaLaYa,
        AccountType.YunTing
    )
    /**
     * Parallel to accountTypeList by index, so entry i says whether accountTypeList[i] will be
     * bound. Every entry starts as true.
     */
    private val selectAccountList = mutableListOf<Boolean>().apply {
        accountTypeList.forEach { add(true) }
    }
    private val _qrCodeLiveData = MutableLiveData<String>()
    val qrCode : LiveData<String> = _qrCodeLiveData

    internal val _bindStateLiveData = MutableLiveData<StateAction>()
    /**
     * Because of distinctUntilChanged, setting the same StateAction twice in a row does not notify
     * observers a second time.
     */
    val bindState : LiveData<StateAction> =
        _bindStateLiveData.distinctUntilChanged()

    internal val _messageLiveData: MutableLiveData<Message> = SingleLiveEvent()
    val message : LiveData<Message> = _messageLiveData

    private val _accountTypeLiveData = MutableLiveData<AccountType>(accountTypeList[0])
    val accountType : LiveData<AccountType> = _accountTypeLiveData

    val userAgreeChecked = MutableLiveData(false)

    /**
     * An empty token means no QR code is pending. refreshBindQrCode sets it, a confirmed scan
     * clears it, and the poller skips checks while it is empty.
     */
    private var qrCodeToken : String = ""

    /**
     * Handles one poll result. "confirmed" finishes the bind, "expired" or "error" fetches a new
     * code, and any other status does nothing, so the next tick asks again.
     */
    private fun checkQrCodeState(type: AccountType, qrCodeToken: String) {
        LogUtils.d(TAG, "checkQrCodeState, qrCodeToken: $qrCodeToken")
        Repository.checkBindQrCode(qrCodeToken, type)
            .onResult(
                this,
                success = { result ->
                    LogUtils.d(TAG, "checkQrCodeState(), status: ${result.status}")
                    if ("confirmed" == result.status) {
                        // For the other types a confirmed scan completes the bind. DouYin and
                        // TouTiao instead get a code out of redirect_url and exchange it through
                        // bindInternalAccount.
                        if (type != AccountType.DouYin && type != AccountType.TouTiao) {
                            EventReporter.report("account_bind") {
                                put("action", 1)
                                put("app_name", accountType.value!!.name)
                            }
                            _bindStateLiveData.value = StateAction.BIND_SUCCESS
                            RegisterRepo.register()
                        } else {
                            // Takes the text after "code=" up to the next "&" or to the end of the
                            // URL. For "a?x=1&code=abc&y=2", tmpUrl is "abc&y=2", endIndex is 3
                            // and code is "abc". For "a?code=abc", there is no "&", so endIndex is
                            // the length, 3.
                            result.redirect_url?.let { url ->
                                val tmpUrl = url.substring(url.indexOf("code=") + 5)
                                // code 可能是最后一个参数，此时没有 "&"
                                val endIndex = tmpUrl.indexOf("&").let { if (it < 0) tmpUrl.length else it }
                                val code = tmpUrl.substring(0, endIndex)
                                LogUtils.d(TAG, "BindCode: $code")
                                bindInternalAccount(code)
                            }
                        }
                        // Clearing the token stops the poller from checking this code again.
                        this.qrCodeToken = ""
                    } else if ("expired" == result.status || "error" == result.status) {
                        // The new code replaces qrCodeToken, so the next tick checks the fresh
                        // token.
                        refreshBindQrCode()
                        // A message is shown only for "error" with a non-empty text, and never for
                        // TouTiao. An expiry only refreshes the code.
                        if (type != AccountType.TouTiao
                            && "error" == result.status
                            && !result.message.isNullOrEmpty()
                        ) {
                            _messageLiveData.value = Message("-1", result.message!!)
                        }
                    }
                }
            )
    }

    // 绑定车机账号：获取grantTicket -> 获取grantCode -> 使用grantCode绑定车机账号
    fun bindCarAccount() {
        // The guards run in order: the agreement checkbox, then app login, then car account info.
        // Each one that fails stops the flow before any request is sent.
        LogUtils.d(TAG, "bindSystemAccount(), ${accountType.value?.title}")
        if (!userAgreeChecked.value!!) {
            ToastUtils.show(
                R.string.account_please_select_account_checkbox,
                AUtils.application
            )
            return
        }

        // Without an app login, the UI is sent to the scan-login state instead of binding.
        if (!AccountManager.instance().isLogin()) {
            _bindStateLiveData.value = StateAction.SCAN_LOGIN
            return
        }

        PlatformLoader.getPlatform().platformAccountHelper?.let {
            carAccountInfo = it.carAccount
            LogUtils.d(TAG, "Load platform carAccountId: ${carAccountInfo?.carAccountId}")
        }

        // Both a missing car account and a blank id end here with CODE_CAR_ACCOUNT_ERROR.
        if (carAccountInfo == null || carAccountInfo?.carAccountId.isNullOrBlank()) {
            LogUtils.e(TAG, "platform carAccountInfo is empty.")
            _messageLiveData.value = Message(
                CODE_CAR_ACCOUNT_ERROR,
                AUtils.application.getString(R.string.account_system_error)
            )
            return
        }

        // With data and success, the ticket is passed to getGrantCode. With data and failure, the
        // body is read as a PassportError. With no data and failure, the generic bind-failed text
        // is used. With no data and success, nothing happens.
        Repository.requestGrantTicket(
            CommonResponse { result ->
                LogUtils.d(TAG, "requestGrantTicket(), isSuccess: ${result.success}")
                result.data?.let {
                    if (result.success) {
                        // The ticket is read using the same GrantCode type that the next step uses
                        // for its code.
                        val grantCode = Gson().fromJson(it.toString(), GrantCode::class.java)
                        LogUtils.d(TAG, "requestGrantTicket() success: ${grantCode.description}")
                        getGrantCode(grantCode.ticket)
                    } else {
                        Gson().fromJson(it.toString(), PassportError::class.java).apply {
                            _messageLiveData.value = Message(code, description)
                        }
                    }
                } ?: run {
                    if (!result.success) {
                        _messageLiveData.value = Message(
                            result.error.toString(),
                            AUtils.application.getString(R.string.account_bind_failed)
                        )
                    }
                }
            }
        )
    }

    /**
     * Second step. It swaps the ticket for a grant code and hands that code, with the stored car
     * account, to startBindCarAccount. A response with no data does nothing.
     */
    private fun getGrantCode(grantTicket: String) {
        Repository.requestGrantCode(
            grantTicket,
            CommonResponse { result ->
                LogUtils.d(TAG, "requestGrantCode(), isSuccess: ${result.success}")
                result.data?.let { response ->
                    if (result.success) {
                        val grantCode = Gson().fromJson(response.toString(), GrantCode::class.java)
                        LogUtils.d(
                            TAG,
                            "requestGrantCode() success: ${grantCode.description}"
                        )
                        carAccountInfo?.let { info ->
                            startBindCarAccount(grantCode.code, info)
                        }
                    } else {
                        // 处理错误码 和 错误信息
                        Gson().fromJson(response.toString(), PassportError::class.java)
                            .apply {
                                _messageLiveData.value = Message(code, description)
                            }
                    }
                }
            }
        )
    }

    private fun startBindCarAccount(grantCode: String, carAccountInfo: ICarAccount) {
        LogUtils.d(TAG, "startBindCarAccount(), grantCode: $grantCode")
        // Runs on the IO dispatcher, which is why the results are set with postValue rather than
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = Repository.bindCarAccount(
                    grantCode,
                    carAccountInfo.carAccountId,
                    carAccountInfo.accountType,
                    carAccountInfo.bindExtraParams
                )
                LogUtils.d(TAG, "startBindCarAccount result: $result")
                if (result) {
                    EventReporter.report("account_bind") {
                        put("action", 1)
                        put("app_name", AccountType.System.name)
                    }
                    _bindStateLiveData.postValue(StateAction.BIND_SUCCESS)
                } else {
                    _messageLiveData.postValue(Message("-1", AUtils.application.getString(R.string.account_bind_failed)))
                }
            } catch (e:Throwable){
                // Any exception thrown by the bind call shows the offline toast, and no Message is
                // emitted.
                ToastUtils.show(R.string.network_offline, AUtils.application)
            }

        }
    }

    /**
     * Moves to the next selected type after the current one. Example: the current type is DouYin
     * (index 0) and the selection is [true, false, true, false]. Index 1 is skipped and XiMaLaYa
     * (index 2) gets SCAN_BIND. If the current type is not in the list, indexOfFirst returns -1,
     * so the search starts at 0.
     */
    fun bindNextAccount() {
        LogUtils.d(TAG, "bindNextAccount")
        var currentIndex = accountTypeList.indexOfFirst { it == _accountTypeLiveData.value } + 1
        while (currentIndex < accountTypeList.size) {
            if (selectAccountList[currentIndex]) {
                val type = accountTypeList[currentIndex]
                _bindStateLiveData.value = when (type) {
                    AccountType.DouYin, AccountType.TouTiao -> {
                        StateAction.MOBILE_CONFIRM
                    }
                    else -> {
                        StateAction.SCAN_BIND
                    }
                }
                _accountTypeLiveData.value = type
                // A QR code is fetched for both the mobile-confirm and the scan states.
                refreshBindQrCode()
                break
            }
            currentIndex++
        }
        // Only reached with currentIndex at the list size when the loop ran out without a break,
        // meaning no selected type is left.
        if (currentIndex >= accountTypeList.size) {
            LogUtils.d(TAG, "all selected accounts bind done.")
            _bindStateLiveData.value = StateAction.COMPLETE_EXIT
        }
    }

    fun confirmMobile() {
        // 本机一键验证结果
        LogUtils.d(TAG, "confirmMobile(), ${accountType.value!!.platform}")
        // Only DouYin and TouTiao map to a platform id. Any other type logs an error and returns
        // before the request.
        val platform = when (_accountTypeLiveData.value) {
            AccountType.DouYin -> "1013"
            AccountType.TouTiao -> "1012"
            else -> ""
        }
        if (platform.isBlank()) {
            // 输出log
            LogUtils.e(TAG, "confirmMobile() not support for current account, ${accountType.value!!.platform}")
            return
        }
        viewModelScope.launch {
            // When data is null, the state is left unchanged. Otherwise canBindByMobile picks the
            // mobile-bind screen, or falls back to QR scanning.
            Repository.checkBindInternalByMobile(platform).data?.let { data ->
                val bindResult = Gson().fromJson(data.toString(), CanBindResult::class.java)
                LogUtils.d(TAG, "confirmMobile result: ${bindResult.canBindByMobile}")
                bindResult.canBindByMobile.let { canBind ->
                    setBindState(if (canBind) StateAction.BIND_BY_MOBILE else StateAction.SCAN_BIND)
                }
            }
        }
    }

    /**
     * The index follows accountTypeList order.
     */
    fun isAccountSelected(index: Int) = selectAccountList[index]

    /**
     * Each success replaces both the displayed code and qrCodeToken, so the poller always checks
     * the newest code.
     */
    fun refreshBindQrCode() {
        LogUtils.d(TAG, "refreshBindQrCode, ${accountType.value!!.platform}")
        Repository.getBindQrCode(accountType.value!!)
            .onResult(
                this,
                success = {
                    LogUtils.d(TAG, "refreshBindQrCode, qrcode: ${accountType.value}")
                    _qrCodeLiveData.value = it.qrcode
                    qrCodeToken = it.token
                }
            )
    }

    // 绑定内部账号
    private fun bindInternalAccount(grantCode: String) {
        // Exchanges the code from a confirmed DouYin or TouTiao scan. The platform and connection
        // strings both come from the current accountType. For any other type both would be empty
        // strings.
        LogUtils.d(TAG, "bindInternalAccount, code: $grantCode, ${accountType.value!!.name}")
        val platform = when (accountType.value) {
            AccountType.DouYin -> "1013"
            AccountType.TouTiao -> "1012"
            else -> ""
        }
        val connection = when (accountType.value) {
            AccountType.DouYin -> "aweme_v2"
            AccountType.TouTiao -> "toutiao_v2"
            else -> ""
        }

        viewModelScope.launch {
            Repository.bindInternalAccountByCode(platform, connection, grantCode)
                .apply {
                    LogUtils.d(TAG, "bindInternalAccount(), isSuccess: $success")
                    data?.let {
                        if (success) {
                            val userInfo = Gson().fromJson(data.toString(), UserInfo::class.java)
                            // On success, observers get BIND_SUCCESS, the returned UserInfo
                            // replaces the stored user, and then registration and the bind event
                            // run.
                            _bindStateLiveData.value = StateAction.BIND_SUCCESS
                            AccountManager.instance().userInfo = userInfo
                            RegisterRepo.register()
                            EventReporter.report("account_bind") {
                                put("action", 1)
                                put("app_name", accountType.value!!.name)
                            }
                        } else {
                            // 处理错误码 和 错误信息
                            Gson().fromJson(data.toString(), PassportError::class.java).let { err ->
                                _messageLiveData.value = Message(err.code, err.description)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Flips the flag at the index. The index must be within accountTypeList, or the list access
     * throws.
     */
    fun selectAccount(index: Int) {
        selectAccountList[index] = !selectAccountList[index]
    }

    fun selectAccountDone() {
        LogUtils.d(TAG, "selectAccountDone(), selectList: $selectAccountList")
        // reduce needs a non-empty list. Here it always has four entries, one per account type. If
        // any entry is true, the first selected type becomes current, and its screen depends on
        // whether it supports the mobile check.
        if (selectAccountList.reduce { acc, b -> acc || b }) {
            selectAccountList.indexOfFirst { it }.apply {
                _accountTypeLiveData.value = accountTypeList[this]
                _bindStateLiveData.value =
                    if (_accountTypeLiveData.value == AccountType.DouYin
                        || _accountTypeLiveData.value == AccountType.TouTiao
                    ) StateAction.MOBILE_CONFIRM
                    else StateAction.SCAN_BIND
            }
        } else {
            // With nothing selected the flow stays put and only shows a toast.
            ToastUtils.show(
                R.string.account_select_account_toast,
                AUtils.application
            )
        }
    }

    fun setAccountType(type: AccountType) {
        LogUtils.d(TAG, "setAccountType(), ${type.platform}, index: ${type.ordinal}")
        _accountTypeLiveData.value = type
        // Only this type stays selected; the car account (System) is not in the list, so none is.
        accountTypeList.forEachIndexed { index, it ->
            selectAccountList[index] = it == type
        }
    }

    fun setBindState(state: StateAction) {
        LogUtils.d(TAG, "setBindState to ${state.name}")
        _bindStateLiveData.value = state
    }

    fun bindAccountByMobile() {
        // 本机一键验证结果
        LogUtils.d(TAG, "bindAccountByMobile(), ${accountType.value?.platform}")
        // The agreement checkbox must be ticked. This path uses a different toast text from
        // bindCarAccount.
        if (!userAgreeChecked.value!!) {
            ToastUtils.show(
                R.string.account_please_select_checkbox,
                AUtils.application
            )
            return
        }
        val platform = when (accountType.value) {
            AccountType.DouYin -> "1013"
            AccountType.TouTiao -> "1012"
            else -> ""
        }
        // Also returns when the bind has already succeeded, so repeated taps after success send no
        // request.
        if (platform.isBlank() || _bindStateLiveData.value == StateAction.BIND_SUCCESS) return
        viewModelScope.launch {
            Repository.bindInternalByMobile(platform).apply {
                // A response with no data ends the coroutine with no state change and no message.
                if (data == null) return@apply
                if (success) {
                    val userInfo = Gson().fromJson(data.toString(), UserInfo::class.java)
                    LogUtils.d(TAG, "bindAccountByMobile() success, ${userInfo.connects}")
                    _bindStateLiveData.value = StateAction.BIND_SUCCESS
                    AccountManager.instance().userInfo = userInfo
                    EventReporter.report("account_bind") {
                        put("action", 1)
                        put("app_name", accountType.value!!.name)
                    }
                } else {
                    Gson().fromJson(data.toString(), PassportError::class.java).apply {
                        LogUtils.e(TAG, "bindAccountByMobile() error, $code")
                        _messageLiveData.value = Message(code, description)
                    }
                }
            }
        }
    }

    // 定时轮询扫码状态接口
    fun startQrCodeRepeat(periodSecond: Int): Disposable {
        LogUtils.d(TAG, "startQrCodeRepeat()")
        // The first tick comes after 1 second, then one every periodSecond seconds. Ticks are
        // delivered on the main thread, so checkQrCodeState can set LiveData values directly. The
        // caller owns the returned Disposable and must dispose it to stop polling.
        return Observable.interval(1,
            periodSecond.toLong(),
            TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Ticks do nothing until refreshBindQrCode has stored a token, or after a
                        // confirmation has cleared it.
                        if (qrCodeToken.isNotEmpty()) {
                            checkQrCodeState(accountType.value!!, qrCodeToken)
                        }
                    },
                    {t ->
                        LogUtils.e(TAG, "Error: ${t.message}")
                    }
                )
    }
}
