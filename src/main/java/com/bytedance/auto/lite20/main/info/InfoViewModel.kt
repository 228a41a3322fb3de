/*
 * Sends a dislike request for one feed item on the IO dispatcher and hands any successful result
 * back through a fresh LiveData that the caller observes.
 */
package com.bytedance.auto.lite20.main.info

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

class InfoViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "InfoViewModel"
    }

    /**
     * Each call returns its own LiveData, which gets a value only when the request succeeds; on a
     * failed response or a thrown error, observers never fire and the error is only logged.
     */
    fun uninteresting(feed: FeedItemModel): LiveData<DislikeEntity> {
        val result = MutableLiveData<DislikeEntity>()
        viewModelScope.launch {
            try {
                val model = withContext(Dispatchers.IO) {
                    return@withContext with(UgcUtil) { feed.uninteresting() }
                }
                if (model.isSuccess) {
                    result.value = model.data
                }
            } catch (e: Throwable) {
                LogUtils.d(TAG, "Error $e")
            }
        }
        return result
    }
}
