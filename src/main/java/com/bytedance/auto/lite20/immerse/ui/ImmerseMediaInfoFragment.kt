/*
 * Shows the author and interaction panel of the immersive media page for whichever media the
 * player's ViewModel currently reports. When media arrives and the flow ViewModel has applied its
 * repository, an item ViewModel keyed by that media is taken from the immersive graph's back stack
 * entry. It is then bound to the layout and the author avatar is loaded. Avatar, name, follow,
 * like and collection clicks all go through that item ViewModel, so they do nothing until the
 * first media has been bound. A detail child fragment, chosen by the motor-guide flag, is added
 * once into its container.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.player.component.clickWithDebounce
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseMediaInfoFragmentBinding
import com.bytedance.auto.lite20.immerse.util.drawViewToBitmap
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModelFactory
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.data.key
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImmerseMediaInfoFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: ImmerseMediaInfoFragmentBinding? = null

    private val vmPlayer by viewModels<PlayViewModel>()

    /**
     * Null until the first accepted media emission, and replaced on each later one; click handlers
     * read it at click time.
     */
    internal var vmItem: ImmerseItemViewModel? = null

    /**
     * Scoped to the immerse navigation graph, so page name, category and the motor-guide flag are
     * shared by every destination in that flow.
     */
    val vm by navGraphViewModels<ImmerseViewModel>(R.id.navigation_immerse_flow)

    private val binding get() = _binding!!
    /**
     * Built once, on first read, from the item bound at that moment. An empty category is sent as
     * "Null". A video item stores its id under "group_id", and any other media type under
     * "audio_id".
     */
    internal val extraMap by lazy {
        hashMapOf<String, Any?>().apply {
            put("page_name", vm.pageName)
            put("category_name", vm.categoryStr.takeIf {
                !TextUtils.isEmpty(
                    it
                )
            } ?: "Null")
            vmItem?.getItemModel()?.let {
                val mediaType = it.getMediaType()
                val mediaId = if (mediaType === MediaType.VIDEO) {
                    "group_id"
                } else {
                    "audio_id"
                }
                put(mediaId, it.itemId)
                put("source", it.source)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ImmerseMediaInfoFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@ImmerseMediaInfoFragment.viewLifecycleOwner
        }
        // Checking the container first stops a recreated view from adding a second detail fragment
        // on top of one the child fragment manager has restored.
        if (childFragmentManager.findFragmentById(R.id.media_detail_fragment) == null) childFragmentManager.commit {
            if (vm.isMotorGuide) {
                add(R.id.media_detail_fragment, ImmerseMediaDetailMotorFragment())
            } else {
                add(R.id.media_detail_fragment, ImmerseMediaDetailVideoFragment())
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns without navigating when there is no item, no author or an empty user id. A follow
     * status of 0 is passed as 0, and any other value as 1. The caller's block adds its own
     * entries to the bundle before navigation.
     */
    private fun checkAuthorDetailPage(block: (Bundle) -> Unit) {
        val authorInfo = vmItem?.getItemModel()?.authorInfo ?: return
        authorInfo.userId.takeIf { !TextUtils.isEmpty(it) } ?: return
        findNavController().safeNavigate(
            R.id.action_global_author_flow,
            bundleOf(
                "user_id" to authorInfo.userId,
                "is_follow" to (if (authorInfo.followStatus == 0) 0 else 1),
                "author_name" to authorInfo.name
            ).apply(block)
        )
    }

    private fun go2AuthorDetail() {
        // In the motor-guide flow, avatar and name clicks do nothing.
        if (vm.isMotorGuide) {
            return
        }
        onAvatarClick()
    }

    private fun initListener() {
        binding.run {
            immerseAuthorAvatar.clickWithDebounce { go2AuthorDetail() }
            immerseAuthorName.clickWithDebounce { go2AuthorDetail() }

            tvAuthorSee.clickWithDebounce {
                vmItem?.doFollow(
                    this@ImmerseMediaInfoFragment.vm.pageName,
                    this@ImmerseMediaInfoFragment.vm.categoryStr.takeIf { !TextUtils.isEmpty(it) }
                        ?: "Null"
                )
            }

            immerseLikeLayout.clickWithDebounce {
                vmItem ?: return@clickWithDebounce
                // Clicks stay disabled until the callback passed to like runs, so repeated taps
                // cannot start overlapping requests.
                immerseLikeLayout.isClickable = false
                vmItem?.like(
                    extraMap
                ) {
                    immerseLikeLayout.isClickable = true
                }
            }
            immerseCollectionLayout.clickWithDebounce {
                vmItem ?: return@clickWithDebounce
                // Same guard as for like: the layout is re-enabled only by the collection
                // callback.
                immerseCollectionLayout.isClickable = false
                vmItem?.collection(
                    extraMap
                ) {
                    immerseCollectionLayout.isClickable = true
                }
            }
        }
    }

    private fun initView() {
        // Before any item is bound, the URL is null. The default head drawable is used both as the
        // placeholder and when loading fails.
        Glide.with(this)
            .asBitmap()
            .load(vmItem?.getItemModel()?.authorInfo?.avatarUrl)
            .error(R.drawable.ic_user_head_def)
            .placeholder(R.drawable.ic_user_head_def)
            .apply(circleCropOptions)
            .into(binding.immerseAuthorAvatar)
    }

    private fun onAvatarClick() {
        // 头像预处理获取
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // only a small avatar bitmap is handed to the author page
            val bitmap =
                binding.immerseAuthorAvatar.drawViewToBitmap()?.let { if (it.width > 100 || it.height > 100)null else it }
            checkAuthorDetailPage {
                it.putString("source", "audio_play")
                it.putParcelable("avatar_icon", bitmap)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmPlayer.mediaLiveData.observe(viewLifecycleOwner) {
            // Emissions that arrive before the repository is applied are only logged, and vmItem
            // stays as it was.
            if (!vm.hasApplyRepo) {
                LogUtils.d(TAG, "currentSnapshotKey return vmItem ${vmPlayer.media?.title}")
                return@observe
            }
            val backStackEntry = findNavController().getBackStackEntry(R.id.navigation_immerse_flow)
            // Keying by the media key on the graph's back stack entry gives one item ViewModel per
            // media. It is reused if the same media comes back while the flow is alive.
            vmItem = ViewModelProvider(backStackEntry, ImmerseItemViewModelFactory(it))
                .get(it.key(), ImmerseItemViewModel::class.java)
            LogUtils.d(TAG, "currentSnapshotKey factory vmItem ${vmItem} title ${it.title}")
            binding.vm = vmItem
            initView()
        }
        // Registered once, before any media is bound, because every handler checks vmItem when it
        // fires.
        initListener()
    }

    companion object {
        const val TAG = "ImmerseMediaInfoFragment"
    }
}
