/*
 * Fetches the hot list from the network and publishes it, with the fetch time, through LiveData,
 * while tracking which topic is selected. loadHotList posts the time and list and resets the
 * selection to 0. The index changes only through the currentListPosition setter, which rejects
 * values outside 0..maxIndex. maxIndex reads a LiveData derived from the list. currentHotItem maps
 * the selected index onto the list as it stands at that moment.
 */
package com.bytedance.auto.lite20.uishell.hot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.api.HotListApi
import com.bytedance.auto.lite20.uishell.data.HotListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst

class HotRepo {
    companion object {
        private const val HOT_LIST_KEY = "sentence_id"
        private const val TAG = "HotRepo"
    }

    private val service: HotListApi by lazy {
        ApiServiceManager.getContentApiService(
            HotListApi::class.java,
            "https://api-vehicle.example"
        )
    }

    private val errorEvent = MutableLiveData<Unit>()
    val error: LiveData<Pair<Unit, Boolean>> = errorEvent.unSticky()

    private val hotListMutable = MutableLiveData<List<HotListItem>>()
    val hotList: LiveData<List<HotListItem>> = hotListMutable

    /**
     * This is the highest valid index, clamped for an empty list: 5 items give 4, and 0 items give
     * 0. The forever observer keeps this mapped LiveData active, so its value is filled in when
     * maxIndex reads it.
     */
    private val maxIndexLiveData = hotList.map {
        max(
            it.size - 1,
            0
        )
    }.also {
        it.observeForever {
            LogUtils.d(TAG, "Hot list max index: $it")
        }
    }

    private val selectedTopicIndexMutable = MutableLiveData<Int>().also {
        it.observeForever {
            LogUtils.d(TAG, "Hot index: $it")
        }
    }
    val selectedTopicIndex: LiveData<Int> = selectedTopicIndexMutable

    /**
     * Recomputed only when the index emits, reading whatever list is stored then; getOrNull gives
     * null when the index is past the list end.
     */
    val currentHotItem = selectedTopicIndex.map {
        hotListMutable.value?.getOrNull(it)
    }.also {
        it.observeForever {
            LogUtils.d(TAG, "Hot index: $it")
        }
    }

    private val dateFormat = SimpleDateFormat("yyyyMMdd-HH:mm-ss", Locale.CHINA)
    /**
     * Zero means no successful load yet, shown as "--:--".
     */
    private val time = MutableLiveData(0L)
    val timeStr = time.map {
        if (it == 0L) {
            "--:--"
        } else {
            // The pattern yields three '-'-separated parts, and part 1 is the hour and minute,
            // e.g. 09:30.
            dateFormat.format(it).let { s -> s.split('-').getOrNull(1) ?: "00:00" }
        }
    }

    /**
     * Runs the request on the IO dispatcher and waits for the first emitted response's data. Any
     * exception is logged and turned into an error event instead of propagating.
     */
    suspend fun loadHotList() {
        try {
            val data = withContext(Dispatchers.IO) {
                service.loadHotListData(mapOf()).map {
                    it.data
                }.observeOn(
                    AndroidSchedulers.mainThread()
                ).awaitFirst()
            }

            time.postValue(System.currentTimeMillis())
            hotListMutable.postValue(data)
            // postValue applies later, so maxIndex may still reflect the previous list here; 0
            // passes the range check either way.
            currentListPosition = 0
        } catch (e: Throwable) {
            LogUtils.e(TAG, "HotList fetch error: $e")
            errorEvent.postValue(Unit)
        }
    }

    // Positions outside 0..maxIndex are ignored.
    private var currentListPosition: Int
        get() = selectedTopicIndexMutable.value ?: 0
        set(value) {
            if (value < 0 || value > maxIndex) {
                return
            }
            // postValue applies later on the main thread, so the getter returns the previous index
            // until then.
            selectedTopicIndexMutable.postValue(value)
        }
    private val maxIndex get() = maxIndexLiveData.value ?: 0

    /**
     * Returns the index before the move. At the last index the increment is rejected: with 3 items
     * at index 2, it returns 2 and stays at 2.
     */
    fun nextTopic(): Int {
        val old = currentListPosition
        currentListPosition += 1
        return old
    }

    fun prevTopic(): Int {
        val old = currentListPosition
        currentListPosition -= 1
        return old
    }

    /**
     * Without force, an equal position is skipped; force posts the same index again so the
     * selected index and currentHotItem emit again.
     */
    fun selectTopicAt(position: Int, force: Boolean = false) {
        LogUtils.d(TAG, "Hot index selectTopicAt position $position")
        if (force) {
            currentListPosition = position
        } else if (currentListPosition != position) {
            currentListPosition = position
        }
    }

}
