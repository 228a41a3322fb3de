/*
 * Hosts the hot immerse feed pager: init gives the base feeder a factory that produces
 * HotImmerseAdapter, and after view creation each list-completion event from the fragment-scoped
 * player model advances the shared hot list. List updates are kept only when they come from the
 * player's "Hot" repository.
 */
package com.bytedance.auto.lite20.immerse.hot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.uishell.hot.HotViewModel
import com.bytedance.auto.lite20.uishell.play.feeder.FeederFragment
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class HotImmerseFeederFragment : FeederFragment() {
    override fun getLifeEventTag(): String = TAG

    /**
     * Scoped to the immerse flow graph, so destinations in that graph share one HotViewModel.
     */
    private val vmHot by navGraphViewModels<HotViewModel>(R.id.navigation_immerse_flow)
    private val vmPlayer by viewModels<PlayViewModel>()

    override val pageName: String = "HotImmerseFeeder"

    init {
        LogUtils.d(getLifeEventTag(), "${getLifeEventTag()} init")
        adapterCreator = { fm, lifecycle ->
            HotImmerseAdapter(fm, lifecycle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmPlayer.listCompletion.observeUnSticky(viewLifecycleOwner) {
            vmHot.next()
        }
    }

    /**
     * If no "Hot" repo exists, every update is abandoned, since any id differs from null.
     */
    override fun shouldAbandonListUpdate(repoId: String): Boolean =
        repoId != vmPlayer.getRepoByKey("Hot")?.repoId

    companion object {
        private const val TAG = "HotImmerseFeederFragment"
    }
}
