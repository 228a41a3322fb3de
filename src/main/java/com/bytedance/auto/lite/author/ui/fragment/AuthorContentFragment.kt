/*
 * Shows one tab of an author's works in a RecyclerView: video, short video or audio, chosen by the
 * "author_pos" argument. onCreate reads the arguments into the fragment-scoped MediaViewModel.
 * onViewCreated builds the adapter and layout manager for the tab, observes that tab's LiveData,
 * and reuses or creates the tab's repo, which is stored back in the view model. Every LiveData
 * update goes through updateUI, which turns a ContentHolder code into loading-view and
 * refresh-layout states. Scroll positions are kept per tab in the view model, and item clicks
 * register the repo in RepoPool before deep-link navigation.
 */
package com.bytedance.auto.lite.author.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.RequestBuilder
import com.bytedance.auto.lite.author.R
import com.bytedance.auto.lite.author.business.AuthorAudioRepo
import com.bytedance.auto.lite.author.business.AuthorBaseRepo
import com.bytedance.auto.lite.author.business.AuthorVideoRepo
import com.bytedance.auto.lite.author.data.ContentHolder
import com.bytedance.auto.lite.author.databinding.AuthorContentFragmentBinding
import com.bytedance.auto.lite.author.databinding.AuthorItemAuthorAudioBinding
import com.bytedance.auto.lite.author.databinding.AuthorItemAuthorVideoBinding
import com.bytedance.auto.lite.author.databinding.AuthorItemShortVideoBinding
import com.bytedance.auto.lite.author.ui.adapter.AuthorMediaAdapter
import com.bytedance.auto.lite.author.ui.adapter.BaseClickEvent
import com.bytedance.auto.lite.author.ui.adapter.viewholder.AudioViewHolder
import com.bytedance.auto.lite.author.ui.adapter.viewholder.ShortVideoViewHolder
import com.bytedance.auto.lite.author.ui.adapter.viewholder.VideoViewHolder
import com.bytedance.auto.lite.author.ui.vm.MediaViewModel
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.glide.GlideRequestProvider
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.cube.launch.applog.EventReporter
import androidx.collection.ArrayMap

/**
 * Implements BaseClickEvent so the adapter's view holders can route item clicks back to onClick.
 */
class AuthorContentFragment : BaseFragment(), BaseClickEvent {

    private val authorContentViewModel: MediaViewModel by viewModels()

    /**
     * 0 is video, 1 short video and 2 audio; any other value leaves the adapter and repo null.
     */
    private var authorMediaType: Int = 0
    private var authorAdapter: AuthorMediaAdapter<out ViewDataBinding>? = null

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: AuthorContentFragmentBinding? = null
    private val binding: AuthorContentFragmentBinding get() = _binding!!

    /**
     * Looked up again on every access from the current tab type, and a null result passes through
     * the nullable cast.
     */
    private val currentRepo: AuthorBaseRepo?
        get() = authorContentViewModel.whichRepo(authorMediaType) as AuthorBaseRepo?

    internal var glideInstance: RequestManager? = null
    /**
     * Set by onViewCreated per tab and sent as category_name in click and load-more reports; empty
     * before then.
     */
    private var authorMediaName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle falls back to 0 for both user id and tab type. The user id comes
        // as a String from the author flow's callers, or as a Long from newInstance.
        val uid = arguments?.get("user_id")?.toString()?.toLongOrNull() ?: 0L
        // onViewCreated parses the same argument again and resets tab state only when the view
        // model's id no longer matches it.
        authorContentViewModel.userID = uid
        // A missing key gives 0, so the video tab is the default.
        authorMediaType = arguments?.getInt("author_pos", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager adds the returned root itself.
        _binding = AuthorContentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because removeRvScrollListener reads binding.
        removeRvScrollListener()
        // Dropping the adapter here means the next onViewCreated builds a new one tied to the new
        // view lifecycle owner.
        binding.authorRecycler.adapter = null
        authorAdapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uid = arguments?.get("user_id")?.toString()?.toLongOrNull() ?: 0L
        LogUtils.d(
            TAG, "onCreateView " + this + " params UID :" + uid
                    + " and viewModel uid : " + authorContentViewModel.userID
        )
        glideInstance = KGlide.with(this)
        // A different author clears the saved scroll offsets and the cached repos, so the old
        // author's list is never shown for the new id.
        if (authorContentViewModel.userID != uid) {
            // uid is different
            authorContentViewModel.scrolls.clear()
            authorContentViewModel.resetRepo()
            authorContentViewModel.userID = uid
        }

        // glideInstance is read on each request, so view holders always get a new asDrawable
        // builder from the current request manager.
        val glideRequestProvider = object :
            GlideRequestProvider {
            override val glideRequest: RequestBuilder<*>
                get() = glideInstance!!.asDrawable()
        }

        // Only the short-video tab sets this, to add padding between grid cells.
        var decoration: ShortVideoViewHolder.ViewPaddingDecoration? = null
        // Each branch picks the item layout and holder, reuses the view model's repo for that slot
        // or creates an empty one and stores it with setRepoTo under the same index, then sets the
        // layout manager, observer and empty tip. For example, tab 1 with no shortRepo creates an
        // AuthorVideoRepo flagged true and stores it in slot 1.
        val baseRepo: AuthorBaseRepo? = when (authorMediaType) {
            0 -> {
                authorMediaName = "author_video"
                authorAdapter = AuthorMediaAdapter<AuthorItemAuthorVideoBinding>(
                    viewLifecycleOwner,
                    this,
                    R.layout.author_item_author_video
                ) { it, event ->
                    VideoViewHolder(it, event) { glideRequestProvider }
                }
                val repo = authorContentViewModel.videoRepo
                    ?: AuthorVideoRepo(ArrayMap(), emptyList(), authorContentViewModel.userID.toString(), false)
                        .also {
                            authorContentViewModel.setRepoTo(it, 0)
                        }
                observeVideoViewModel()
                binding.authorContentLoading.setDefaultEmptyTip(R.string.author_empty_video)
                repo
            }
            1 -> {
                authorMediaName = "author_short_video"
                // Division binds first, so only the holder padding is halved: a margin of 40px and
                // a padding of 20px give 40 - 10 = 30px.
                val marginPx =
                    resources.getDimensionPixelSize(R.dimen.author_content_horizontal_margin) - resources.getDimensionPixelSize(
                        R.dimen.author_content_shortvideo_holder_padding_horizon
                    ) / 2
                val params = binding.authorContentLoading.layoutParams
                // The margins are applied only when the loading view's parent is a
                // ConstraintLayout.
                if (params is ConstraintLayout.LayoutParams) {
                    params.setMargins(marginPx, 0, marginPx, 0)
                    binding.authorContentLoading.layoutParams = params
                }
                authorAdapter = AuthorMediaAdapter<AuthorItemShortVideoBinding>(
                    viewLifecycleOwner,
                    this,
                    R.layout.author_item_short_video
                ) { it, event ->
                    ShortVideoViewHolder(it, event) { glideRequestProvider }
                }
                val repo = authorContentViewModel.shortRepo
                    ?: AuthorVideoRepo(ArrayMap(), emptyList(), authorContentViewModel.userID.toString(), true)
                        .also { authorContentViewModel.setRepoTo(it, 1) }
                decoration = ShortVideoViewHolder.ViewPaddingDecoration(requireContext())
                observeShortVideoViewModel()
                binding.authorContentLoading.setDefaultEmptyTip(R.string.author_empty_short_video)
                repo
            }
            2 -> {
                authorMediaName = "author_audio"
                authorAdapter = AuthorMediaAdapter<AuthorItemAuthorAudioBinding>(
                    viewLifecycleOwner,
                    this,
                    R.layout.author_item_author_audio
                ) { it, event ->
                    AudioViewHolder(it, event) { glideRequestProvider }
                }
                val repo = authorContentViewModel.audioRepo
                    ?: AuthorAudioRepo(ArrayMap(), emptyList(), authorContentViewModel.userID.toString())
                        .also { authorContentViewModel.setRepoTo(it, 2) }
                observeAudioViewModel()
                binding.authorContentLoading.setDefaultEmptyTip(R.string.author_empty_audio)
                repo
            }
            else -> null
        }

        binding.authorRecycler.adapter = authorAdapter
        if (decoration != null) {
            binding.authorRecycler.addItemDecoration(decoration)
        }

        // mPortrait comes from BaseFragment; only landscape gets the card background behind the
        // loading view.
        if (!mPortrait) {
            binding.authorContentLoading.setLoadingBackgroundColor(R.color.color_author_cardview_bg_color)
        }

        // An empty repo shows the loader and asks for the first page, and the result arrives
        // through the LiveData observer. A filled repo is shown again with code 1, and the saved
        // scroll is restored once the list diff has been applied.
        if (baseRepo != null) {
            if (baseRepo.fetchTotalList().isEmpty()) {
                binding.authorContentLoading.showLoading()
                baseRepo.loadMediaData(true) {}
            } else {
                val more = baseRepo.hasMore()
                updateUI(ContentHolder(more, 1, authorMediaType)) {
                    scrollToSavedPosition(authorMediaType)
                }
            }
            // The repo gets the view model and is registered under its key name, so other screens
            // can look it up by that key.
            baseRepo.viewModel = authorContentViewModel
            RepoPool.register(baseRepo.getKeyName(), baseRepo)
        }
        setRefreshListener()
        addRvScrollListener()
    }

    /**
     * Clicks whose position lies outside the adapter's current list are ignored.
     */
    override fun onClick(position: Int, subPosition: Int, data: FeedItemModel) {
        val currentList = authorAdapter?.currentList ?: return
        if (position >= currentList.size || position < 0) return
        currentRepo?.apply {
            val repoKeyName = getKeyName()
            LogUtils.d(TAG, "setItemClick to navigate $repoKeyName with index : $position & the data is : $data")
            reportInfo["enter_from"] = "click_pgc"
            reportInfo["category_name"] = authorMediaName
            // Repo media type 0 maps to the video feeder and 2 to the audio feeder; any other
            // value is reported as "Null".
            reportInfo["page_name"] = when (getRepoMediaType()) {
                0 -> "XiguaImmerseFeeder"
                2 -> "AudioFeeder"
                else -> "Null"
            }
            // Registered again just before navigating, so the destination finds this repo under
            // the key it receives.
            RepoPool.register(repoKeyName, this)
            this@AuthorContentFragment.findNavController().deepLinkNavigateTo(
                DeepLinkDestination.AuthorWorks(
                    repoKeyName,
                    position,
                    data.mediaType
                )
            )
        }
    }

    private fun observeVideoViewModel() {
        binding.authorRecycler.layoutManager = LinearLayoutManager(activity)
        authorContentViewModel.videoLiveData.observe(viewLifecycleOwner) {
            updateUI(it)
        }
    }

    private fun observeAudioViewModel() {
        binding.authorRecycler.layoutManager = LinearLayoutManager(activity)
        authorContentViewModel.audioLiveData.observe(viewLifecycleOwner) {
            updateUI(it)
        }
    }

    private fun observeShortVideoViewModel() {
        // The grid has 4 columns in landscape and 3 in portrait.
        binding.authorRecycler.layoutManager = GridLayoutManager(activity, gridSize)
        authorContentViewModel.shortVideoLiveData.observe(viewLifecycleOwner) {
            updateUI(it)
        }
    }

    /**
     * Lazy, so the orientation is read once, on first use in onViewCreated, and the value is then
     * kept for this fragment instance.
     */
    private val gridSize: Int by lazy {
        if (!mPortrait) {
            4
        } else {
            3
        }
    }

    /**
     * scrolls holds (position, pixel offset) pairs keyed by tab. GridLayoutManager extends
     * LinearLayoutManager, so the short-video grid is restored too, and a tab with no entry does
     * not scroll.
     */
    private fun scrollToSavedPosition(type: Int) {
        authorContentViewModel.scrolls[type]?.apply {
            (binding.authorRecycler.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(first, second)
        }
    }

    /**
     * The callback runs only for code 1, after submitList has committed the repo's full list.
     */
    private fun updateUI(
        contentHolder: ContentHolder?,
        callback: (() -> Unit?)? = null
    ) {
        contentHolder ?: return
        // For -1 and 2, a list with items only closes the footer, failing or ending it. An empty
        // list shows the empty view instead. Code 0 ends the footer according to
        // contentHolder.more.
        when (contentHolder.code) {
            -1 -> {
                if (hasItem()) {
                    binding.authorRefreshLayout.finishLoadMore(false)
                } else {
                    binding.authorContentLoading.showEmpty()
                }
            }
            1 -> {
                binding.authorContentLoading.hide()
                currentRepo?.let {
                    // The whole accumulated list from the repo is submitted each time, not only
                    // the new page, so the adapter's diff decides what changes.
                    authorAdapter?.submitList(it.fetchTotalList()) { callback?.invoke() }
                }
                if (contentHolder.more) {
                    binding.authorRefreshLayout.finishLoadMore(true)
                } else {
                    binding.authorRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            2 -> {
                if (hasItem()) {
                    binding.authorRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.authorContentLoading.showEmpty()
                }
            }
            0 -> {
                if (hasItem()) {
                    if (contentHolder.more) {
                        binding.authorRefreshLayout.finishLoadMore(false)
                    } else {
                        binding.authorRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // Types 0 to 2 map to real string ids, which are positive, so the empty view
                    // is shown for them; an unknown type maps to 0 and shows nothing.
                    val emptyRes = when (authorMediaType) {
                        0 -> R.string.author_empty_video
                        1 -> R.string.author_empty_short_video
                        2 -> R.string.author_empty_audio
                        else -> 0
                    }
                    if (emptyRes > 0) {
                        binding.authorContentLoading.showEmpty()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Counts as empty when the adapter has not been created.
     */
    private fun hasItem(): Boolean {
        return authorAdapter?.run { itemCount > 0 } ?: false
    }

    /**
     * Tabs 0 and 1 are reported as "video" and every other tab as "audio".
     */
    private val isVideo: Boolean by lazy {
        authorMediaType in 0..1
    }

    private fun setRefreshListener() {
        binding.authorRefreshLayout.setOnLoadMoreListener {
            // The range check holds only when the adapter has at least one item. With 0 items, -1
            // falls outside 0 until 0, so the footer is closed without loading.
            if (authorAdapter!!.itemCount - 1 in 0 until authorAdapter!!.itemCount) {
                currentRepo?.loadMediaData((authorAdapter?.itemCount ?: 0) == 0)
                reportLoadMore()
            } else {
                binding.authorRefreshLayout.finishLoadMore(true)
            }
        }
    }

    private fun addRvScrollListener() {
        binding.authorRecycler.addOnScrollListener(onScrollListener)
    }

    private fun removeRvScrollListener() {
        binding.authorRecycler.removeOnScrollListener(onScrollListener)
    }

    /**
     * Records the first attached child's adapter position and its top in pixels for the current
     * tab, for example markScroll(type, 5, -120). scrollToSavedPosition later turns such a pair
     * into scrollToPositionWithOffset(5, -120).
     */
    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reads binding rather than the recyclerView parameter, which works because
                // onDestroyView removes this listener before binding is cleared.
                val linearLayoutManager = binding.authorRecycler.layoutManager

                if (linearLayoutManager is LinearLayoutManager) {
                    val firstChild = linearLayoutManager.getChildAt(0)
                    if (firstChild != null) {
                        val firstChildPosition =
                            linearLayoutManager.getPosition(firstChild)
                        val marginTop = firstChild.top
                        authorContentViewModel.markScroll(
                            authorMediaType, firstChildPosition, marginTop
                        )
                    }
                }
            }
        }

    private fun reportLoadMore() {
        // Each load-more request sends one page_loadmore event tagged with the author page and the
        // current tab.
        EventReporter.report("page_loadmore") {
            it.put("page_name", "AuthorHome")
            it.put("category_name", authorMediaName)
            it.put("media_type", if (isVideo) "video" else "audio")
            it.put("type", "list_loadmore")
        }
    }

    companion object {
        const val TAG = "AuthorContentFragment"

        /**
         * uid is stored as a Long, and onCreate parses it back through toString, so it reads the
         * same as a String id.
         */
        fun newInstance(pageType: Int, uid: Long): Fragment {
            return AuthorContentFragment().apply {
                arguments = bundleOf(
                    "author_pos" to pageType,
                    "user_id" to uid
                )
            }
        }
    }
}
