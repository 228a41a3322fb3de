/*
 * Builds one HotImmerseItemFragment per pager position for the hot immerse feed.
 */
package com.bytedance.auto.lite20.immerse.hot

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bytedance.auto.lite20.uishell.play.feeder.FeederAdapter

class HotImmerseAdapter(f: Fragment, lifecycle: Lifecycle) : FeederAdapter(f, lifecycle) {
    override fun createFragment(position: Int): HotImmerseItemFragment = HotImmerseItemFragment().apply {
        // Capacity 1 matches the single entry, the position stored under "index".
        arguments = Bundle(1).also { it.putInt("index", position) }
    }
}
