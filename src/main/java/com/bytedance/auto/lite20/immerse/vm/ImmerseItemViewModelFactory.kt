/*
 * Lets a ViewModelProvider build an ImmerseItemViewModel bound to one feed item.
 */
package com.bytedance.auto.lite20.immerse.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

class ImmerseItemViewModelFactory(private val feedItemModel: FeedItemModel) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so the result is always an ImmerseItemViewModel.
        return ImmerseItemViewModel(feedItemModel) as T
    }
}
