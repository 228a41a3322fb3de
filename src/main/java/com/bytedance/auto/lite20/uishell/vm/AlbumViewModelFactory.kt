/*
 * Builds AlbumDialogViewModel instances that carry a fixed source and albumId.
 */
package com.bytedance.auto.lite20.uishell.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AlbumViewModelFactory(
    private val source: String,
    private val albumId: String
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and the result is always an AlbumDialogViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AlbumDialogViewModel(
            source,
            albumId
        ) as T
    }

}
