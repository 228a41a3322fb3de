/*
 * Holds the state of one album dialog: album info loaded once from AlbumInfoRepo and a
 * subscription flag that doSubscribe toggles through UgcUtil. Both LiveData fields are written
 * from viewModelScope coroutines. loadAlbumInfo fills isSubscribed from the loaded album, so
 * doSubscribe should follow a successful load, or it acts on the default false.
 */
package com.bytedance.auto.lite20.uishell.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.business.album.AlbumInfoRepo
import com.bytedance.auto.lite20.uishell.data.AlbumInfo
import com.bytedance.auto.lite20.uishell.util.UgcUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumDialogViewModel(val source: String, val albumId: String) :
    DialogViewModel() {

    companion object {
        const val TAG = "AlbumViewModel"
        /**
         * Builds a key from both ids, e.g. source "a" and albumId "7" give
         * "album_source_a_albumId_7".
         */
        fun createKey(source: String, albumId: String): String {
            return "album_source_${source}_albumId_${albumId}"
        }
    }

    private val _albumInfo = MutableLiveData<AlbumInfo>()
    val albumInfo: LiveData<AlbumInfo> = _albumInfo

    var isSubscribed = MutableLiveData<Boolean>(false)

    fun loadAlbumInfo() {
        // Only a loaded value stops a reload, so a second call made before the first response
        // arrives still starts another request.
        if (albumInfo.value != null) {
            // 已经加载过了
            return
        }
        viewModelScope.launch {
            try {
                // The repo call runs on the IO dispatcher, and the result comes back to
                // viewModelScope's main dispatcher, which is why setValue is used below.
                val response = withContext(Dispatchers.IO) {
                    AlbumInfoRepo.loadAlbumInfo(source, albumId)
                }

                // On a failed response both fields stay unchanged, so albumInfo stays null and a
                // later call tries again.
                if (response.isSuccess) {
                    _albumInfo.value = response.data
                    isSubscribed.value = response.data.isSubscribe
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                LogUtils.d(TAG, "loadAlbumInfo() Error $e")
            }


        }
    }

    fun doSubscribe() = viewModelScope.launch {
        val isSubscribe = isSubscribed.value
        // A null state shows a failure toast and returns without calling UgcUtil.
        if (isSubscribe == null) {
            val status =
                "${R.string.uishell_subscribe}/${R.string.uishell_unsubscribe}失败"
            ToastUtils.show(status, AUtils.application)
            return@launch
        }

        // The current state is passed in; on success the flag flips, e.g. true becomes false with
        // the unsubscribe-done toast, and on failure it stays as it was.
        UgcUtil.subscribe(source, albumId, isSubscribe) {
            if (it) {
                isSubscribed.value = !isSubscribe
                ToastUtils.show(
                    if (isSubscribe) R.string.uishell_unsubscribe_done else R.string.uishell_subscribe_done,
                    AUtils.application
                )
            } else {
                ToastUtils.show(
                    if (isSubscribe) R.string.uishell_unsubscribe_failed else R.string.uishell_subscribe_failed,
                    AUtils.application
                )
            }
        }
    }

}
