/*
 * Holds the immersive page's tab list and selected category, and turns the selection into request
 * parameters. fetchTabList loads tabs in the background and posts them. onTabSelected then picks a
 * category from that posted list. The init block maps each category change to a cached parameter
 * map, which is exposed through param. args is lateinit, so it must be set before anything reads
 * it.
 */
package com.bytedance.auto.lite20.immerse.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite20.immerse.ui.ImmerseStartFragmentArgs
import com.bytedance.auto.lite20.uishell.data.Tab
import com.bytedance.auto.lite20.uishell.data.currentLayoutStyle
import com.bytedance.auto.lite20.uishell.repo.TabDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImmerseViewModel : BaseViewModel() {
    companion object {
        const val TAG = "ImmerseViewModel"
        const val DEFAULT_TAB_FOCUS = "focus"
    }

    /**
     * Caches maps per category, so reselecting a category reuses the same map instance.
     */
    private val mapCategoryParams = mutableMapOf<String, Map<String, @JvmSuppressWildcards Any?>>()
    private val _tabList = MutableLiveData<List<Tab>>()
    var tabList: LiveData<List<Tab>> = _tabList
    private val _category = MutableLiveData<String>()
    private val category: LiveData<String> = _category
    private val _categoryParam: LiveData<Pair<String, Map<String, @JvmSuppressWildcards Any?>>>
    val param: LiveData<Pair<String, Map<String, @JvmSuppressWildcards Any?>>>
    private fun createCategoryParams(category: String): Map<String, Any?> {
        return linkedMapOf<String, Any?>().also {
            it["from_category"] = getArgFromCategory()
            it["category"] = category
        }
    }

    private fun getArgFromCategory(): String {
        // A null or empty fromCategory falls back to "xigua_video".
        return args.fromCategory.takeIf { it.isNullOrEmpty().not() } ?: "xigua_video"
    }

    private fun isXiGuaVideo(): Boolean {
        // This compares the raw argument, so a null or empty fromCategory is not treated as xigua
        // here, even though getArgFromCategory defaults to it.
        return "xigua_video" == args.fromCategory
    }

    lateinit var args: ImmerseStartFragmentArgs

    var currentSnapshotKey: String? = null

    fun fetchTabList(initialTabs: List<Tab> = emptyList()) {
        hasTab = true
        viewModelScope.launch(Dispatchers.IO) {
            val params = mutableMapOf<String, Any>().apply {
                put("layout_style", currentLayoutStyle)
                put("from_category", getArgFromCategory())
            }
            // Any load failure yields an empty list, so the initial tabs are still posted.
            val realTabList = try {
                TabDataRepo.loadTabList(params = params)
            } catch (e: Throwable) {
                emptyList()
            }
            val list = initialTabs + realTabList
            // postValue is used because this runs on the IO dispatcher.
            _tabList.postValue(list)
        }
    }

    fun onTabSelected(position: Int) {
        // A missing list, an out-of-range position or an empty category leaves the selection
        // unchanged. This uses setValue, so it must run on the main thread.
        _tabList.value?.getOrNull(position)?.category?.takeIf { it.isNotEmpty() }?.let {
            _category.value = it
        }
    }

    val categoryStr get() = if (category.value.isNullOrEmpty()) "" else category.value
    val hasApplyRepo get() = TextUtils.isEmpty(currentSnapshotKey).not()
    val playListType
        get() = when {
            // Motor guide takes priority and gives 2. Otherwise xigua or non-audio media gives 1,
            // and only non-xigua audio gives 0.
            isMotorGuide -> 2
            isXiGuaVideo() || isAudioMedia.not() -> 1
            else -> 0
        }
    val isAudioMedia get() = "audio" == args.mediaType
    var hasTab = false
    val isMotorGuide get() = "motor_guide" == getArgFromCategory()
    var pageName: String = "Null"

    init {
        // Runs on every category change and pairs the category with its cached or newly built
        // parameters.
        _categoryParam = category.map { category ->
            val params = mapCategoryParams.getOrPut(
                category
            ) {
                createCategoryParams(category)
            }
            category to params
        }
        // Forwards each pair unchanged.
        val result = MediatorLiveData<Pair<String, Map<String, @JvmSuppressWildcards Any?>>>()
        result.addSource(_categoryParam) {
            result.value = it
        }
        param = result
    }
}
