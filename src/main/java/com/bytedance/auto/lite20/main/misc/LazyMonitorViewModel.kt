/*
 * Holds a startup flag as MediatorLiveData and offers a LiveData extension that forwards each
 * change to an observer until a condition holds, then detaches itself.
 */
package com.bytedance.auto.lite20.main.misc

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.bytedance.auto.lite.base.mvvm.BaseViewModel

class LazyMonitorViewModel : BaseViewModel() {
    val startupMonitor: MediatorLiveData<Boolean> = MediatorLiveData()

    companion object {
        /**
         * 持续监听，直到 predicate 返回 true 后解除监听
         */
        fun <T> LiveData<T>.observeOnceIfMatch(
            lifecycleOwner: LifecycleOwner,
            predicate: () -> Boolean,
            observer: Observer<T>
        ) {
            observe(
                lifecycleOwner,
                object : Observer<T> {
                    // The value is passed on before predicate runs, so the change that makes it
                    // true still reaches the observer; predicate takes no argument and must read
                    // outside state.
                    override fun onChanged(value: T) {
                        observer.onChanged(value)
                        if (predicate()) {
                            // 解除后续的监听
                            removeObserver(this)
                        }
                    }
                }
            )
        }
    }
}
