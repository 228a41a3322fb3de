/*
 * Requests that a feed item be marked uninteresting and hands back the result as LiveData.
 */
package com.bytedance.auto.lite20.uishell.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.data.DislikeEntity
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.util.UgcUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatLayoutViewModel : BaseViewModel() {
    companion object {
        const val TAG = "FloatLayoutViewModel"
    }

    /**
     * Each call returns a new LiveData that gets at most one value, and only on success; failures
     * and exceptions leave it empty.
     */
    fun uninteresting(feed: FeedItemModel): LiveData<DislikeEntity> {
        val data = MutableLiveData<DislikeEntity>()
        viewModelScope.launch {
            try {
                val getAlbumsRsp = withContext(Dispatchers.IO) {
                    // with(UgcUtil) brings UgcUtil's uninteresting extension into scope for feed,
                    // and it runs on IO.
                    with(UgcUtil) { feed.uninteresting() }
                }
                if (getAlbumsRsp.isSuccess) {
                    data.value = getAlbumsRsp.data
                }
            } catch (e: Throwable) {
                LogUtils.d(TAG, "Error $e")
            }
        }
        return data
    }
}
