/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.bytedance.auto.lite20.uishell.vm

import com.bytedance.auto.lite.base.core.vm.BaseViewModel

class MainPageViewModel : BaseViewModel()
