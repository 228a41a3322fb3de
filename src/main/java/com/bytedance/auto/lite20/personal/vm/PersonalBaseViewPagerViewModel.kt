package com.bytedance.auto.lite20.personal.vm

import androidx.lifecycle.ViewModel

/**
 * Keeps a pager's selected index, starting at 0, across configuration changes.
 */
class PersonalBaseViewPagerViewModel : ViewModel() {

    var selectedPosition = 0
}
