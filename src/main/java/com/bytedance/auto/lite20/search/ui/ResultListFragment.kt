/*
 * Shows one tab of search results as a grid list, backed by a SearchViewModel scoped to the search
 * navigation graph, so every result tab shares the same load state and result list. The tab's item
 * type is read from the fragment arguments. It decides the column count, whether follow events are
 * watched, and which type is passed to the view model when more results load. The view model's
 * loadState switches between the loading, empty and list views. Clicks are routed by item type to
 * an app intent, a deep link or a nav destination. Scroll position is stored in the view model's
 * Tab when the view is destroyed and reapplied when restoreListState emits.
 */
package com.bytedance.auto.lite20.search.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.event.UgcEvent
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.adapter.ResultAdapter
import com.bytedance.auto.lite20.search.data.DouyinLiveData
import com.bytedance.auto.lite20.search.data.ItemType
import com.bytedance.auto.lite20.search.data.PoiSearchItem
import com.bytedance.auto.lite20.search.data.ResultItem
import com.bytedance.auto.lite20.search.data.Tab
import com.bytedance.auto.lite20.search.databinding.SearchResultListFragmentBinding
import com.bytedance.auto.lite20.search.vm.SearchViewModel
import com.bytedance.auto.lite20.uishell.util.hideSoftInputWindow
import com.bytedance.cube.launch.applog.EventReporter
import org.json.JSONObject

class ResultListFragment : BaseFragment() {

    companion object {
        const val TAG = "ResultListFragment"
        const val ARGS_KEY = "type"
    }

    /**
     * The default is the type of the first tab in the first TAB_MAP entry, and it is used when no
     * argument is supplied.
     */
    private var itemType = SearchViewModel.TAB_MAP.values.first().first().type

    /**
     * Scoped to navigation_search_flow, so sibling result tabs observe the same LiveData and must
     * filter events by their own itemType.
     */
    private val viewModel: SearchViewModel by navGraphViewModels(R.id.navigation_search_flow)

    private var _binding: SearchResultListFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Set in onResume and read in onPause to measure how long the tab stayed visible.
     */
    private var pageEnterTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The argument must be applied here, before onViewCreated binds the type and branches on
        // it.
        arguments?.getString(ARGS_KEY)?.let { type ->
            itemType = type
        }
        _binding = SearchResultListFragmentBinding.inflate(inflater, container, false)
        binding.lvResultLoading.setCustomEmptyView(R.layout.search_sub_empty)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scroll state is saved before _binding is cleared, because binding throws once it is
        // null.
        saveListState(binding.resultRecyclerView)
        LogUtils.d(TAG, "onDestroyView(), itemType: $itemType")
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onStop(), itemType: $itemType")
        val now = SystemClock.elapsedRealtime()
        val duration = now - pageEnterTime
        // Stays of 200 ms or less are dropped; for example, resuming at 1000 and pausing at 1150
        // gives 150, so nothing is reported.
        if (duration > 200) {
            val categoryName = viewModel.getCategoryName(itemType)
            EventReporter.report("stay_category") {
                it.put("page_name", "SearchResult")
                it.put("category_name", categoryName)
                it.put("duration", duration)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated(), itemType: $itemType")
        binding.viewModel = viewModel
        binding.type = itemType
        binding.lifecycleOwner = viewLifecycleOwner
        // The adapter is created before the type switch so the follow observer can capture it and
        // refresh single rows.
        val adapter = ResultAdapter(viewModel) { item ->
            handleItemClick(item)
        }
        // Types not listed here get no layout manager from this block.
        when (itemType) {
            ItemType.LIVE.itemType, ItemType.DOUYIN.itemType -> {
                binding.resultRecyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
            }
            ItemType.MUSIC.itemType,
            ItemType.ALBUM.itemType,
            ItemType.POI.itemType -> {
                binding.resultRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            }
            ItemType.USER_DOUYIN.itemType, ItemType.USER_TOUTIAO.itemType -> {
                // observe follow event
                GlobalData.followEvent.observe(viewLifecycleOwner) { event ->
                    val id = event.contentId
                    // Follow events map to numeric statuses: following is 1, friend is 2, pending
                    // is 4, and any other event is 0. The view model then reports which row
                    // position to redraw.
                    val status = when (event) {
                        UgcEvent.FOLLOWING -> 1
                        UgcEvent.FRIEND -> 2
                        UgcEvent.PENDING -> 4
                        else -> 0
                    }
                    viewModel.onFollowStateChanged(id, status) { pos ->
                        adapter.notifyItemChanged(pos)
                    }
                }
            }
        }
        binding.resultRecyclerView.adapter = adapter
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more is ignored while the shared state is 0, the state that shows the loading
            // view.
            if (viewModel.loadState.value != 0) {
                viewModel.loadSearchResult(itemType, true)
            }
        }
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // State 0 hides the keyboard, shows the loader and hides the list.
                0 -> {
                    hideSoftInputWindow(requireActivity())
                    binding.lvResultLoading.showLoading()
                    binding.refreshLayout.visibility = View.GONE
                }
                // States 2 to 5 all end loading. An empty or null result list shows the empty view
                // and turns off load-more.
                2, 3, 4, 5 -> {
                    binding.lvResultLoading.hide()
                    val resultList = viewModel.resultList.value
                    if (resultList.isNullOrEmpty()) {
                        binding.lvResultLoading.showEmpty()
                        binding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        // The load-more event is sent only for state 2, only when the list was
                        // already visible, so the first load is excluded, and only when this tab
                        // is the current one, since every tab receives the shared state.
                        if (state == 2 && binding.refreshLayout.visibility == View.VISIBLE &&
                            itemType == viewModel.currentType.value) {
                            reportLoadingEvent()
                        }
                        binding.refreshLayout.visibility = View.VISIBLE
                        binding.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }
        }
        // This emits for every tab, and restoreListState ignores tabs other than this fragment's
        // own.
        viewModel.restoreListState.observe(viewLifecycleOwner) { tabInfo ->
            restoreListState(binding.resultRecyclerView, tabInfo)
        }
    }

    private fun handleItemClick(item: ResultItem) {
        LogUtils.d(TAG, "handleItemClick, type: ${item.type}, schema: ${item.schema}")
        // Routing is by item type: Douyin-style items open a schema intent, albums and generic
        // media use deep links, and users, live rooms and POIs use nav actions or an activity.
        when (item.itemType) {
            ItemType.DOUYIN.itemType,
            ItemType.MUSIC.itemType,
            ItemType.USER_DOUYIN.itemType -> {
                launchDouYin(requireContext(), item.schema)
                reportRedirectDouyin(item.id)
            }
            ItemType.ALBUM.itemType -> {
                findNavController().deepLinkNavigateTo(DeepLinkDestination.SearchAlbumId(
                    item.id, item.source, JSONObject().apply {
                        put("albumName", item.title)
                        put("page_name", "AudioFeeder")
                        put("category_name", "AlbumSearch")
                        put("enter_from", "click_search")
                    }.toString()
                ))
            }
            ItemType.USER_TOUTIAO.itemType -> {
                findNavController().navigate(
                    R.id.action_global_author_flow,
                    bundleOf(
                        "user_id" to item.userId,
                        "enter_from_page" to "SearchResult"
                    )
                )
            }
            ItemType.LIVE.itemType -> {
                // This assumes LIVE items are DouyinLiveData; any other class throws
                // ClassCastException here.
                startActivity("byted://deeplink/live?room_id=${(item as DouyinLiveData).roomId}")
            }
            ItemType.POI.itemType -> {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalPoiDetailFlow((item as PoiSearchItem).poiId)
                )
            }
            else -> {
                // Any type string containing "audio" counts as audio. Every other string,
                // including an empty one, counts as video, which also selects the page and
                // category names below.
                val mediaType = when {
                    item.type.contains("audio") -> "audio"
                    else -> "video"
                }
                findNavController().deepLinkNavigateTo(DeepLinkDestination.SearchItem(
                    item.id, item.source, mediaType, JSONObject().apply {
                        put("page_name", if (mediaType == "video") "XiguaImmerseFeeder" else "AudioFeeder")
                        put("category_name", if (mediaType == "video") "XiguaSearch" else "AudioSearch")
                        put("enter_from", "click_search")
                    }.toString()
                ))
            }
        }
    }

    /**
     * A null or empty schema does nothing. The intent is limited to this app's own package and
     * started in a new task. If no activity matches, the error is only logged.
     */
    private fun launchDouYin(context: Context, schema: String?) {
        schema?.let { sch ->
            if (sch.isNotEmpty()) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(sch)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        `package` = context.packageName
                    })
                } catch (e: ActivityNotFoundException) {
                    LogUtils.e("SearchViewModel", "search item schema error, schema: $sch")
                }
            }
        }
    }

    private fun reportLoadingEvent() {
        val categoryName = viewModel.getCategoryName(itemType)
        // The category name maps to the media type reported with the event: music, album and audio
        // searches are audio, both user searches are user, and everything else is video.
        val mediaType = when (categoryName) {
            "DouyinMusicSearch", "AlbumSearch", "AudioSearch" -> "audio"
            "ToutiaoUserSearch", "DouyinUserSearch" -> "user"
            else -> "video"
        }
        EventReporter.report("page_loadmore") {
            it.put("page_name", "SearchResult")
            it.put("category_name", categoryName)
            it.put("media_type", mediaType)
            it.put("type", "list_loadmore")
        }
    }

    private fun reportRedirectDouyin(itemId: String) {
        EventReporter.report("redirect_douyin") {
            it.put("enter_from", "click_search")
            it.put("group_id", itemId)
            it.put("category_name", "DouyinSearch")
            it.put("page_name", "SearchResult")
        }
    }

    /**
     * The layout manager's state is stored on the view model's Tab so it outlives this view.
     * Nothing is saved if no tab matches itemType or there is no layout manager.
     */
    private fun saveListState(view: RecyclerView) {
        viewModel.getTab(itemType)?.let { tab ->
            view.layoutManager?.let { lm ->
                tab.state = lm.onSaveInstanceState()
            }
        }
    }

    /**
     * Does nothing when the RecyclerView has no layout manager.
     */
    private fun restoreListState(view: RecyclerView, tab: Tab) {
        view.layoutManager?.run {
            // only restore the state of this fragment's own tab
            if (itemType == tab.type) {
                onRestoreInstanceState(tab.state)
            }
        }
    }
}
