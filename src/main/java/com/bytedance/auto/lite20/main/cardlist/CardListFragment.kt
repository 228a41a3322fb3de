/*
 * Shows a horizontally scrolling grid of suggestion cards and turns a clicked card into playback
 * or navigation. Cards come from CardListModel and pass through a MediatorLiveData that also fires
 * on the player's list updates, so the adapter gets the list again when the player changes. Load
 * status drives the loading and error view, whose retry reloads the cards. Clicks are read from a
 * HomeViewModel scoped to the home flow back stack entry, so that click state is shared with
 * anything else scoped to that entry. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.bytedance.auto.lite20.main.cardlist

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ext.toParamsMap
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.common.ItemDecorationHorizontalScroll
import com.bytedance.auto.lite20.main.databinding.HomeFragmentCardListBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.navigation.findRootNavController
import com.bytedance.auto.lite20.uishell.business.FeedRepo
import com.bytedance.auto.lite20.uishell.business.PlayListRepo
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool

class CardListFragment : BaseFragment() {
    /**
     * Resolved on first use from the parent fragment, so it must be read while this fragment is
     * attached to a parent.
     */
    private val navOuter by lazy {
        NavHostFragment.findNavController(requireParentFragment())
    }
    private var _binding: HomeFragmentCardListBinding? = null //限定在 onCreateView 和 onDestroyView 之间使用
    private val binding get() = _binding!!

    private val vm by viewModels<CardListModel>()
    /**
     * getBackStackEntry throws if navigation_home_flow is not on the root back stack when vmHome
     * is first accessed.
     */
    private val backStackEntry by lazy {
        findRootNavController().getBackStackEntry(R.id.navigation_home_flow)
    }
    private val vmHome by viewModels<HomeViewModel>({ backStackEntry }, factoryProducer = {
        backStackEntry.defaultViewModelProviderFactory
    })
    private val vmPlayer by viewModels<PlayViewModel>()

    /**
     * The adapter and layout manager outlive the view, so the same instances are reattached each
     * time the view is recreated.
     */
    private val cardAdapter by lazy { CardListAdapter(vmHome, vmPlayer) }
    private val cardLayoutManager by lazy {
        // With HORIZONTAL orientation the 12 spans are rows, so an item whose span size is 6 fills
        // half the height of a column and 12 fills it all.
        GridLayoutManager(context, 12, RecyclerView.HORIZONTAL, false).apply {
            spanSizeLookup = cardAdapter.gridSpanSizeLookup
        }
    }
    private val itemDecorationPx by lazy {
        requireContext().resources.getDimensionPixelSize(R.dimen.home_category_item_divider)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments may be null, in which case the model gets no params.
        arguments?.let { vm.setParams(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentCardListBinding.inflate(inflater, container, false)
        return binding.apply {
            vm = this@CardListFragment.vm
            // Tying the binding to the view lifecycle stops its LiveData expressions from updating
            // once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter and layout manager so they do not keep the destroyed
        // RecyclerView referenced.
        binding.rvHomeCategorySub.layoutManager = null
        binding.rvHomeCategorySub.adapter = null
        _binding = null
    }

    private fun initView() {
        binding.rvHomeCategorySub.apply {
            setHasFixedSize(true)
            addItemDecoration(ItemDecorationHorizontalScroll(itemDecorationPx))
            layoutManager = cardLayoutManager
            adapter = cardAdapter
            // No animations run when the list is resubmitted after a player update.
            itemAnimator = null
        }
        binding.lsvHomeSubCategory.onErrorRetryListener = { vm.loadCard() }
    }

    private fun observe() {
        // Both sources post into one stream, so the adapter has a single place where it receives
        // lists.
        val mediator = MediatorLiveData<List<SuggestCard>>()
        mediator.addSource(vm.cards) {
            mediator.postValue(it)
        }
        // Re-post a copy of the current cards whenever the player's list changes
        mediator.addSource(vmPlayer.listUpdate) {
            // If cards has no value yet, nothing is posted. The copy is a new list instance, not
            // the reference submitted last time.
            vm.cards.value?.toMutableList()?.let { list ->
                mediator.postValue(list)
            }
        }
        mediator.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "Cards:\n$it")
            cardAdapter.submitList(it)
        }

        vm.loadStatus.observe(viewLifecycleOwner) {
            // Any other status leaves the loading view as it is.
            when (it) {
                is PageStatus.LOADING -> binding.lsvHomeSubCategory.showLoading()
                is PageStatus.SUCCESS -> binding.lsvHomeSubCategory.hide()
                is PageStatus.ERROR -> binding.lsvHomeSubCategory.showError()
                else -> {}
            }
        }


        // Feed cards reset the player with a FeedRepo. Other cards not played at home navigate:
        // PlayItems with a new repo if the player holds another playlist, otherwise HomePlayList.
        // Cards played at home reset the player only when its playlist id differs, otherwise
        // nothing happens.
        vmHome.currentClickCard.observeUnSticky(viewLifecycleOwner) { card ->
            val uri = Uri.parse(card.schema)
            // The schema's query parameters become the repo's request parameters.
            val map = uri.toParamsMap()

            if (card.isFeed) {
                vmPlayer.applyRepo("key_home", PlayParamOperation.RESET) {
                    FeedRepo(map).apply {
                        reportInfo["enter_from"] = card.reportEnterFrom
                        reportInfo["page_name"] = card.reportPageName
                        reportInfo["category_name"] = card.reportCategoryName
                    }
                }
            } else {
                if (!card.playAtHome) {
                    if (vmPlayer.repo.repoId != card.plid) {
                        val repo =
                            PlayListRepo(map, id = card.plid, name = if (card.navType == "album_audio") card.title else "").apply {
                                reportInfo["enter_from"] = card.reportEnterFrom
                                reportInfo["page_name"] = card.reportPageName
                                reportInfo["category_name"] = card.reportCategoryName
                            }
                        // The repo is registered under the same key that is handed to the
                        // destination, before navigating there.
                        RepoPool.register("home_card_repo", repo)
                        navOuter.deepLinkNavigateTo(DeepLinkDestination.PlayItems(
                            "scene_home_card", repoKey = "home_card_repo", mediaType = card.mediaType
                        ))
                    } else {
                        navOuter.deepLinkNavigateTo(DeepLinkDestination.HomePlayList(card.mediaType))
                    }
                } else {
                    if (vmPlayer.repo.repoId != card.plid) {
                        val repo =
                            PlayListRepo(map, id = card.plid, name = if (card.navType == "album_audio") card.title else "").apply {
                                reportInfo["enter_from"] = card.reportEnterFrom
                                reportInfo["page_name"] = card.reportPageName
                                reportInfo["category_name"] = card.reportCategoryName
                            }
                        // The repo is built before the call and the lambda only returns it.
                        vmPlayer.applyRepo("key_home", PlayParamOperation.RESET) { repo }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used only as the log tag for the card dump above.
         */
        private const val TAG = "SubCategoryFragment"
    }

}
