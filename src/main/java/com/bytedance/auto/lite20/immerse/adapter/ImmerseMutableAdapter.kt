/*
 * Chooses the child page fragment for each position of the immerse pager from the item's view
 * type, its source and whether tabs are shown. Each fragment receives its position as an argument.
 */
package com.bytedance.auto.lite20.immerse.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bytedance.auto.lite20.immerse.ui.ImmerseChildAudioFragment
import com.bytedance.auto.lite20.immerse.ui.ImmerseChildMotorTabFragment
import com.bytedance.auto.lite20.immerse.ui.ImmerseChildVideoNoTabFragment
import com.bytedance.auto.lite20.immerse.ui.ImmerseChildVideoTabFragment
import com.bytedance.auto.lite20.uishell.play.feeder.FeederAdapter

class ImmerseMutableAdapter(
    private val hasTab: Boolean,
    f: Fragment,
    lifecycle: Lifecycle
) : FeederAdapter(f, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // View type 1 gets a video page; any other type gets the audio page.
        val fragment = if (getItemViewType(position) == 1) {
            if (hasTab) {
                // Only with tabs does the source matter: "motor" gets the motor tab page.
                if (getItemSource(position) == "motor") ImmerseChildMotorTabFragment()
                else ImmerseChildVideoTabFragment()
            } else {
                ImmerseChildVideoNoTabFragment()
            }
        } else {
            ImmerseChildAudioFragment()
        }
        // Stores the page position under "index" for the child fragment.
        fragment.arguments = Bundle(1).apply { putInt("index", position) }
        return fragment
    }

}
