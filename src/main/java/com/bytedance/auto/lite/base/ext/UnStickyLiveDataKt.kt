/*
 * Marks LiveData values as fresh or stale so that observers skip replays. unSticky emits each
 * value as (value, true) and then (value, false), and observeUnSticky calls back only on true.
 */
@file:JvmName("UnStickyLiveDataKt")

package com.bytedance.auto.lite.base.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<Pair<T, Boolean>>.observeUnSticky (
    owner: LifecycleOwner? = null,
    onChanged: (T) -> Unit
) {
    owner?.let { lifecycleOwner ->
        observe(lifecycleOwner) {
            if (it.second) {
                onChanged(it.first)
            }
        }
    } ?: run {
        observeForever {
            if (it.second) {
                onChanged(it.first)
            }
        }
    }
}

fun <T> LiveData<T>.unSticky(): LiveData<Pair<T, Boolean>> {
    val liveData = MediatorLiveData<Pair<T, Boolean>>()
    liveData.addSource(this) {
        // Active observers get both values at once; an observer attaching later gets only the
        // stored (value, false), which observeUnSticky ignores.
        liveData.value = it to true
        liveData.value = it to false
    }
    return liveData
}
