/*
 * Holds the state shared by the personal list screens: a saved RecyclerView state, a load status
 * LiveData and the list LiveData that subclasses supply.
 */
package com.bytedance.auto.lite20.personal.vm

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite20.personal.LoadMessage

abstract class PersonalBaseListViewModel<T : Any> : BaseViewModel() {

  /**
   * RecyclerView 状态，用于返回之后的恢复。
   */
  var recyclerViewState: Parcelable? = null

  /**
   * 查询状态、错误信息。
   */
  val messageLiveData = MutableLiveData<LoadMessage>()

  /**
   * 列表态
   */
  abstract val listLiveData: LiveData<List<T>>

  /**
   * Taken from AccountManager when the view model is created. Subclasses compare it with the
   * current account to detect a user switch.
   */
  var userId: String = AccountManager.instance().userId

  abstract fun load(isLoadMore: Boolean = true)

}
