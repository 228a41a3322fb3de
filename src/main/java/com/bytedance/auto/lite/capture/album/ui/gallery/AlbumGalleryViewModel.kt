/*
 * Holds the material being shown and decides which image URI the gallery displays and whether the
 * show-original button is visible. setId looks up the asset through the cloud SDK, wraps it in
 * Material, and shows the local original if there is one, otherwise the thumbnail. The local
 * original is posted to thumb, not original, so only showOriginal leads to the activity's failure
 * path. Updates use postValue, so these methods can be called from any thread.
 */
package com.bytedance.auto.lite.capture.album.ui.gallery

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import cn.lorriren.sdkcloud.LorrirenSdkCloud
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.capture.album.core.data.Material

class AlbumGalleryViewModel: BaseViewModel() {
    private var material: Material? = null

    private val _thumb = MutableLiveData<Any>()
    val thumb: LiveData<Any> = _thumb
    private val _original = MutableLiveData<Any>()
    val original: LiveData<Any> = _original
    private val _enableBtnOriginal = MutableLiveData(true)
    /**
     * Maps true to VISIBLE and false to GONE; it starts as true, so the button is visible until a
     * material says otherwise.
     */
    val visibilityBtnShowOriginal: LiveData<Int>
        = _enableBtnOriginal.map { if (it) View.VISIBLE else View.GONE }

    fun setId(id: String) {
        // An id the SDK does not find gives null, which leaves the previous material and images
        // unchanged.
        LorrirenSdkCloud.assetApi().findAssetEntry(id)?.let { item ->
            material = Material(item)
            if (material?.hasLocal == true) showLocal() else showThumb()
        }
    }

    fun showLocal() {
        material?.let {
            _thumb.postValue(it.uriOriginalLocal)
            _enableBtnOriginal.postValue(false)
        }
    }

    fun showOriginal() {
        material?.let {
            _original.postValue(it.uriOriginal)
            _enableBtnOriginal.postValue(false)
        }
    }

    /**
     * Both branches post the thumbnail; the button stays visible only when the material has a
     * cloud copy to load the original from.
     */
    fun showThumb() {
        material?.let {
            if (it.hasCloud) {
                _thumb.postValue(it.uriThumb)
                _enableBtnOriginal.postValue(true)
            } else {
                _thumb.postValue(it.uriThumb)
                _enableBtnOriginal.postValue(false)
            }
        }
    }
}
