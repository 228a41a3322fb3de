/*
 * Passes HotRepo's LiveData through to the UI and forwards navigation calls to it. The list load
 * is launched in viewModelScope, so it is cancelled with the ViewModel.
 */
package com.bytedance.auto.lite20.uishell.hot

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite20.uishell.data.HotListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HotViewModel : BaseViewModel() {
    var hotRepo = HotRepo()

    val error: LiveData<Pair<Unit, Boolean>> = hotRepo.error
    val hotList = hotRepo.hotList
    val selectedTopicIndex = hotRepo.selectedTopicIndex

    val currentHotItem: LiveData<HotListItem?> = hotRepo.currentHotItem
    val currentHotItemUnSticky = currentHotItem.unSticky()

    val timeStr = hotRepo.timeStr

    fun loadHotList(): Job = viewModelScope.launch {
        hotRepo.loadHotList()
    }

    fun next() = hotRepo.nextTopic()

    fun prev() = hotRepo.prevTopic()

    /**
     * This re-posts the current index with force so observers of the current item receive it
     * again. It does nothing while no index has been set.
     */
    fun retryCurrentTopic() {
        selectedTopicIndex.value?.let {
            hotRepo.selectTopicAt(it, true)
        }
    }

    fun selectHotItemAt(i: Int) {
        hotRepo.selectTopicAt(i)
    }
}
