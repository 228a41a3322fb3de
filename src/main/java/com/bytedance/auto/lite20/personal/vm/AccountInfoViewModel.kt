/*
 * Exposes the logged-in user's info and friend count as SingleLiveEvent values for the UI. The
 * user is read from AccountManager when the view model is constructed. The friend count is fetched
 * on demand through PersonalRepository, and only while the user is logged in.
 */
package com.bytedance.auto.lite20.personal.vm

import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.dataentity.ugc.FriendCount
import com.bytedance.auto.lite20.personal.PersonalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext

class AccountInfoViewModel : BaseViewModel() {

  companion object {
    private const val TAG = "AccountInfoViewModel"
  }

  val user: SingleLiveEvent<UserInfo> = SingleLiveEvent()

  val friendCount: SingleLiveEvent<FriendCount> = SingleLiveEvent()

  init {
    loadAccountInfo()
  }

  fun loadAccountInfo() {
    // postValue can be called from any thread, so this is also safe to call from init.
    user.postValue(AccountManager.instance().userInfo)
  }

  fun loadFriendCount() {
    if (AccountManager.instance().isLogin) {
      // The request runs on IO. awaitSingle suspends until the Rx source emits, and throws if it
      // errors.
      viewModelScope.launch(Dispatchers.IO) {
        try {
          val response = PersonalRepository.getFriendCount().awaitSingle()
          // Switches to Main because setting value directly must happen on the main thread.
          withContext(Dispatchers.Main) {
            friendCount.value = response.data
          }
        } catch (e: Exception) {
          // Any failure, including a failed request, shows an offline toast, and friendCount keeps
          // its previous value.
          ToastUtils.show(com.bytedance.auto.lite.account.R.string.network_offline, AUtils.application)
          LogUtils.e(TAG, "fetch friend count failed: $e")
          e.printStackTrace()
        }
      }

    }
  }

}
