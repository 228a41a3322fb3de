/*
 * Overrides onCleared only to call the superclass.
 */
package com.bytedance.auto.lite.base.core.vm

/**
 * 基础ViewModel
 *
 */
open class BaseViewModel : com.bytedance.auto.lite.base.mvvm.BaseViewModel() {

    override fun onCleared() {
        super.onCleared()
    }
}
