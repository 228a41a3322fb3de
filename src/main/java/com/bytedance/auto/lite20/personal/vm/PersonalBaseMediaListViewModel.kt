/*
 * Runs a paged list of FeedItemModel through a private DefaultRepo whose load call delegates to
 * the subclass's loadImpl. The repo is registered in RepoPool at construction and unregistered in
 * onCleared. listLiveData mirrors the repo's accumulated list and is emptied when the account
 * changes to a different user. load translates the repo's error codes into LoadMessage states.
 */
package com.bytedance.auto.lite20.personal.vm

import androidx.lifecycle.MediatorLiveData
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.personal.LoadMessage
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.auto.lite20.uishell.play.repository.DefaultRepo
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import io.reactivex.Observable

abstract class PersonalBaseMediaListViewModel : PersonalBaseListViewModel<FeedItemModel>() {

  companion object {
    const val TAG = "PersonalBaseMediaListViewModel"
  }

  private val repo = object : DefaultRepo() {
    override fun getPath(): String = "personal/media/list"

    override fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
      return this@PersonalBaseMediaListViewModel.loadImpl(param)
    }

  }

  /**
   * The key is derived from this repo instance's hash, so the register and unregister calls below
   * match.
   */
  private val repoKey: String = repo.hashCode().toString()

  override val listLiveData: MediatorLiveData<List<FeedItemModel>> = MediatorLiveData()

  init {
    // Each repo update replaces the value with the repo's full accumulated list, not just the
    // newest page.
    listLiveData.addSource(repo.listLiveData) {
      listLiveData.value = repo.fetchTotalList()
    }
    listLiveData.addSource(GlobalData.accountEvent) {
      // The list is cleared only when the current account differs from the userId captured at
      // construction.
      if (AccountManager.instance().userId != userId) {
        // 避免之前登录用户到抖音作品列表的作品数据还保存在 LiveData 里面，造成数据异常。
        listLiveData.value = listOf()
      }
    }
    RepoPool.register(repoKey, repo)
  }

  protected abstract fun loadImpl(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>>

  /**
   * Calling load() with no argument passes true, because the default value declared in the base
   * class applies.
   */
  final override fun load(refresh: Boolean) {
    if (!AccountManager.instance().isLogin) {
      return
    }
    // This uses setValue, so load must be called on the main thread. The callback below uses
    // postValue instead.
    messageLiveData.value = LoadMessage.LOADING
    repo.loadData(refresh) { _, errorCode, hasMore ->
      when (errorCode) {
        // 成功
        0 -> {
          // A result that reports more items but leaves the total list empty is treated as
          // LOADED_NO_MORE.
          messageLiveData.postValue(
            if (hasMore && repo.fetchTotalList().isNotEmpty()) LoadMessage.LOADED_HAS_MORE else LoadMessage.LOADED_NO_MORE
          )
        }

        // 未绑定抖音
        110004 -> {
          messageLiveData.postValue(LoadMessage.BIND_DOUYIN)
        }

        // 没有更多数据
        Int.MAX_VALUE -> {
          messageLiveData.postValue(LoadMessage.LOADED_NO_MORE)
        }

        else -> {
          ToastUtils.show("网络错误，请稍后再试~", AUtils.application)
          LogUtils.d(TAG, "load() errorCode: $errorCode")
          messageLiveData.postValue(LoadMessage.ERROR)
        }
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Unregistering is required so that RepoPool stops holding this repo after the view model is
    // gone.
    RepoPool.unregister(repoKey)
  }

}
