/*
 * Shows a dark full-screen feed of hot topics. A hot-list view model, shared across the navigation
 * flow, loads the topics and tracks the selected one. Each selected topic becomes a HotListRepo
 * that is handed to this fragment's own player view model, and bound views react to list,
 * playback, scroll, display-status and error LiveData. Navigation args choose a starting topic and
 * a starting item, and each is applied at most once per fragment instance. Lifecycle callbacks
 * restore playback on start, register a voice order only while resumed, and report enter and stay
 * events.
 */
package com.bytedance.auto.lite20.immerse.hot

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotFragmentBinding
import com.bytedance.auto.lite20.uishell.data.HotListItem
import com.bytedance.auto.lite20.uishell.hot.HotListRepo
import com.bytedance.auto.lite20.uishell.hot.HotViewModel
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.util.observeIfMatch
import com.bytedance.cube.launch.applog.EventReporter

class HotImmerseFragment : BaseFragment(), DefaultLifecycleObserver {
    private var _binding: ImmerseHotFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val vmPlayer: PlayViewModel by viewModels()
    /**
     * Scoped to the navigation_immerse_flow graph, so the hot list and the current item outlive
     * this fragment's view and are shared with other destinations in that graph.
     */
    private val vmHot: HotViewModel by navGraphViewModels(R.id.navigation_immerse_flow)
    private val args: HotImmerseFragmentArgs by navArgs()

    private var flowLifecycle: Lifecycle? = null

    // Invoked when the immerse flow's back stack entry is created
    override fun onCreate(owner: LifecycleOwner) {
        // Skips the request when the flow-scoped list already holds a value, so the list is not
        // fetched again within the same flow.
        if (vmHot.hotList.value == null) {
            vmHot.loadHotList()
        }
    }

    /**
     * Set only once args.itemId is found, so later list updates keep searching until a match is
     * played.
     */
    private var hasApplyMediaId = false

    /**
     * Set in onStart and subtracted in onStop to give the reported stay duration in milliseconds.
     */
    private var pageEnterTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout binds both view models directly, and using the view lifecycle stops bound
        // LiveData updates once the view is destroyed.
        _binding = ImmerseHotFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vmPlayer = this@HotImmerseFragment.vmPlayer
            vmHot = this@HotImmerseFragment.vmHot
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding
        // destroyed views.
        _binding = null
    }

    private fun initListener() {
        // The root retry refetches the whole list, while the feeder retry only retries the current
        // topic.
        binding.lsvImmerseHotRoot.onErrorRetryListener = {
            vmHot.loadHotList()
        }
        binding.lsvImmerseHotFeeder.onErrorRetryListener = {
            vmHot.retryCurrentTopic()
        }
        // the page stays dark in day mode, as immerse does
        binding.lsvImmerseHotRoot.setDefaultErrorTipColor(resources.getColor(R.color.base_white_60, null))
        binding.lsvImmerseHotFeeder.setDefaultErrorTipColor(resources.getColor(R.color.base_white_60, null))
        binding.pev.onReplayOrder = {
            vmPlayer.replay()
        }
    }

    private fun observe() {
        vmHot.error.observeUnSticky(viewLifecycleOwner) {
            binding.lsvImmerseHotRoot.showError()
            binding.clImmerseHotContent.visibility = View.INVISIBLE
        }

        // Each emission reveals the content, but selectTargetTopic acts only on the first one.
        vmHot.hotList.observe(viewLifecycleOwner) {
            binding.clImmerseHotContent.visibility = View.VISIBLE
            binding.lsvImmerseHotRoot.hide()
            selectTargetTopic(it)
        }
        // A new current item resets the player to a fresh HotListRepo for its sentenceId; a null
        // item leaves the existing repo in place.
        vmHot.currentHotItemUnSticky.observeUnSticky(viewLifecycleOwner) {
            if (it != null) {
                vmPlayer.applyRepo(
                    KEY_SNAPSHOT_HOT,
                    PlayParamOperation.RESET
                ) {
                    HotListRepo(it.sentenceId)
                }
            }
        }
        vmPlayer.playbackStatus.observe(viewLifecycleOwner) {
            // The play button appears only when the player is running a hot-list repo and is
            // paused.
            if (vmPlayer.repo is HotListRepo) {
                binding.hotBtnPlay.visibility = if (it == PlaybackStatus.PAUSED) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                binding.hotBtnPlay.visibility = View.GONE
            }
        }

        vmPlayer.viewPagerScrollState.observe(viewLifecycleOwner) {
            // Title and progress are only shown while the pager is idle
            val visible = it == 0
            binding.tvTitle.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            binding.pb.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
        vmPlayer.listUpdate.observe(viewLifecycleOwner) { plyList ->
            if (!hasApplyMediaId) {
                // A null or empty itemId skips the search entirely. If the fourth entry matches,
                // index is 3 and playByIndex(3) is called.
                args.itemId?.takeIf { it.isNotEmpty() }?.let { targetId ->
                    val index = plyList.indexOfFirst {
                        LogUtils.d(
                            TAG,
                            " targetId ${targetId} title ${it.title} id ${it.itemId}"
                        )
                        it.itemId == targetId
                    }
                    LogUtils.d(TAG, "found $index vid ${args.itemId}")
                    if (index != -1) {
                        LogUtils.d(TAG, "found index $index")
                        vmPlayer.playByIndex(index)
                        hasApplyMediaId = true
                    }
                }
            }
        }

        // CONTENT shows the player container, while EMPTY or ERROR releases the player and shows
        // the feeder error. Any other status leaves the views unchanged.
        vmPlayer.displayStatusLiveData.observeIfMatch(viewLifecycleOwner) {
            if (it == DisplayStatus.CONTENT) {
                binding.lsvImmerseHotFeeder.hide()
                binding.fcv.visibility = View.VISIBLE
            } else if (it == DisplayStatus.EMPTY || it is DisplayStatus.ERROR) {
                vmPlayer.release()
                binding.lsvImmerseHotFeeder.showError()
                binding.fcv.visibility = View.INVISIBLE
                binding.hotBtnPlay.visibility = View.GONE
            }
        }

        // On a player error the player is released and the error view is shown; its replay order,
        // set in initListener, calls vmPlayer.replay().
        vmPlayer.isOnError.observe(viewLifecycleOwner) {
            if (it) {
                vmPlayer.release()
                binding.pev.visibility = View.VISIBLE
                binding.hotBtnPlay.visibility = View.GONE
            } else {
                binding.pev.visibility = View.INVISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        observe()
    }

    override fun onPause() {
        super<BaseFragment>.onPause()
        // Clears the voice order registered in onResume, so it only works while this page is
        // resumed.
        VoiceTriggerManager.resetOrdersMap("CLOSE_抖音热榜")
    }

    override fun onResume() {
        super<BaseFragment>.onResume()
        // Saying the registered order pops this destination off the navigation stack.
        VoiceTriggerManager.putOrders("CLOSE_抖音热榜") {
            findNavController().navigateUp()
        }
    }

    override fun onStart() {
        super<BaseFragment>.onStart()
        pageEnterTime = SystemClock.elapsedRealtime()
        // Runs on every start, including a return from the background, so the current topic's
        // playback snapshot is reapplied.
        restorePlay()
    }

    override fun onStop() {
        super<BaseFragment>.onStop()
        EventReporter.report("stay_page") {
            it.put("page_name", "HotImmerseFeeder")
            it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    private fun restorePlay() {
        // Uses RESTORE under the same key that RESET uses when the topic changes. With no current
        // item, nothing is applied.
        vmHot.currentHotItem.value?.let {
            val sentenceId = it.sentenceId
            vmPlayer.applyRepo(
                KEY_SNAPSHOT_HOT,
                PlayParamOperation.RESTORE
            ) {
                HotListRepo(sentenceId)
            }
        }
    }

    private var hasApplyTopicId = false

    private fun selectTargetTopic(it: List<HotListItem>) {
        if (!hasApplyTopicId) {
            val index = args.topicId
            // Set before the search, so the topic argument is tried against the first list only,
            // even when no item matches. itemId behaves differently and keeps retrying.
            hasApplyTopicId = true
            // A topicId of zero or less means no target. With topicId 42 and the third item's
            // sentenceId being 42, idx is 2 and selectHotItemAt(2) is called.
            if (index > 0) {
                LogUtils.d(TAG, "selectTargetTopic topics $index")
                val idx = it.indexOfFirst { item ->
                    item.sentenceId == index
                }
                LogUtils.d(TAG, "selectTargetTopic found $idx topicId ${args.topicId}")
                if (idx != -1) {
                    LogUtils.d(TAG, "selectTargetTopic selectHotItemAt $idx")
                    vmHot.selectHotItemAt(idx)
                }
            }
        }
    }

    /**
     * Adding the observer to an entry that is already created delivers onCreate(owner) at once, so
     * the hot list loads as soon as this fragment is created, unless the flow already holds it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseFragment>.onCreate(savedInstanceState)
        // getBackStackEntry throws if the immerse flow graph is not on the back stack, so this
        // fragment must be opened inside that flow.
        flowLifecycle = findNavController().getBackStackEntry(com.bytedance.auto.lite20.uishell.R.id.navigation_immerse_flow)
            .lifecycle
        flowLifecycle?.addObserver(this)
        EventReporter.report("enter_page") {
            it.put("page_name", "HotImmerseFeeder")
            it.put("enter_from_page", "Main")
        }
    }

    override fun onDestroy() {
        // The observer is removed before super.onDestroy() so the flow's lifecycle stops holding
        // this destroyed fragment.
        flowLifecycle?.removeObserver(this)
        flowLifecycle = null
        super<BaseFragment>.onDestroy()
    }

    companion object {
        private const val TAG = "HotImmerseFragment"
        /**
         * Shared by the RESET calls on topic change and the RESTORE call in restorePlay, so both
         * address the same player snapshot.
         */
        const val KEY_SNAPSHOT_HOT = "Hot"
    }
}
