/*
 * Drives one audio item in an immersive feed: it binds a layout to the shared item and player view
 * models and keeps a rotating circular cover and a play/pause icon in step with playback.
 * onCreateView binds the layout. onViewCreated then wires the seek bar, loads the cover images,
 * starts the LiveData observers and attaches the click and gesture handlers. onDestroyView
 * detaches those handlers, cancels the animator and releases the binding. Several observers report
 * play state through onPlayStatusChanged, which reuses one lazily created animator, while album
 * and play-list clicks navigate to dialog flows.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.by.inflate_lib.AndInflater
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation
import com.bytedance.auto.lite.player.component.clickWithDebounce
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildAudioFragmentBinding
import com.bytedance.auto.lite20.immerse.util.drawViewToBitmap
import com.bytedance.auto.lite20.immerse.vm.ClickAction
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.uishell.business.album.AlbumInfoRepo
import com.bytedance.auto.lite20.uishell.business.album.AlbumListRepo
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.repository.IRepo
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.auto.lite20.uishell.vm.AlbumDialogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Maps the srcCompat attribute on ImageView to setImageDrawable, so binding expressions that set
 * srcCompat in the layout resolve to that setter.
 */
@BindingMethods(
    BindingMethod(
        type = ImageView::class,
        attribute = "srcCompat",
        method = "setImageDrawable"
    )
)
/**
 * The overridden properties below give the base class its position and duration texts, play
 * control and seek bar, all taken from the current binding.
 */
class ImmerseChildAudioFragment : ImmerseChildFragment() {

    private var _binding: ImmerseChildAudioFragmentBinding? = null
    /**
     * Throws while _binding is null, which is before onCreateView and after onDestroyView, so it
     * may only be used while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * This is a factory rather than a shared animator, so each animator is built around the cover
     * view passed in at the time of the call.
     */
    private val animatorCreator = { target: View ->
        ObjectAnimator.ofFloat(target, "rotation", 0f, 360f).apply {
            // One full 0 to 360 degree turn every 12 000 ms at constant speed, restarting from 0
            // forever.
            duration = 12 * 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
    }

    /**
     * Created on the first PLAYING status and kept until onDestroyView, so pause and resume
     * continue from the current angle instead of resetting it.
     */
    private var anim: ObjectAnimator? = null

    /**
     * Built on the first album click and cached, so later clicks compare against and register the
     * same repo instance.
     */
    private var albumListRepo: IRepo? = null

    override val currentPositionTx: TextView
        get() = binding.immerseTvPosition
    override val durationTx: TextView
        get() = binding.immerseTvDuration

    override val playControlImg: ImageView
        get() = binding.immerseAudioPlayerControl

    override val seekBar: SeekBar
        get() = binding.immerseSeekBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated through AndInflater and only then bound. If bind returns null, the
        // also block is skipped, _binding stays null, and the return line throws.
        _binding = DataBindingUtil.bind<ImmerseChildAudioFragmentBinding>(
            AndInflater.inflate(
                activity,
                R.layout.immerse_child_audio_fragment,
                container,
                false
            )
        )?.also {
            // Uses the view's lifecycle owner, so LiveData used in layout expressions stops
            // updating once the view is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
            it.itemModel = itemData
            it.playerVm = vmPlayer
            // Clears all padding on the seek bar, so its track is not inset inside the view.
            it.immerseSeekBar.setPadding(0, 0, 0, 0)
            changeSeekBarCreateThreadID(it.immerseSeekBar)
        }
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Nulls the listeners set in initListener and observeGesture, so these views no longer
        // hold lambdas that reach this fragment after _binding is cleared.
        binding.apply {
            immerseBtnBack.clickInterceptor = null
            immerseAudioLayerCover.clearAnimation()
            immerseAudioRoot.apply {
                onFastForwardFinished = null
                onFastForwardBegin = null
                onFastForwardProcess = null
                onSingleTapUp = null
                onDownEvent = null
            }
        }
        // Cancelled before being dropped, so the infinite rotation does not keep running on the
        // detached cover view.
        anim?.cancel()
        anim = null
        _binding = null
    }

    override fun onFastForwardFinished() {
        super.onFastForwardFinished()
        // Shows the play control again once a fast-forward gesture has finished.
        playControlImg.visibility = View.VISIBLE
    }

    override fun onPlayListShow() {
        // If the item has a collection id and the player's repo id equals the album id built from
        // source and collectionId, the playing list is this album. The album dialog then opens
        // with an empty register key. Otherwise the generic play-list flow opens with the parent's
        // play-list type.
        if (!TextUtils.isEmpty(itemData.collectionId) && AlbumInfoRepo.createAlbumId(itemData.source, itemData.collectionId) == vmPlayer.repo.repoId) {
            popupAlbumDialog(itemData.source, itemData.collectionId, "")
        } else {
            findNavController().safeNavigate(
                MainNavGraphDirections.actionGlobalPlayListFlow(
                    1,
                    playListType = parentVM.playListType
                )
            )
        }
    }

    /**
     * The album name is read from the on-screen album view. An empty registerKey means no repo was
     * registered for the dialog; a non-empty one names a repo placed in RepoPool just before.
     */
    private fun popupAlbumDialog(source: String, collectionId: String, registerKey: String) {
        findNavController().safeNavigate(
            MainNavGraphDirections.actionGlobalAlbumFlow(
                binding.immerseAlbumView.getAlbumName(),
                source,
                collectionId,
                1,
                registerKey
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LogUtils.d(TAG, "immerse vmItem onViewCreated $itemData")
        // The item view model is bound here, after onCreateView has already set itemModel and
        // playerVm.
        binding.vm = vmItem
        initView()
        initListener()
    }

    private fun initListener() {
        binding.apply {
            immerseTagAuthor.apply {
                onAvatarClick = {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // The avatar is rendered to a bitmap inside a main-thread coroutine. Any
                        // bitmap wider or taller than 100 px (for example 120x80) is dropped, and
                        // null is put in the Bundle instead.
                        var bitmap = avatarView.drawViewToBitmap()
                        if (bitmap != null && (bitmap.width > 100 || bitmap.height > 100)) {
                            bitmap = null
                        }
                        checkAuthorDetailPage {
                            it.putString("source", "audio_play")
                            it.putParcelable("avatar_icon", bitmap)
                            it.putString(
                                "author_name",
                                immerseTagAuthor.getAuthorName()
                            )
                        }
                    }
                }
                onFollowClick = {
                    doFollow()
                }
            }
            immerseIvFeedConfig.clickWithDebounce {
                findNavController().safeNavigate(R.id.immerse_action_settingdialogfragment)
            }
            immerseAlbumView.clickWithDebounce {
                val feedModel = itemData
                // Lazily creates the album repo from the item's source, collection id and
                // collection name.
                if (albumListRepo == null) {
                    albumListRepo =
                        AlbumListRepo(feedModel.source, feedModel.collectionId, feedModel.collectionName)
                }
                // 当前已经在播放专辑了，后面的专辑列表使用当前的列表，无需注册新的列表
                val registerKey =
                    if (vmPlayer.repo.repoId == albumListRepo?.repoId) {
                        ""
                    } else {
                        // Reached only when the player is on a different list. It builds a key
                        // from source and collectionId and registers the cached repo in RepoPool
                        // under that key.
                        AlbumDialogViewModel.createKey(feedModel.source, feedModel.collectionId)
                            .apply {
                                albumListRepo?.let { RepoPool.register(this, it) }
                            }
                    }
                popupAlbumDialog(feedModel.source, feedModel.collectionId, registerKey)
            }
            // Hides the error layout before asking the player to resume the current media.
            immerseItemErrorLayout.onReplayClick = {
                immerseItemErrorLayout.show(false)
                vmPlayer.resumePlayCurrentMedia()
            }
            immerseAudioRoot.onSingleTapUp = {
                vmPlayer.togglePlayPause()
            }
            // Runs the activity's back handling and then returns true.
            immerseBtnBack.clickInterceptor = {
                requireActivity().onBackPressed()
                true
            }
        }
    }

    private fun initView() {
        LogUtils.d(TAG, "onCreateView fragment $this")
        // Seek bar changes go straight to the player view model's listener.
        binding.immerseSeekBar.setOnSeekBarChangeListener(vmPlayer.onSeekBarChangeListener)
        rendered()
        observePlayer()
        observeButton()
        observeGesture(
            view = binding.immerseAudioRoot,
            vm = vmItem
        )
    }

    private fun observeButton() {
        // Maps click actions to handlers; other actions are ignored.
        vmItem.clickEventLiveData.observe(viewLifecycleOwner) {
            when (it) {
                ClickAction.ClickPlayList -> {
                    onPlayListShow()
                }

                ClickAction.ClickPlayerControl -> {
                    vmPlayer.togglePlayPause()
                }

                ClickAction.ClickPlayerForward -> {
                    // Forward and backward both go through seekForward, with +15 and -15 seconds.
                    seekForward(FORWARD_STEP_SECOND)
                }

                ClickAction.ClickPlayerBackward -> {
                    seekForward(-FORWARD_STEP_SECOND)
                }

                else -> {}
            }
        }
    }

    private fun observePlayer() {
        vmPlayer.apply {
            // The end of the list pauses only the rotation; the icon is left unchanged.
            listCompletion.observeUnSticky(viewLifecycleOwner) {
                anim?.pause()
            }
            // Status changes affect the icon and animation only while isSelected() returns true.
            playbackStatus.observe(viewLifecycleOwner) { status ->
                if (isSelected()) {
                    onPlayStatusChanged(status)
                }
            }
            // Shows or hides the error layout without checking isSelected(); an error also
            // switches to the paused state.
            isOnError.observe(viewLifecycleOwner) {
                binding.immerseItemErrorLayout.show(it)
                if (it) {
                    onPlayStatusChanged(PlaybackStatus.PAUSED)
                }
            }
            loading.observeUnSticky(viewLifecycleOwner) {
                if (isSelected()) {
                    // Shows the paused state only if loading lasts more than 100 ms. An earlier
                    // loadingDone clears every pending callback and message on this handler, which
                    // cancels it.
                    handler.postDelayed({
                        onPlayStatusChanged(PlaybackStatus.PAUSED)
                    }, 100)
                }
            }
            loadingDone.observeUnSticky(viewLifecycleOwner) {
                if (isSelected()) {
                    handler.removeCallbacksAndMessages(null)
                    // Switches to PLAYING after loading only if the player is not paused.
                    if (!isPaused) {
                        onPlayStatusChanged(PlaybackStatus.PLAYING)
                    }
                }
            }
        }
    }

    private fun onPlayStatusChanged(status: PlaybackStatus) {
        if (status == PlaybackStatus.PLAYING) {
            binding.immerseAudioPlayerControl.setImageResource(R.drawable.immerse_ic_player_ctrl_pause)
            // Reuses the existing animator if there is one. A never-started animator starts from
            // 0; a started one resumes from its paused angle.
            anim = (anim ?: animatorCreator(binding.immerseAudioLayerCover)).apply {
                if (!isStarted) {
                    start()
                } else {
                    resume()
                }
            }
        } else {
            binding.immerseAudioPlayerControl.setImageResource(R.drawable.immerse_ic_player_ctrl_resume)
            anim?.pause()
        }
    }

    private fun rendered() {
        val feedModel = itemData

        // The same cover URL is loaded twice. This first load is circle-cropped into the rotating
        // cover, with the default cover drawable as placeholder and on error.
        KGlide.with(this)
            .asBitmap()
            .load(feedModel.coverUrl)
            .placeholder(R.drawable.uishell_bg_feed_cover_default)
            .error(R.drawable.uishell_bg_feed_cover_default)
            .apply(BaseFragment.circleCropOptions)
            .into(binding.immerseAudioLayerCover)

        // The second load blurs the cover with radius 20f and the mask color, sized to COVER_WIDTH
        // in both dimensions, as the background.
        KGlide.with(this)
            .load(feedModel.coverUrl)
            .transform(
                GlideBlurTransformation(
                    requireContext(),
                    20f,
                    R.color.audio_detail_blur_mask_color
                )
            )
            .override(COVER_WIDTH)
            .into(binding.immerseAudioBg)
    }

    private fun seekForward(second: Int) {
        vmPlayer.apply {
            // Requires position to hold a value. Seconds are converted to milliseconds: a position
            // of 40 000 with +15 seeks to 55 000, and with -15 seeks to 25 000.
            seekTo(position.value!! + second * 1_000)
        }
    }

    companion object {
        const val TAG = "ImmerseChildAudioFragment"
        const val FORWARD_STEP_SECOND = 15
        /**
         * The pixel size used for the blurred background load in rendered.
         */
        const val COVER_WIDTH = 150
    }

    override fun supportOrder(orderType: String): Boolean {
        // The four listed order types are accepted by this fragment; all others are decided by the
        // base class.
        return when (orderType) {
            "FOLLOW",
            "CANCEL_FOLLOW",
            "CLOSE_\u97f3\u9891",
            "DISLIKE" -> {
                true
            }
            else -> super.supportOrder(orderType)
        }
    }
}
