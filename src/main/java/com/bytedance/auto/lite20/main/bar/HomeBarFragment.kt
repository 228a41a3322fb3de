/*
 * Runs the home bar: a preview card that plays the current media inline when playback sits on the
 * shortcut, or otherwise shows a blurred cover and shortcut buttons, plus category, search,
 * capture and personal entries. It reads from a HomeViewModel shared across the home navigation
 * graph and a PlayViewModel scoped to this fragment, and sends taps back to them. onViewCreated
 * wires listeners in initView, then observe subscribes to video size, media, play location,
 * playback status and account events. Each change of media or play location sends the two flags to
 * updateWidgetVisibility. The binding exists only from onCreateView to onDestroyView.
 */
package com.bytedance.auto.lite20.main.bar

import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite.player.component.updateVideoSize
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeFragmentBarBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.navigation.navGraphViewModels
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.isVideo
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class HomeBarFragment : BaseFragment() {
    private var _binding: HomeFragmentBarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks must only run within
     * the view lifecycle.
     */
    private val binding: HomeFragmentBarBinding
       get() = _binding!!

    /**
     * Set and cleared by the texture listener; onVideoSizeUpdate hands the player a Surface only
     * while this is true.
     */
    private var surfaceAvailable = false

    private fun initView() {
        binding.vm = vmHome
        binding.textureHomeBarPlay?.apply {
            surfaceTextureListener = object: TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int, height: Int
                ) {
                    LogUtils.d(TAG, "onSurfaceTextureAvailable")
                    surfaceAvailable = true
                    // A size reported before the texture existed is replayed here, so the player
                    // gets a surface as soon as one is available.
                    vmPlayer.videoSize.value?.apply {
                        onVideoSizeUpdate(first, second)
                    }
                }
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    LogUtils.d(TAG, "onSurfaceTextureDestroyed")
                    surfaceAvailable = false
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true
                }
                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture, width: Int, height: Int
                ) {
                    // do nothing
                }
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    // do nothing
                }
            }
        }

        // The toggle only runs when the current content key is "recommend"; with no value the
        // receiver is null, equals returns false and the tap does nothing.
        binding.cvHomeBarPreview.setDebounceOnClickListener(1200) {
            vmHome.eventNavContentEnter.value?.first.apply {
                if (equals("recommend")) {
                    vmHome.togglePlayLocation(!vmHome.isPlayingOnShortcut())
                }
            }
        }

        binding.ivHomeBarHomeBg.setDebounceOnClickListener() {
            vmHome.showRecommend()
        }

        binding.ivHomeBarPlayBg.setDebounceOnClickListener {
            vmPlayer.togglePlayPause()
        }

        // If the content is not category, including when no value is set yet, it opens category
        // and moves playback onto the shortcut; a second tap while on category rolls the list back
        // instead.
        binding.btnHomeBarCategory.setDebounceOnClickListener() {
            vmHome.eventNavContentEnter.value?.first.apply {
                if (!equals("category")) {
                    vmHome.showCategory()
                    vmHome.togglePlayLocation(true)
                } else {
                    vmHome.categoryListRollback()
                }
            }
        }

        binding.btnHomeBarSearch.setDebounceOnClickListener() {
            navByLink("byted://link/search")
        }

        binding.btnHomeBarCapture.setDebounceOnClickListener() {
            startActivity("byted://deeplink/capture")
        }

        // A navigation failure is caught and logged so the tap cannot crash the bar.
        binding.btnHomeBarPersonal.setDebounceOnClickListener() {
            try {
                findNavController().navigate(MainNavGraphDirections.actionGlobalPersonalFlow())
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d(TAG, "navigate to personal failured")
            }
        }
    }

    /**
     * Navigates with the parent fragment's NavController rather than this fragment's own.
     */
    private fun navByLink(link: String) {
        LogUtils.d(TAG, "navByLink(), link: $link")
        requireParentFragment().findNavController()
            .deepLinkNavigateTo(DeepLinkDestination.Path(Uri.parse(link)))
            .also {
                LogUtils.d(TAG, "navByLink(), success")
            }
    }

    private fun observe() {
        with(vmPlayer) {
            videoSize.observe(viewLifecycleOwner) {
                onVideoSizeUpdate(it.first, it.second)
            }
            mediaLiveData.observe(viewLifecycleOwner) {
                onMediaChange(it)
            }
        }

        with(vmHome) {
            playOnShortcut.observe(viewLifecycleOwner) { isPlaying ->
                onPlayLocationChange(isPlaying)
            }
        }

        // Observed unsticky so a stop event from before the view existed does not show the
        // thumbnail; while a video stops on the shortcut the cover is shown over the texture.
        vmPlayer.stopped.observeUnSticky(viewLifecycleOwner) {
            if(vmHome.isPlayingOnShortcut()
                && vmPlayer.media?.isVideo() == true) {
                binding.ivHomeBarThumb.visibility = View.VISIBLE
            }
        }

        // Hides the cover again once the video is playing on the shortcut, which reverses the stop
        // handling above.
        vmPlayer.playbackStatus.observe(viewLifecycleOwner) { status ->
            if (vmHome.isPlayingOnShortcut()
                && vmPlayer.media?.isVideo() == true
                && status == PlaybackStatus.PLAYING) {
                binding.ivHomeBarThumb.visibility = View.INVISIBLE
            }
        }

        // Maps status to the control icon: PLAYING shows pause, any other status shows play.
        vmPlayer.playbackStatus.map { status ->
            if (status == PlaybackStatus.PLAYING) R.drawable.home_ic_bar_pause
            else R.drawable.home_ic_bar_play
        }.observe(viewLifecycleOwner) {
            binding.ivHomeBarPlay.setImageResource(it)
        }

        // Login loads the user's image as a circle-cropped bitmap with the default avatar as
        // placeholder and on error; logout resets to the default; other events are ignored.
        GlobalData.accountEvent.observe(viewLifecycleOwner) {
            when(it) {
                AccountEvent.LOGIN -> {
                    KGlide.with(this)
                        .asBitmap()
                        .load(AccountManager.instance().userImage)
                        .error(R.drawable.uishell_default_avatar)
                        .placeholder(R.drawable.uishell_default_avatar)
                        .apply(circleCropOptions)
                        .into(binding.btnHomeBarPersonal.ivIconSolo)
                }
                AccountEvent.LOGOUT -> {
                    binding.btnHomeBarPersonal.ivIconSolo.setImageResource(
                        R.drawable.uishell_default_avatar)
                }
                else -> {

                }
            }
        }
    }

    private fun onMediaChange(model: FeedItemModel) {
        model.run {
            // Only MediaType.VIDEO counts as video here; any other type leads to the thumbnail
            // path in updateWidgetVisibility.
            val isPlayingVideo = (model.getMediaType() == MediaType.VIDEO)
            val isPlayingByShortcut = vmHome.isPlayingOnShortcut()
            LogUtils.d(TAG, "onMediaChange,"
            + "\ntitle: $title"
            + "\nisPlayingVideo: $isPlayingVideo"
            + "\nisPlayingByShortcut: $isPlayingByShortcut")
            updateThumb(coverUrl)
            updateWidgetVisibility(isPlayingVideo, isPlayingByShortcut)
        }
    }

    private fun onPlayLocationChange(isPlayingByShortcut: Boolean) {
        LogUtils.d(TAG, "onPlayLocationChange, isPlayingByShortcut: $isPlayingByShortcut")
        // For video the player is released and the current media resumed whenever the location
        // flips; other media keep playing and only the widgets change.
        if (vmPlayer.media?.getMediaType() == MediaType.VIDEO) {
            vmPlayer.release()
            vmPlayer.resumePlayCurrentMedia()
        }
        updateWidgetVisibility(vmPlayer.media?.getMediaType() == MediaType.VIDEO, isPlayingByShortcut)
    }

    /**
     * Fits the texture to the preview card's measured size, then wraps the current SurfaceTexture
     * in a new Surface for the player each time while the surface is available.
     */
    private fun onVideoSizeUpdate(w: Int, h: Int) {
        LogUtils.d(TAG, "onVideoSizeUpdate, w: $w, h: $h")
        binding.run {
            textureHomeBarPlay?.let {
                updateVideoSize(
                    it,
                    cvHomeBarPreview.measuredWidth,
                    cvHomeBarPreview.measuredHeight,
                    w,
                    h,
                    -1
                )
            }
            if(surfaceAvailable) {
                vmPlayer.setSurface(Surface(textureHomeBarPlay?.surfaceTexture))
            }
        }
    }

    /**
     * Lazy because it needs a Context, which exists only once the fragment is attached; the first
     * updateThumb call creates it.
     */
    private val blurTransformation: GlideBlurTransformation
    by lazy { GlideBlurTransformation(requireContext(), 20.0f,
        R.color.audio_detail_blur_mask_color) }

    /**
     * Shared by every fragment in the home flow graph, while vmPlayer below belongs to this
     * fragment alone.
     */
    private val vmHome: HomeViewModel
         by navGraphViewModels(navGraphId = R.id.navigation_home_flow)

    private val vmPlayer: PlayViewModel
         by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HomeFragmentBarBinding.inflate(
            inflater, container, false
        )
        return binding.run {
            // Lets data binding expressions on vm follow the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The voice order is removed on pause and registered again on resume, so it only works while
     * this fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        VoiceTriggerManager.resetOrdersMap("OPEN_CATEGORY_LIST")
    }

    override fun onResume() {
        super.onResume()
        VoiceTriggerManager.putOrders(
            "OPEN_CATEGORY_LIST"
        ) {
            // Calls the fragment's showCategory below, not the view model's directly.
            showCategory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe()
    }

    /**
     * Same as the category button, but when category is already shown it does nothing instead of
     * rolling back.
     */
    private fun showCategory() {
        vmHome.eventNavContentEnter.value?.first.apply {
            if (!equals("category")) {
                vmHome.showCategory()
                vmHome.togglePlayLocation(true)
            }
        }
    }

    /**
     * Loads the same cover twice: plain into the thumbnail and center-cropped then blurred into
     * the background image.
     */
    private fun updateThumb(thumb: String) {
        KGlide.with(this)
            .load(thumb)
            .into(binding.ivHomeBarThumb)
        KGlide.with(this)
            .load(thumb)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), blurTransformation)
            .into(binding.ivHomeBarThumbBlur)
    }

    /**
     * Example: video on shortcut (true, true) shows only the texture and play controls; audio on
     * shortcut (false, true) shows the thumbnail and controls; any media off the shortcut (x,
     * false) shows the blurred cover and shortcut group, and hides the texture and thumbnail.
     */
    private fun updateWidgetVisibility(isPlayingVideo: Boolean, isPlayingByShortcut: Boolean) {
        binding.run {
            textureHomeBarPlay?.visibility =
                if (isPlayingVideo && isPlayingByShortcut) View.VISIBLE else View.GONE
            ivHomeBarThumb.visibility =
                if (!isPlayingVideo && isPlayingByShortcut) View.VISIBLE else View.GONE
            ivHomeBarThumbBlur.visibility = if (!isPlayingByShortcut) View.VISIBLE else View.GONE
            gHomeBarShortcut.visibility = if (!isPlayingByShortcut) View.VISIBLE else View.GONE
            gHomeBarPlayCtrl.visibility = if (isPlayingByShortcut) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Tag used for every log line in this fragment.
         */
        private const val TAG = "HomeBarFragment"
    }
}
