/*
 * Shows the info panel over the player: the current media title, the collection name, the
 * countdown to the feed, and buttons for more actions, immersive mode and the album. Player state
 * comes from a PlayViewModel scoped to this fragment, dislike replies come from InfoViewModel, and
 * countdown and card-click events come from a HomeViewModel shared across the home navigation
 * flow. The views exist only between onCreateView and onDestroyView, and the binding getter throws
 * outside that window. The voice orders "FULL_SCREEN" and "DISLIKE" are registered in onResume and
 * removed in onPause.
 */
package com.bytedance.auto.lite20.main.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.player.component.clickWithDebounce
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.config.FeedConfig
import com.bytedance.auto.lite20.main.databinding.HomeFragmentInfoBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.navigation.findRootNavController
import com.bytedance.auto.lite20.navigation.navGraphViewModels
import com.bytedance.auto.lite20.uishell.data.MediaSource
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.data.mediaSource
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class InfoFragment : BaseFragment() {
    companion object {
        private const val TAG = "InfoFragment"
    }

    private val vm: InfoViewModel by viewModels()

    /**
     * Scoped to the navigation_home_flow graph on the root controller, so it is shared with the
     * other destinations of that graph while the graph is on the back stack.
     */
    private val vmHome: HomeViewModel by navGraphViewModels({ findRootNavController() }, R.id.navigation_home_flow)

    /**
     * Scoped to this fragment instance, so each new instance gets its own player state.
     */
    internal val vmPlayer: PlayViewModel by viewModels()

    private var _binding: HomeFragmentInfoBinding? = null

    /**
     * Keeps the last popup so it can be cleared before the next one is created.
     */
    private var feedConfig: FeedConfig? = null

    /**
     * Needs a created view, because the result is observed on viewLifecycleOwner. The toast shows
     * only when removeItem reports a removal, so a reply for media already gone from the list
     * stays silent.
     */
    internal fun doUninteresting() {
        val media = vmPlayer.media ?: return // 没有需要删除的，直接返回
        vm.uninteresting(media).observe(viewLifecycleOwner) { dislike ->
            if (vmPlayer.removeItem(media)) {
                ToastUtils.show(dislike.tips, context)
            }
        }
    }


    /**
     * Resolved from the activity's nav_host_fragment on first use and cached. This is a different
     * controller from the root one used to scope vmHome.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
    }

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView.
     */
    private val binding: HomeFragmentInfoBinding
        get() = _binding!!

    private fun initView() {
        // 更多
        binding.ivHomeInfoMore.clickWithDebounce {
            feedConfig?.clear()
            feedConfig = FeedConfig()
            // The callback index picks the action: 1 refreshes the play list, 2 dislikes the
            // current media, and any other index is ignored.
            feedConfig?.show(
                requireActivity(),
                binding.ivHomeInfoMore,
            ) { index ->
                when(index) {
                    1 -> {  // 换一组
                        //实际是换一组操作
                        vmPlayer.refreshPlayList()

                    }
                    2 -> { // 不感兴趣
                        // The player is released before the dislike request reads vmPlayer.media.
                        vmPlayer.release()
                        doUninteresting()
                    }
                }
            }
        }

        // 半屏 -> 沉浸
        binding.ivHomeInfoImmerse.clickWithDebounce {
            navigation2Immerse()
        }
        // 合辑名
        binding.homeAlbumView.clickWithDebounce {
            val collectionId = vmPlayer.media?.collectionId
            // A null or empty collection id opens the play list flow. Otherwise the album flow
            // opens with the album name, the source (an empty string when null), the id and 0.
            if (!collectionId.isNullOrEmpty()) {
                navController.navigate(
                    MainNavGraphDirections.actionGlobalAlbumFlow(
                        binding.homeAlbumView.getAlbumName(),
                        vmPlayer.media?.source ?: "",
                        collectionId,
                        0
                    )
                )
            } else {
                navController.navigate(
                    MainNavGraphDirections.actionGlobalPlayListFlow()
                )
            }
        }
        // The replay button on the error view restarts playback.
        binding.pevHomeInfo.onReplayOrder = {
            vmPlayer.replay()
        }
        // Limits the album label to 8 ems.
        binding.homeAlbumView.setMaxEms(8)
    }

    /**
     * Does nothing when there is no current media. Douyin media leaves through a deep link that
     * carries the item id and the play position. Other media opens the feed video page only when
     * the feed is playing a video, and the play list for its media type in every other case.
     */
    private fun navigation2Immerse() {
        vmPlayer.media?.apply {
            if (mediaSource == MediaSource.DOUYIN) {
                startActivity(
                    "byted://deeplink/aweme?page=main&item_id=$itemId", bundleOf(
                        "play_progress" to vmPlayer.position.value,
                        "aid" to itemId
                    )
                )
                return
            }
            // A null isPlayingFeed counts as false.
            if (vmPlayer.isPlayingFeed.value == true && getMediaType() == MediaType.VIDEO) {
                navController.deepLinkNavigateTo(DeepLinkDestination.HomePlayFeedVideo())
            } else {
                navController.deepLinkNavigateTo(DeepLinkDestination.HomePlayList(mediaType))
            }
        }
    }

    private fun observe() {
        vmPlayer.position.observe(viewLifecycleOwner) {
            binding
        }

        vmPlayer.mediaLiveData.observe(viewLifecycleOwner) {
            binding.tvHomeInfoTitle.text = it.title
        }

        vmPlayer.listUpdate.observe(viewLifecycleOwner) {
            // Reads the collection name again on every list update.
            binding.collectionName = vmPlayer.repo.name
        }

        // Merges the scroll state and the error flag. With isError true, the info area is hidden
        // and the error view is shown whatever the scroll state. With isError false and
        // SCROLL_STATE_DRAGGING, both are hidden. Missing values count as no error and
        // SCROLL_STATE_IDLE.
        val tipsObserver = MediatorLiveData<Boolean>()
        tipsObserver.apply {
            // 出错时显示错误页；否则仅在 ViewPager 静止时显示信息区
            val updateInfoVisibility: (Int, Boolean) -> Unit = { scrollState, isError ->
                if (isError) {
                    binding.clInfo.visibility = View.INVISIBLE
                    binding.pevHomeInfo.visibility = View.VISIBLE
                } else {
                    binding.clInfo.visibility =
                        if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    binding.pevHomeInfo.visibility = View.INVISIBLE
                }
            }
            addSource(vmPlayer.viewPagerScrollState) {
                updateInfoVisibility(it, vmPlayer.isOnError.value ?: false)
            }
            addSource(vmPlayer.isOnError) {
                updateInfoVisibility(
                    vmPlayer.viewPagerScrollState.value ?: ViewPager2.SCROLL_STATE_IDLE,
                    it
                )
            }
        }
        // A MediatorLiveData only listens to its sources while it has an active observer, so this
        // observation keeps the visibility updates running even though the lambda is empty.
        tipsObserver.observe(viewLifecycleOwner) {
            binding
        }

        // 倒计时
        vmHome.countDown.observe(viewLifecycleOwner) { countDown ->
            if (countDown > 0) {
                // Only positive counts show the label. Zero or negative values leave it unchanged.
                binding.tvHomeInfoCountDownToFeed.visibility = View.VISIBLE
                binding.tvHomeInfoCountDownToFeed.text =
                    requireContext().resources.getString(R.string.home_count_down_to_feed, countDown)
            }
        }
        // Unsticky, so a click made before this view existed does not fire again. The label shows
        // the start text, then hides after 1500 ms.
        vmHome.currentClickCard.observeUnSticky(viewLifecycleOwner) {
            binding.tvHomeInfoCountDownToFeed.apply {
                setText(R.string.home_feed_begin)
                postDelayed({
                    try {
                        visibility = View.INVISIBLE
                    } catch (e: Throwable) {
                    }
                }, 1500)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the root view to the container.
        _binding = HomeFragmentInfoBinding.inflate(inflater, container, false)

        // Lets LiveData used in layout expressions update with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vmPlayer = vmPlayer
        binding.vmHome = vmHome

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy, so the fragment does not keep it alive.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registrations made in onResume, so voice orders cannot act on a fragment that
        // is not resumed.
        VoiceTriggerManager.resetOrdersMap("FULL_SCREEN")
        VoiceTriggerManager.resetOrdersMap("DISLIKE")
    }

    override fun onResume() {
        super.onResume()
        VoiceTriggerManager.putOrders(
            "FULL_SCREEN",
            ::navigation2Immerse
        )
        VoiceTriggerManager.putOrders(
            "DISLIKE",
            ::doUninteresting
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handlers are set up before the observers start filling the views.
        initView()
        observe()
    }

}
