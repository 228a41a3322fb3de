/*
 * Supplies lazily created view models from a single ViewModelStore that lives with the process
 * rather than with any activity or fragment.
 */
package com.bytedance.auto.lite20.uishell.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

// Process-wide store, so view models obtained here are shared by all callers.
object GlobalViewModel {

    private val store = ViewModelStore()

    private val factory = ViewModelProvider.NewInstanceFactory()

    /**
     * The default factory calls the no-argument constructor; the instance is created on first
     * access and reused by class afterwards.
     */
    fun <VM : ViewModel> get(
        viewModelClass: KClass<VM>,
        factoryProducer: () -> ViewModelProvider.Factory = { factory }
    ): ViewModelLazy<VM> =
        ViewModelLazy(viewModelClass, { store }, factoryProducer)
}
