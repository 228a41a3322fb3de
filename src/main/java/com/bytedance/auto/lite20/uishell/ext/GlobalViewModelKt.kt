/*
 * Reified shortcut that passes the view model class to GlobalViewModel's default factory.
 */
@file:JvmName("GlobalViewModelKt")

package com.bytedance.auto.lite20.uishell.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

inline fun <reified VM : ViewModel> globalViewModels(): ViewModelLazy<VM> = GlobalViewModel.get(VM::class)
