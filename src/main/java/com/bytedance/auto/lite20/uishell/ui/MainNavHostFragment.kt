package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bytedance.auto.lite20.uishell.R

class MainNavHostFragment : NavHostFragment() {
    /**
     * On restore, the saved graph id goes into the arguments, where NavHostFragment reads it when its own saved
     * state holds none (MainActivity set the graph): the main graph is inflated and the saved back stack restored
     * before the child fragments are.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { arguments = bundleOf(KEY_GRAPH_ID to it.getInt(KEY_GRAPH_ID)) }
        super.onCreate(savedInstanceState)
    }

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
