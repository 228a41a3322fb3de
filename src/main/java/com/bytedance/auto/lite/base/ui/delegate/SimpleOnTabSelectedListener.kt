/*
 * Singleton tab listener that only logs selection, reselection and unselection through LogUtils,
 * printing the tab's text, or null when the tab is null; one instance can serve many TabLayouts.
 */
package com.bytedance.auto.lite.base.ui.delegate

import com.bytedance.auto.lite.base.util.LogUtils
import com.google.android.material.tabs.TabLayout

object SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {
    private const val TAG = "TabSelected"
    override fun onTabReselected(tab: TabLayout.Tab?) {
        LogUtils.d(TAG, "onTabReselected(), tab: ${tab?.text}")
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        LogUtils.d(TAG, "onTabSelected(), tab: ${tab?.text}")
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        LogUtils.d(TAG, "onTabUnselected(), tab: ${tab?.text}")
    }
}
