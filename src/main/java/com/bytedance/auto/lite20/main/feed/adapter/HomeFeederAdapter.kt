/*
 * Builds one feed page fragment for each pager position, choosing a video or audio child fragment
 * by the position's view type. It also stores the position under the "index" argument before
 * handing the fragment to the FeederAdapter base.
 */
package com.bytedance.auto.lite20.main.feed.adapter

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.bytedance.auto.lite20.main.feed.ui.MainFeedChildAudioFragment
import com.bytedance.auto.lite20.main.feed.ui.MainFeedChildFragment
import com.bytedance.auto.lite20.main.feed.ui.MainFeedChildVideoFragment
import com.bytedance.auto.lite20.uishell.play.feeder.FeederAdapter

class HomeFeederAdapter(f: Fragment, lifecycle: Lifecycle) :
    FeederAdapter(f, lifecycle) {

    override fun createFragment(i: Int): MainFeedChildFragment<*, *> {
        // View type 1 is video, everything else is shown as audio
        val target: MainFeedChildFragment<*, *> = when (getItemViewType(i)) {
            1 -> MainFeedChildVideoFragment()
            else -> MainFeedChildAudioFragment()
        }
        // The Bundle is sized for its single entry, so each created fragment carries its own pager
        // position in its arguments.
        val b = Bundle(1)
        b.putInt("index", i)
        target.arguments = b
        return target
    }
}
