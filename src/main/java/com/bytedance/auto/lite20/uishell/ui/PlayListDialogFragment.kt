/*
 * Shows a slide-up dialog with the current play list, where the user picks an item to play or
 * loads more pages. The list view model, shared across the play-list navigation graph, is given
 * the player view model's repo and loads pages. The player's listUpdate then rebuilds the adapter
 * rows, and indexSelected moves the highlight. A click reports an event, tags the next play as a
 * list click, plays that index and closes the dialog.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.adapter.AudioPlayListAdapter
import com.bytedance.auto.lite20.uishell.adapter.ListDialogAdapter
import com.bytedance.auto.lite20.uishell.adapter.ListDialogDataClickEvent
import com.bytedance.auto.lite20.uishell.adapter.MotorGuidePlayListAdapter
import com.bytedance.auto.lite20.uishell.adapter.PlayItem
import com.bytedance.auto.lite20.uishell.adapter.VideoPlayListAdapter
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.databinding.UishellPlayListDialogFragmentBinding
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.auto.lite20.uishell.vm.DialogViewModel
import com.bytedance.cube.launch.applog.EventReporter

class PlayListDialogFragment : BaseSlideDialogFragment(), DefaultLifecycleObserver {
    private var _binding: UishellPlayListDialogFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the navigation_play_list_flow back stack entry, so loaded list state outlives this
     * fragment while that entry stays on the back stack.
     */
    private val vmPlayList: DialogViewModel by navGraphViewModels(R.id.navigation_play_list_flow)
    private val vmPlayer: PlayViewModel by viewModels()
    private val args: PlayListDialogFragmentArgs by navArgs()
    /**
     * Type 1 and type 2 get their own names; any other value, including 0, falls back to
     * AudioFeeder. Used only in event reports.
     */
    private val pageName: String by lazy {
        when (args.playListType) {
            1 -> "XiguaImmerseFeeder"
            2 -> "MotorImmerseFeeder"
            else -> "AudioFeeder"
        }
    }
    /**
     * Every type except 0 counts as video, which picks the media_type value and the id key in
     * reports.
     */
    private val isVideo: Boolean by lazy { args.playListType != 0 }
    /**
     * Handed to the adapters so they can check and record exposed item ids in the repo's
     * exposureRecord, which lives in vmPlayer.repo.
     */
    private val repoContains: (String) -> Boolean = {
        vmPlayer.repo.exposureRecord.contains(it)
    }
    private val saveToRepo: (String) -> Unit = {
        vmPlayer.repo.exposureRecord.add(it)
    }
    private val playListAdapter: ListDialogAdapter by lazy {
        val clickEvent = object : ListDialogDataClickEvent {
            // Only the clicked index is used; extra1 and data are ignored.
            override fun onClick(clickedId: Int, extra1: Int, data: PlayItem) {
                clickAction(clickedId)
            }
        }
        when (args.playListType) {
            1 -> VideoPlayListAdapter(clickEvent, repoContains, saveToRepo)
            2 -> MotorGuidePlayListAdapter(clickEvent, repoContains, saveToRepo)
            else -> AudioPlayListAdapter(clickEvent, repoContains, saveToRepo)
        }
    }

    companion object {
        private const val TAG = "PlayListDialogFragment"
    }

    private var currentPlayIndex = 0
    /**
     * The report reads playList[clickedIndex] before playback changes. markNextPlayNotAuto runs
     * before playByIndex so that this play carries enter_from=click_list.
     */
    fun clickAction(clickedIndex: Int) {
        reportPlayListMenu(vmPlayer.playList[clickedIndex], clickedIndex)
        vmPlayer.markNextPlayNotAuto(
            mapOf("enter_from" to "click_list")
        )
        vmPlayer.playByIndex(clickedIndex)
        findNavController().navigateUp()
    }

    fun initListener() {
        // The result comes back through listUpdate on success or through loadingStatus on failure.
        binding.rlPlayList.setOnLoadMoreListener {
            vmPlayList.loadList(true)
            reportLoadMore()
        }
    }

    private fun initObserver() {
        vmPlayList.loadingStatus.observe(viewLifecycleOwner) {
            // -2 marks a failed load
            if (it == -2) {
                ToastUtils.show(R.string.uishell_load_more_failure, context)
                // Ends the load-more spinner as failed, so the user can pull again.
                binding.rlPlayList.finishLoadMore(false)
            }
        }
        vmPlayer.listUpdate.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "PlayList Changed!")
            updatePlayListContent(it)
            when {
                vmPlayList.hasMore() -> {
                    // resetNoMoreData lets a list that earlier hit its end load again once more
                    // pages exist.
                    binding.rlPlayList.finishLoadMore(true)
                    binding.rlPlayList.resetNoMoreData()
                }
                else -> binding.rlPlayList.finishLoadMoreWithNoMoreData()
            }
        }
        vmPlayer.indexSelected.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "PlayIndex Changed!")
            updatePlayIndex(it)
        }
    }

    private fun reportLoadMore() {
        EventReporter.report("page_loadmore") {
            put("page_name", pageName)
            put("category_name", "PlayListDialog")
            put("media_type", if (isVideo) "video" else "audio")
            put("type", "list_loadmore")
        }
    }

    private fun reportPlayListMenu(model: FeedItemModel, position: Int) {
        EventReporter.report("play_list_menu") {
            put(if (isVideo) "group_id" else "audio_id", model.itemId)
            put("type", "play_list")
            put("page_name", pageName)
            put("category_name", "PlayListDialog")
            // Reported position is 1-based, so index 0 is sent as 1.
            put("position", position + 1)
        }
    }

    /**
     * currentPlayIndex holds the row highlighted last. For example, moving from 2 to 5 clears row
     * 2, sets row 5, refreshes both rows and stores 5. Items in currentList are changed in place
     * rather than resubmitted.
     */
    private fun updatePlayIndex(index: Int) {
        LogUtils.d(TAG, "updatePlayIndex - Selected is $index")
        val list = playListAdapter.currentList
        list[currentPlayIndex].isSelected = false
        list[index].isSelected = true
        playListAdapter.notifyItemChanged(currentPlayIndex)
        playListAdapter.notifyItemChanged(index)
        currentPlayIndex = index
    }

    private fun updatePlayListContent(list: List<FeedItemModel>) {
        val newList = ArrayList<PlayItem>(list.size)
        list.forEachIndexed { index, p ->
            val selected = p.itemId == vmPlayer.media?.itemId
            if (selected) {
                LogUtils.d(TAG, "updatePlayListContent - Selected is $index")
                currentPlayIndex = index
            }
            // A missing statistics object gives a play count of 0.
            newList.add(PlayItem(p.itemId, p.title, p.coverUrl, p.statistics?.playCount ?: 0L,index,selected,p.duration))
        }
        playListAdapter.submitList(newList)
    }

    fun initView() {
        binding.rvPlayList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = playListAdapter

            val itemDecorationCount = itemDecorationCount
            // Drops at most the first decoration before the scroll setup below.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            kotlin.run decorator@{
                val selected = vmPlayer.indexSelected.value ?: return@decorator
                val layoutManager = layoutManager as LinearLayoutManager
                // Scrolls to one row above the selection so the previous item stays visible. For
                // example, selection 4 scrolls to 3, while selection 0 stays at 0. Nothing scrolls
                // if no index is selected yet.
                layoutManager.scrollToPosition(if (selected > 0) selected - 1 else 0)
            }
        }
    }

    /**
     * Called for the graph's back stack entry, not for this fragment. The first page loads only
     * when vmPlayList has no data, so reopening within the same entry reuses the loaded list.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        vmPlayList.setListRepo(vmPlayer.repo)
        if (!vmPlayList.hasData()) {
            vmPlayList.loadList(true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UishellPlayListDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super<BaseSlideDialogFragment>.onDestroy()
        // Releases the repo registered under repoKey. The adapter is detached before the binding
        // is dropped.
        RepoPool.unregister(args.repoKey)
        binding.rvPlayList.adapter = null
        _binding = null
    }

    override fun onPause() {
        super<BaseSlideDialogFragment>.onPause()
        // The CLOSE_LIST voice order is live only while the dialog is resumed.
        VoiceTriggerManager.resetOrdersMap("CLOSE_LIST")
    }

    override fun onResume() {
        super<BaseSlideDialogFragment>.onResume()
        // Saying the close order navigates up, the same as a click does after playing.
        VoiceTriggerManager.putOrders("CLOSE_LIST") {
            findNavController().navigateUp()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initObserver()
    }


    /**
     * findNavController needs the fragment to be hosted in a NavHost that has the play-list graph
     * on its back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseSlideDialogFragment>.onCreate(savedInstanceState)
        // Observe the lifecycle of the play list navigation graph entry
        findNavController().getBackStackEntry(R.id.navigation_play_list_flow).lifecycle
            .addObserver(this)
    }

}
