/*
 * Base for a feed page bound to one position of the player list. A subclass supplies the parent
 * binding through onInflate, plus the content binding, background and play-state icon taken from
 * it. onCreateView stores the parent binding, onViewCreated caches the content binding, and
 * onDestroyView clears both, so they are usable only between those calls. Its observers blur the
 * cover into the background and show a pause icon while this page's item is the paused current
 * media.
 */
package com.bytedance.auto.lite20.main.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels

import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

abstract class MainFeedChildFragment<T : ViewDataBinding, ParentT : ViewDataBinding> :
    BaseFragment() {
    /**
     * Read from arguments on each access and throws if arguments, the key or an Int value is
     * missing.
     */
    protected val index: Int
        get() = requireArguments().get("index")!! as Int

    /**
     * Recomputed on every read; null when index is outside the play list.
     */
    protected val source: FeedItemModel?
        get() = vmPlayer.playList.getOrNull(index)

    /**
     * Compares item ids with the current media, so a null source and a null media also compare
     * equal.
     */
    protected val isSelected
        get() = source?.itemId == vmPlayer.media?.itemId

    /**
     * Read once on first use: the measured width of that view in the activity, throwing if it is
     * not found.
     */
    private val windowWidth by lazy {
        requireActivity().findViewById<View>(R.id.cv_home_feeder)!!.measuredWidth
    }

    /**
     * Scoped to this fragment by viewModels().
     */
    protected val vmPlayer by viewModels<PlayViewModel>()

    private var _bindingReal: ParentT? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    protected val parentBinding: ParentT
        get() {
            return _bindingReal!!
        }
    private var contentBindingReal: T? = null

    protected val contentBinding: T
        get() {
            return contentBindingReal!!
        }

    abstract val homeBg: ImageView

    abstract val content: T

    abstract val playStateIcon: ImageView

    @LayoutRes
    abstract fun getLayoutIndeed(): Int

    abstract fun onInflate(inflater: LayoutInflater, container: ViewGroup?): ParentT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "MainFeedItem onCreate ${source?.title}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindingIndeed = onInflate(inflater, container)
        bindingIndeed.lifecycleOwner = viewLifecycleOwner
        this._bindingReal = bindingIndeed
        return parentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentBindingReal = null
        this._bindingReal = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "home onViewCreated itemData $source this $this")
        // Cached here so that contentBinding works from this point until onDestroyView.
        contentBindingReal = content
        observe()
    }

    private fun observe() {
        vmPlayer.listUpdate.observe(viewLifecycleOwner) { playList ->
            // Only react to updates of the home playlist
            playList.takeIf { vmPlayer.isTargetPlayListSelected("key_home") }?.getOrNull(index)?.let { feedItemModel ->
                feedItemModel.coverUrl?.let {
                    // Blurs with radius 20 and the mask color, sized to COVER_WIDTH (150) before
                    // being set as the page background.
                    KGlide.with(this).load(it)
                        .transform(
                            GlideBlurTransformation(
                                requireContext(),
                                20f,
                                R.color.audio_detail_blur_mask_color
                            )
                        )
                        .override(COVER_WIDTH)
                        .into(homeBg)
                }
            }
        }
        vmPlayer.playbackStatus.observe(viewLifecycleOwner) {
            // A pause icon appears only when this page is the current media and the status is
            // PAUSED; every other case, including any status on a non-selected page, shows the
            // transparent drawable.
            val drawRes =
                if (isSelected) {
                    when (it) {
                        PlaybackStatus.PAUSED -> R.drawable.uishell_player_pause_icon
                        else -> R.drawable.transparent_bg
                    }
                } else {
                    R.drawable.transparent_bg
                }
            playStateIcon.setImageResource(drawRes)
        }
    }

    companion object {
        const val TAG = "MainFeedChildFragment"
        const val COVER_WIDTH = 150
    }
}
