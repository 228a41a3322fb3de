/*
 * Feeds the immersive flow's pager using ImmerseMutableAdapter, built with the hasTab flag from a
 * nav-graph-scoped ImmerseViewModel. List updates are refused until that view model reports
 * hasApplyRepo. Page and category names are taken from the same view model on first use.
 */
package com.bytedance.auto.lite20.immerse.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.adapter.ImmerseMutableAdapter
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel
import com.bytedance.auto.lite20.navigation.safeNavGraphViewModels
import com.bytedance.auto.lite20.uishell.play.feeder.FeederFragment

class ImmerseFeederFragment : FeederFragment() {

    /**
     * Scoped to the navigation_immerse_flow graph, so this instance is shared with the other
     * destinations in that graph.
     */
    val immerseViewModel by safeNavGraphViewModels<ImmerseViewModel>(
        R.id.navigation_immerse_flow
    )

    init {
        LogUtils.d("ImmerseFeederFragment", "ImmerseFeederFragment init")
        // The view model is read only when the base class invokes this factory, not during
        // construction.
        adapterCreator = { f: Fragment, lifecycle: Lifecycle ->
            ImmerseMutableAdapter(immerseViewModel.hasTab,f, lifecycle)
        }
    }
    /**
     * Returns true, meaning abandon the update, for any repoId while hasApplyRepo is false;
     * otherwise the base class decides.
     */
    override fun shouldAbandonListUpdate(repoId: String): Boolean {
        LogUtils.d("ImmerseFeederFragment", "ImmerseFeederFragment repoId $repoId currentImmerse: ${immerseViewModel.currentSnapshotKey}")
        //必须要等到applypage刷新了数据才后续刷新
        if(!immerseViewModel.hasApplyRepo){
            return true
        }
        return super.shouldAbandonListUpdate(repoId)
    }

    override val pageName: String by lazy { immerseViewModel.pageName }
    /**
     * Lazy, so the first value read is kept; a null or empty categoryStr yields "Null".
     */
    override val categoryName: String by lazy { immerseViewModel.categoryStr?.takeIf { it.isNotEmpty() } ?: "Null" }
}
