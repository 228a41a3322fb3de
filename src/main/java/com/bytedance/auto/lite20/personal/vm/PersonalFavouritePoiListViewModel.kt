/*
 * Fetches favourite POIs one page at a time from PersonalRepository and publishes them through
 * listLiveData and messageLiveData. load starts a coroutine that fetches on the IO dispatcher,
 * then handleResponse, back on the launching scope, sets each item's city and district and then
 * replaces or extends the list. mOffset carries the paging position from one call to the next.
 */
package com.bytedance.auto.lite20.personal.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.dataentity.poi.FavouritePoiResult
import com.bytedance.auto.lite.dataentity.poi.PoiItem
import com.bytedance.auto.lite20.personal.LoadMessage
import com.bytedance.auto.lite20.personal.PersonalRepository
import com.bytedance.cube.launch.app.IPoiService
import com.bytedance.news.common.service.manager.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitSingle

class PersonalFavouritePoiListViewModel : PersonalBaseListViewModel<PoiItem>() {

    companion object {
        private const val TAG = "PersonalFavouritePoiListViewModel"
    }

    private val _listLiveData = MutableLiveData<List<PoiItem>>(emptyList())
    override val listLiveData: LiveData<List<PoiItem>> = _listLiveData

    /**
     * Offset for the next page: reset to 0 on a fresh load, and replaced by nextOffset only after
     * a non-empty page.
     */
    var mOffset: Long = 0

    private fun handleResponse(result: FavouritePoiResult, append: Boolean) {
        // An empty page clears the list only on a fresh load, and leaves mOffset unchanged.
        if (result.list.isNullOrEmpty()) {
            if (!append) {
                _listLiveData.value = emptyList()
            }
            messageLiveData.value = LoadMessage.LOADED_NO_MORE
        } else {

            for (item in result.list) {
                item.setCityAndDistrict(currPoiCityCode)
            }

            // Appending concatenates, for example 20 shown items plus a 10-item page gives 30.
            _listLiveData.value = if (append)
                _listLiveData.value?.plus(result.list)
            else
                result.list

            mOffset = result.nextOffset
            messageLiveData.value = if (!result.hasMore) {
                LoadMessage.LOADED_NO_MORE
            } else {
                LoadMessage.LOADED_HAS_MORE
            }
        }
    }

    override fun load(append: Boolean) {
        if (!append) {
            mOffset = 0
        }
        messageLiveData.value = LoadMessage.LOADING
        viewModelScope.launch {
            try {
                // Only the fetch runs on IO, because LiveData.value must be set on the main
                // thread.
                val result = withContext(Dispatchers.IO) {
                    PersonalRepository.getFavouritePoiList(mOffset)
                        .map { response -> response.data }
                        .awaitSingle()
                }
                handleResponse(result, append)
            } catch (e: Exception) {
                LogUtils.d(TAG, "Fetch Favourite POI Failure: ${e.message}")
                e.printStackTrace()
                // On failure the list and offset stay as they were.
                messageLiveData.value = LoadMessage.ERROR
            }
        }
    }

    /**
     * Computed once; if the service or "city_code" is missing, it falls back to an empty string.
     */
    private val currPoiCityCode: String by lazy {
        ServiceManager.getService(IPoiService::class.java)
            ?.getLocationParams()
            ?.get("city_code")
            ?.toString()
            ?: ""
    }

}
