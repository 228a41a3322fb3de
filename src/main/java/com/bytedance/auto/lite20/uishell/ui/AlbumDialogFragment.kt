/*
 * Shows one album's track list as a side dialog where the user can play a track, load more pages,
 * retry a failed load and subscribe. The album view model is stored in the navigation_album_flow
 * back stack entry and keyed by repoKey, and this fragment observes that entry's lifecycle so that
 * binding the repo and loading start from its onCreate. displayRepo picks the list on show, and
 * isDisplayAlbumPlaying decides whether a click switches tracks within the player's repo or hands
 * the album's repo to the player. The view observes the list, loading status, subscription state
 * and, only when this album is playing, the selected index, and pops itself when the playing media
 * belongs to another collection.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.event.UgcEvent
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.adapter.AlbumListAdapter
import com.bytedance.auto.lite20.uishell.adapter.ListDialogDataClickEvent
import com.bytedance.auto.lite20.uishell.adapter.PlayItem
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.databinding.UishellAlbumDialogFragmentBinding
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.play.repository.IRepo
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.auto.lite20.uishell.util.parseParamsFromUri
import com.bytedance.auto.lite20.uishell.vm.AlbumDialogViewModel
import com.bytedance.auto.lite20.uishell.vm.AlbumViewModelFactory
import com.bytedance.cube.launch.applog.EventReporter
import me.jessyan.autosize.utils.ScreenUtils

class AlbumDialogFragment : BaseSlideDialogFragment(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "AlbumDialogFragment"
        const val WIDTH_PERCENT = 0.46F
    }

    /**
     * Lives in the album-flow back stack entry's store, not this fragment's, so its loaded list
     * lasts as long as that entry; get uses repoKey as the key, so each repo gets its own
     * instance.
     */
    private val vmAlbum by lazy {
        val backStackEntry = findNavController().getBackStackEntry(R.id.navigation_album_flow)
        ViewModelProvider(
            backStackEntry,
            AlbumViewModelFactory(args.source, args.collectionId)
        ).get(args.repoKey, AlbumDialogViewModel::class.java)
    }

    private val vmPlayer: PlayViewModel by viewModels()

    private val args: AlbumDialogFragmentArgs by navArgs()

    /**
     * A non-empty repoKey is looked up in RepoPool, and the result may be null; an empty key falls
     * back to the player's current repo. It is computed once, so later player repo changes are not
     * picked up.
     */
    private val displayRepo: IRepo? by lazy {
        val name = args.repoKey
        if (!TextUtils.isEmpty(name)) {
            RepoPool.getRepoByName(name)
        } else {
            vmPlayer.repo
        }
    }

    /**
     * True when the shown repo is the player's repo object itself and false when there is none;
     * otherwise the shown repoId is parsed as a URI, and the result is whether its parameter keys
     * contain the player repo's id.
     */
    private val isDisplayAlbumPlaying: Boolean by lazy {
        val repo = displayRepo
        when {
            repo === vmPlayer.repo -> true
            repo == null -> false
            else -> parseParamsFromUri(repo.repoId).containsKey(vmPlayer.repo.repoId)
        }
    }

    /**
     * For example, a 1920 px wide screen gives 1920 × 0.46 = 883.2, truncated to 883.
     */
    override val windowWidth: Int by lazy {
        ScreenUtils.getScreenSize(requireContext())[0].toFloat().times(WIDTH_PERCENT).toInt()
    }


    /**
     * Adapter position currently marked selected; updatePlayIndex clears it before selecting the
     * new one.
     */
    private var currentPlayIndex: Int = 0

    /**
     * Only valid between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var _binding: UishellAlbumDialogFragmentBinding? = null

    /**
     * 已曝光的index
     */
    private val repoContains: (String) -> Boolean = {
        displayRepo?.exposureRecord?.contains(it) ?: false
    }

    /**
     * Along with repoContains, this is handed to the adapter so exposure records are kept on the
     * displayed repo; with no repo, nothing is stored and every lookup answers false.
     */
    private val saveToRepo: (String) -> Unit = {
        displayRepo?.exposureRecord?.add(it)
    }

    private val albumListAdapter: AlbumListAdapter by lazy {
        // Only the list index is passed on; position and data are ignored.
        AlbumListAdapter(object : ListDialogDataClickEvent {
            override fun onClick(index: Int, position: Int, data: PlayItem) {
                clickAction(index)
            }
        }, repoContains, saveToRepo) // 列表
    }

    /**
     * Reports the click, then either changes track inside the playing list, flagging the next play
     * as not automatic, or makes the player apply the album's repo starting at index. The dialog
     * closes in both cases, even when getListRepo returns null and nothing plays.
     */
    private fun clickAction(index:Int){
        vmAlbum.playList.value?.get(index)?.let { reportPlayListMenu(it, index) }
        if (isDisplayAlbumPlaying) {
            vmPlayer.markNextPlayNotAuto(mapOf("enter_from" to "click_list"))
            /**
             * 音频列表中点击item切歌
             */
            vmPlayer.playByIndex(index)
        } else {
            // 点击另一列表中的一项，播放那个列表
            vmAlbum.getListRepo()?.let {
                // An enterFrom of 0 maps to "key_home"; any other value maps to "key_immerse".
                val enterFrom = if (args.enterFrom == 0) "key_home" else "key_immerse"
                vmPlayer.applyRepo(enterFrom, PlayParamOperation.RESET, index) { it }
            }
        }
        findNavController().navigateUp()
    }

    /**
     * Runs for the album-flow entry's lifecycle, including the catch-up call that follows
     * addObserver when that entry is already created. The first page is loaded only if the scoped
     * view model has no data yet, while album info is refreshed every time.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        vmAlbum.setListRepo(displayRepo)
        if (!vmAlbum.hasData()) vmAlbum.loadList(true)
        vmAlbum.loadAlbumInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseSlideDialogFragment>.onCreate(savedInstanceState)
        val backStackEntry = findNavController().getBackStackEntry(R.id.navigation_album_flow)
        // Registers this fragment on the entry's lifecycle, which is what drives
        // onCreate(LifecycleOwner) above.
        backStackEntry.lifecycle.addObserver(this)
    }

    private fun initObserver() {
        vmAlbum.playList.observe(viewLifecycleOwner) { list ->
            LogUtils.d(TAG, "PlayList Changed!")
            updatePlayListContent(list)

            // After each list change the footer either finishes loading and is reset to accept
            // more, or is marked as having no more data.
            binding.rlAlbum.apply {
                if (vmAlbum.hasMore()) {
                    finishLoadMore(true)
                    resetNoMoreData()
                } else {
                    finishLoadMoreWithNoMoreData()
                }
            }
        }
        vmAlbum.loadingStatus.observe(viewLifecycleOwner) {
            // 0 loading, 1 empty, 3 error, -1 hidden, -2 a failed load-more (toast plus an
            // unsuccessful footer finish); other values are ignored.
            when (it) {
                0 -> binding.loadingView.showLoading()
                1 -> binding.loadingView.showEmpty()
                3 -> binding.loadingView.showError()
                -2 -> {
                    ToastUtils.show(R.string.uishell_load_more_failure, binding.loadingView.context)
                    binding.rlAlbum.finishLoadMore(false)
                }
                -1 -> binding.loadingView.hide()
            }
        }
        vmAlbum.isSubscribed.observe(viewLifecycleOwner) {
            binding.btnAlbumSubscribe.isSelected = it
        }
        // Without this, no row gets highlighted as playback moves, which is intended when the
        // shown album is not the one playing.
        if (isDisplayAlbumPlaying) {
            vmPlayer.indexSelected.observe(viewLifecycleOwner) {
                LogUtils.d(TAG, "PlayIndex Changed!")
                updatePlayIndex(it)
            }
        }
        // Unsticky, so only events sent after this point count; any event other than SUBSCRIBE for
        // this album's source and contentId clears the subscribed state.
        GlobalData.subscribeEvent.observeUnSticky(viewLifecycleOwner) { event ->
            if (vmAlbum.source == event.source && vmAlbum.albumId == event.contentId) {
                vmAlbum.isSubscribed.value = event == UgcEvent.SUBSCRIBE
            }
        }
    }

    private fun reportLoadMore() {
        EventReporter.report("page_loadmore") { json ->
            json.put("page_name", "AudioFeeder")
            json.put("category_name", "AlbumListDialog")
            json.put("media_type", "audio")
            json.put("type", "list_loadmore")
        }
    }

    private fun reportPlayListMenu(item: FeedItemModel, index: Int) {
        EventReporter.report("play_list_menu") { json ->
            json.put("audio_id", item.itemId)
            json.put("type", "album_list")
            json.put("page_name", "AudioFeeder")
            json.put("category_name", "AlbumListDialog")
            // Reported 1-based.
            json.put("position", index + 1)
        }
    }

    /**
     * Does nothing when currentPlay is not a valid position in the adapter's current list.
     */
    private fun updatePlayIndex(currentPlay: Int) {
        // Items are changed in place, so both rows must be notified explicitly. Example: moving
        // from 2 to 5 in a list of 10 deselects row 2, selects row 5, notifies both and stores 5.
        LogUtils.d(TAG, "updatePlayIndex - Selected is $currentPlay")
        albumListAdapter.currentList.apply {
            if (currentPlay !in indices) return
            if (currentPlayIndex in indices) this[currentPlayIndex].isSelected = false
            this[currentPlay].isSelected = true
        }
        albumListAdapter.notifyItemChanged(currentPlayIndex)
        albumListAdapter.notifyItemChanged(currentPlay)

        currentPlayIndex = currentPlay
    }

    /**
     * currentPlayIndex follows the item matching the playing media even when the highlight is
     * hidden because this album is not playing; a missing statistics object gives a play count of
     * 0.
     */
    private fun updatePlayListContent(list: List<FeedItemModel>) {
        // 更新列表信息
        val currentPlayItemId = vmPlayer.media?.itemId
        albumListAdapter.submitList(list.mapIndexed { index, item ->
            val isSelected = item.itemId == currentPlayItemId
            if (isSelected) {
                LogUtils.d(TAG, "updatePlayListContent - Selected is $index")
                currentPlayIndex = index
            }
            PlayItem(
                item.itemId,
                item.title,
                item.coverUrl,
                item.statistics?.playCount ?: 0L,
                index,
                isDisplayAlbumPlaying && isSelected,
                item.duration
            )
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting lifecycleOwner lets the layout's bindings on vm update with the view lifecycle.
        _binding = UishellAlbumDialogFragmentBinding.inflate(inflater, container, false).apply {
            albumName = args.albumName
            vm = vmAlbum
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When media from another source or collection is playing, the dialog pops at once and
        // sets up no views or observers; with nothing playing it proceeds.
        val playMedia = vmPlayer.media
        // 正在播放的内容不属于当前专辑时关闭列表
        if (playMedia != null && (args.source != playMedia.source || args.collectionId != playMedia.collectionId)) {
            findNavController().popBackStack()
        } else {
            initView()
            initListener()
            initObserver()
            // Later media changes also close the dialog, but only the collection id is compared
            // here, not the source.
            vmPlayer.mediaLiveData.observe(viewLifecycleOwner) {
                if (args.collectionId != it.collectionId) {
                    findNavController().popBackStack()
                }
            }
        }

    }

    fun initView() {
        binding.rvAlbum.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = albumListAdapter
            // Drops the first existing item decoration, if any.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            // Scrolls one row above the playing index so it is not pinned to the top, e.g. index 4
            // goes to position 3 while 0 stays 0; only done when this album is playing.
            vmPlayer.indexSelected.value?.apply {
                if (isDisplayAlbumPlaying) {
                    (layoutManager as LinearLayoutManager).scrollToPosition(if (this > 0) this - 1 else 0)
                }
            }
        }
        binding.loadingView.apply {
            setDefaultEmptyTip(R.string.empty_album_list)
            setDefaultLoadingTipColor(
                resources.getColor(R.color.base_white_90, null)
            )
            setDefaultEmptyTipColor(resources.getColor(R.color.base_white_60, null))
            setDefaultErrorTipColor(resources.getColor(R.color.base_white_60, null))
            setLoadingBackgroundColor(backgroundResId)
        }

    }

    fun initListener() {
        binding.btnAlbumSubscribe.setOnClickListener {
            vmAlbum.doSubscribe()
        }
        // Load-more calls loadList(true) like the first load in onCreate, while the error retry
        // below passes false.
        binding.rlAlbum.setOnLoadMoreListener {
            vmAlbum.loadList(true)
            reportLoadMore()
        }
        binding.loadingView.onErrorRetryListener = {
            vmAlbum.loadList(false)
        }
    }

    override fun onDestroy() {
        // Removes this dialog's repo from RepoPool and detaches the adapter before the binding
        // reference is dropped.
        RepoPool.unregister(args.repoKey)
        binding.rvAlbum.adapter = null
        super<BaseSlideDialogFragment>.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super<BaseSlideDialogFragment>.onPause()
        // The "CLOSE_LIST" voice command is only registered while resumed; onResume binds it to
        // navigating up.
        VoiceTriggerManager.resetOrdersMap("CLOSE_LIST")
    }

    override fun onResume() {
        super<BaseSlideDialogFragment>.onResume()
        VoiceTriggerManager.putOrders("CLOSE_LIST") {
            findNavController().navigateUp()
        }
    }
}
