/*
 * Backs a privacy settings screen with three strands of work. A search-history list is held in
 * memory and mirrored into the key-value store as a JSON string array under one key, so
 * loadSearchHistory should run before removeSearchHistory, which rewrites the stored value from
 * the in-memory list. Email and SMS code inputs are two-way MutableLiveData that validEmail and
 * validSmsCode turn into isEmail and smsStatus. Download applications and history checks run on
 * the IO dispatcher and report through postValue into the shared applyStatus.
 */
package com.bytedance.auto.lite20.personal.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.settings.IKeyValueStore
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.RegexUtil
import com.bytedance.auto.lite.dataentity.ugc.ApplyInfo
import com.bytedance.auto.lite20.personal.PrivacyRepository
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel.ApplyStatus.*
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel.SmsStatus.*
import com.bytedance.sdk.account.api.call.ValidateCodeResponse
import com.bytedance.sdk.account.mobile.thread.call.ValidateCodeCallBack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonalPrivacySettingsViewModel : BaseViewModel() {
    /**
     * 存储搜索历史数据
     */
    private val searchHistoryData = mutableListOf<String>()

    private val _searchHistory = MutableLiveData<List<String>>()

    /**
     * 搜索历史数据 LiveData
     */
    val searchHistory: LiveData<List<String>> = _searchHistory

    /**
     * Gson 实例
     */
    private val gson by lazy { Gson() }

    /**
     * KeyValue Store 实例
     */
    private val kv: IKeyValueStore by lazy { SettingsManager.keyValueStore }

    /**
     * 是否为有效邮箱地址
     */
    private val _isEmail = MutableLiveData(false)
    val isEmail: LiveData<Boolean> = _isEmail

    /**
     * 短信验证状态
     */
    private val _smsStatus = MutableLiveData<SmsStatus>(SMS_OTHERS)
    val smsStatusUnSticky = _smsStatus.unSticky()

    val smsStatus: LiveData<SmsStatus> = _smsStatus

    /**
     * 申请下载状态
     */
    private val _applyStatus = MutableLiveData<ApplyStatus>()
    val applyStatus = _applyStatus.unSticky()

    /**
     * 短信验证码接口返回的错误码
     */
    var smsErrorCode = 0

    /**
     * 未完成的申请的详情信息
     */
    var applyInfo: ApplyInfo? = null
        private set

    /**
     * 邮件地址
     */
    val emailAddress = MutableLiveData("")

    /**
     * 短信验证码
     */
    val verifyCode = MutableLiveData("")

    /**
     * 从本地读取搜索历史记录
     */
    fun loadSearchHistory() {
        searchHistoryData.clear()
        // A blank stored value, whether never saved or cleared, leaves the list empty without
        // calling Gson.
        val rawValue = kv.getValueWithDefault(SP_HISTORY_KEY, "")
        if (rawValue.isNotBlank()) {
            // The anonymous TypeToken subclass keeps the List<String> element type, so Gson builds
            // a list of strings.
            searchHistoryData.addAll(gson.fromJson(rawValue, object : TypeToken<List<String>>() {}.type))
        }
        _searchHistory.value = searchHistoryData
    }

    /**
     * 删除某条历史记录
     */
    fun removeSearchHistory(value: String?) {
        // A null value skips the store write but still re-emits the current list.
        value?.let {
            searchHistoryData.remove(value)
            // An emptied list is stored as an empty string rather than "[]", which matches the
            // blank check in loadSearchHistory.
            if (searchHistoryData.isEmpty()) {
                kv.storeValue(SP_HISTORY_KEY, "")
            } else {
                kv.storeValue(SP_HISTORY_KEY, gson.toJson(searchHistoryData))
            }
        }
        _searchHistory.value = searchHistoryData
    }

    /**
     * 清空所有历史记录
     */
    fun clearSearchHistory() {
        kv.storeValue(SP_HISTORY_KEY, "")
        searchHistoryData.clear()
        _searchHistory.value = searchHistoryData
    }

    /**
     * 校验邮箱地址是否有效
     */
    fun validEmail() = emailAddress.value?.apply {
        // apply returns the address itself, so validEmail yields the email string, or null when it
        // is unset, in which case isEmail is left unchanged.
        _isEmail.value = RegexUtil.isEmail(this)
    }

    fun validSmsCode() {
        // A null code is sent as an empty string. On success the entered code is cleared. On
        // failure smsErrorCode is set before SMS_FAILED is emitted, so observers reacting to that
        // status can already read the code.
        AccountManager.instance().validSMSCode(verifyCode.value.orEmpty(), 22, object : ValidateCodeCallBack {
            override fun onSuccess(response: ValidateCodeResponse?) {
                _smsStatus.value = SMS_SUCCESS
                clearVerifyCode()
            }

            override fun onError(response: ValidateCodeResponse?, error: Int) {
                smsErrorCode = error
                _smsStatus.value = SMS_FAILED
                LogUtils.d(TAG, "sms valid error: $error")
            }
        })
    }

    /**
     * 申请下载账号数据，结果通过 applyStatus 通知，结束后清空邮箱地址
     */
    fun applyDownloadAccountInfo() {
        // Drops the earlier SMS result before the application starts.
        _smsStatus.value = SMS_OTHERS

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With a null email nothing is posted, but the finally block still clears the
                // address.
                emailAddress.value?.let {
                    val baseResponse = PrivacyRepository.applyDownloadAccountInfo(it)
                    // isSuccess is checked first. For example, a failed response with errno 1004
                    // gives ALREADY_APPLY, and a failed response with any other errno gives
                    // APPLY_FAILED.
                    _applyStatus.postValue(
                        when {
                            baseResponse.isSuccess -> APPLY_SUCCESS
                            baseResponse.errno == 1004 -> ALREADY_APPLY
                            else -> APPLY_FAILED
                        }
                    )
                    LogUtils.e(TAG, "errMsg: ${baseResponse.data?.description}(errno: ${baseResponse.errno})")
                }
            } catch (e: Throwable) {
                // Any exception from the repository call is reported as APPLY_FAILED.
                _applyStatus.postValue(APPLY_FAILED)
                LogUtils.e(TAG, " applyDownloadAccountInfo failed: ${e.message}")
            } finally {
                // Uses postValue because it runs on the IO thread. It clears the address on
                // success, on failure and when the email was null.
                emailAddress.postValue("")
            }
        }
    }

    /**
     * 申请状态：
     *   可以申请：CAN_APPLY
     *   已申请：ALREADY_APPLY
     *   申请成功：APPLY_SUCCESS
     *   申请失败：APPLY_FAILED
     */
    enum class ApplyStatus {
        CAN_APPLY, ALREADY_APPLY, APPLY_SUCCESS, APPLY_FAILED
    }

    /**
     * 短信验证状态
     */
    enum class SmsStatus {
        SMS_SUCCESS, SMS_FAILED, SMS_OTHERS
    }

    /**
     * 清空邮箱地址
     */
    fun clearEmailAddress() {
        emailAddress.value = ""
    }

    /**
     * 清空短信验证码
     */
    fun clearVerifyCode() {
        verifyCode.value = ""
    }

    /**
     * 查询申请历史：
     * 存在未完成的申请（applyStatus < 3）时为 ALREADY_APPLY，否则为 CAN_APPLY，请求失败时为 APPLY_FAILED
     */
    fun checkApplyHistory() = viewModelScope.launch(Dispatchers.IO) {
        try {
            val baseResponse = PrivacyRepository.queryApplyHistory()
            if (baseResponse.isSuccess) {
                // The first matching entry wins. For example, statuses [3, 1, 0] pick the second
                // entry. return@launch then ends the coroutine, so CAN_APPLY and the log call
                // below are skipped.
                baseResponse.data?.historyList?.firstOrNull { it.applyStatus < 3 }?.let { info ->
                    applyInfo = info
                    // 存在未完成的申请
                    _applyStatus.postValue(ALREADY_APPLY)
                    return@launch
                }
                // Reached when data or historyList is null, the list is empty, or every entry has
                // a status of 3 or more.
                _applyStatus.postValue(CAN_APPLY)
            } else {
                _applyStatus.postValue(APPLY_FAILED)
            }
            LogUtils.e(
                TAG,
                "errMsg: ${baseResponse.data?.description}(errno: ${baseResponse.errno})"
            )
        } catch (e: Throwable) {
            _applyStatus.postValue(APPLY_FAILED)
            LogUtils.e(TAG, " checkApplyHistory failed: ${e.message}")
        }
    }

    companion object {
        private val TAG = PersonalPrivacySettingsViewModel::class.java.simpleName

        private const val SP_HISTORY_KEY = "search_history"
    }
}
