package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.bytedance.auto.lite20.uishell.R

class MainNavHostFragment : NavHostFragment() {
    /**
     * Runs after super so this graph id replaces the saved one, and restoration inflates the main
     * graph.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Store the main graph id so it is used again when the state is restored
        outState.putInt(
            "android-support-nav:fragment:graphId",
            R.navigation.navigation_main_nav_graph
        )
    }
}
