/*
 * Base fragment for one video page in an immersive pager: it binds player state from vmPlayer to
 * the SurfaceView, cover, blurred background, spinner, error layout and bottom progress bar, which
 * subclasses supply through abstract properties. onViewCreated sets up views, then listeners, then
 * the button, player and gesture observers, all tied to viewLifecycleOwner. Most player-driven UI
 * changes are gated on isSelected(), so only the page currently shown reacts. Taps, seek-bar
 * drags, gestures and playback status restart or stop the idle timer in transitionViewModel and
 * move its option state. onDestroyView clears the seek-bar and root-layout callbacks that
 * initListener and observeGesture installed.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ui.delegate.SimpleSurfaceCallback
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation
import com.bytedance.auto.lite.player.component.updateVideoSize
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.transition.OptionState
import com.bytedance.auto.lite20.immerse.util.drawViewToBitmap
import com.bytedance.auto.lite20.immerse.vm.ClickAction
import com.bytedance.auto.lite20.immerse.vm.GestureEvent
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel
import com.bytedance.auto.lite20.immerse.vm.TransitionViewModel
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.navigation.createNavViewModelLazy
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses must have their abstract views ready by onViewCreated, because initView, initListener
 * and the observers read them straight away.
 */
abstract class ImmerseChildVideoFragment : ImmerseChildFragment() {

    /**
     * Read lazily because requireContext() needs an attached fragment. It gates the fullscreen
     * label and openFullScreen; closeFullScreen ignores it.
     */
    private val isFullScreenEnable by lazy {
        requireContext().resources.getBoolean(R.bool.adaption_full_screen_func)
    }

    /**
     * The getter only returns the backing field, so subclasses may override it. When it is null,
     * the tap handler skips the mask toggle.
     */
    open var topMask: ImageView? = null
        get() {
            return field
        }

    abstract val surfaceView: SurfaceView
    abstract val mediaCoverImg: ImageView
    abstract val mediaBlurBgImg: ImageView
    abstract val loadingStatusView: LoadingStatusView
    abstract val immerseVideoRoot: ImmerseGestureConstraintLayout
    abstract val immerseErrorLayout: ImmersePlayFinishLayout
    /**
     * Nullable views are for layouts without a fullscreen label or author bar; every use goes
     * through a safe call, so those layouts skip the work.
     */
    abstract val fullscreenTx: TextView?
    abstract val immerseBottomProgressBar: ProgressBar
    abstract val immerseAuthorView: ImmerseAuthorView?

    protected val transitionViewModel by createNavViewModelLazy(
        R.id.navigation_immerse_flow, TransitionViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * Built once with radius 20f and the blur mask color, then reused for every background blur
     * load.
     */
    private val blurTransformation by lazy {
        GlideBlurTransformation(requireContext(), 20f, R.color.audio_detail_blur_mask_color)
    }

    /**
     * Kept as a single instance so loadingDone can cancel exactly the runnable that loading
     * posted. A fresh lambda per post could not be removed with removeCallbacks.
     */
    private val showLoadingRunnable = Runnable { loadingStatusView.showLoading() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        observeButton()
        observePlayer()

        observeGesture(immerseVideoRoot, vmItem)

    }

    private fun initView() {
        loadingStatusView.setDefaultLoadingTipColor(resources.getColor(R.color.base_white_90, null))
    }

    /**
     * override(150) requests a 150-pixel target, so the blur runs on a small bitmap rather than
     * the full cover.
     */
    private fun loadBgBlur(coverUrl: String, imageView: ImageView) {
        KGlide.with(this)
            .load(coverUrl)
            .transform(blurTransformation)
            .override(150)
            .into(imageView)
    }

    private fun observeButton() {
        vmItem.clickEventLiveData.observe(viewLifecycleOwner) {
            when (it) {
                ClickAction.ClickPlayerControl -> {
                    vmPlayer.togglePlayPause()
                }
                ClickAction.ClickDigg -> {
                    diggView?.apply {
                        // The view stays unclickable until the like callback re-enables it, so
                        // repeat taps are ignored while the request is pending. With the default
                        // null diggView, the click does nothing.
                        isClickable = false
                        vmItem.like(extraMap) { isClickable = true }
                    }
                }
                ClickAction.ClickCollection -> {
                    // Same disable-until-callback guard as digg, applied to the collection
                    // request.
                    collectionView?.apply {
                        isClickable = false
                        vmItem.collection(extraMap) { isClickable = true }
                    }
                }
                ClickAction.ClickPlayList -> {
                    onPlayListShow()
                }
                ClickAction.ClickFullscreen -> {
                    onFullScreen()
                }
                else -> {
                    // nothing to do
                }
            }
        }

        vmItem.authorInfo.observe(viewLifecycleOwner) {
            immerseAuthorView?.bindInfo(it)
            // TextUtils.isEmpty treats null and "" alike, so an author with no name hides the
            // author view.
            immerseAuthorView?.show(!TextUtils.isEmpty(it.name))
        }

        transitionViewModel.isFullscreenLiveData.observe(viewLifecycleOwner) { isFullScreen ->
            LogUtils.d(TAG, "isFullscreenLiveData isFullScreen $isFullScreen title: ${itemData.title}")
            // When the resource flag is false, the label keeps whatever visibility the layout gave
            // it.
            if (isFullScreenEnable) {
                fullscreenTx?.visibility = if (isFullScreen) View.GONE else View.VISIBLE
            }
        }
    }

    private fun observePlayer() {
        // 当切换视频时, param参数变化, 隐藏视频画面只显示封面图
        parentVM.param.observe(viewLifecycleOwner) {
            surfaceView.visibility = View.GONE
        }
        vmPlayer.apply {
            mediaLiveData.observe(viewLifecycleOwner) { media ->
                // 处于没有播放视频页面时,显示视频封面图
                if (!isSelected() || !vmPlayer.isPlaying) {
                    if (thisRepoId == repo.repoId) {
                        mediaCoverImg.isVisible = true
                    }
                    surfaceView.isVisible = false
                    playControlImg.visibility = View.INVISIBLE
                }
            }
            videoSize.observe(viewLifecycleOwner) {
                // The pair is (width, height) of the video, and resizing is skipped for
                // non-selected pages.
                resizeVideoIfNeeded(it.first, it.second)
            }
            render.observeUnSticky(viewLifecycleOwner) {
                if (isSelected()) {
                    // launchWhenStarted suspends while the view is below STARTED. The cover is
                    // then hidden 50 ms after the render event, and isInvisible keeps its layout
                    // space.
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        delay(50)
                        mediaCoverImg.isInvisible = true
                    }
                }
            }
            listUpdate.observe(viewLifecycleOwner) { data ->
                transitionViewModel.resetIdleTimer()
                // The cover reloads only when the parent's snapshot key names the selected play
                // list. An index past the end of the list makes getOrNull return null, so nothing
                // loads.
                val currentSnapshotKey = parentVM.currentSnapshotKey
                if (currentSnapshotKey != null && vmPlayer.isTargetPlayListSelected(currentSnapshotKey)) {
                    data.getOrNull(index)?.coverUrl?.let { coverUrl ->
                        loadCover(coverUrl)
                    }
                }
            }
            indexSelected.observe(viewLifecycleOwner) {
                transitionViewModel.moveToState(OptionState.FULL)
                transitionViewModel.resetIdleTimer()
            }
            // Example: scroll IDLE with state SIMPLE or IMMERSE gives VISIBLE, while DRAGGING, or
            // IDLE with state FULL, gives INVISIBLE. The transition state is read only when the
            // scroll state emits.
            viewPagerScrollState.map {
                if (it == ViewPager2.SCROLL_STATE_IDLE &&
                    (transitionViewModel.currentTransitionState == OptionState.SIMPLE ||
                            transitionViewModel.currentTransitionState == OptionState.IMMERSE)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }.observe(viewLifecycleOwner) {
                immerseBottomProgressBar.visibility = it
            }
            playbackStatusWithMedia.observe(viewLifecycleOwner) {
                // 如果是当前界面，根据播放状态处理界面显示
                if (isSelected() && it.second == itemData) {
                    when (it.first) {
                        PlaybackStatus.PLAYING -> {
                            immerseErrorLayout.show(false)
                            transitionViewModel.resetIdleTimer()
                            playControlImg.visibility = View.INVISIBLE
                        }
                        PlaybackStatus.PAUSED -> {
                            playControlImg.visibility = View.VISIBLE
                            // On pause the options are shown fully and the idle timer stops, so
                            // they stay on screen until playback resumes.
                            transitionViewModel.moveToState(OptionState.FULL)
                            transitionViewModel.stopIdleTimer()
                        }
                        else -> {

                        }
                    }
                }
            }
            resolutionChangedResult.observeUnSticky(viewLifecycleOwner) {
                ToastUtils.show(
                    if (it) R.string.immerse_resolution_changed else R.string.immerse_resolution_change_failure,
                    requireContext()
                )
            }
            isOnError.observe(viewLifecycleOwner) {
                // An error stops the timer and hides the play icon. Both values hide the spinner,
                // and the error layout mirrors the flag.
                if (it) {
                    transitionViewModel.stopIdleTimer()
                    playControlImg.visibility = View.INVISIBLE
                }
                loadingStatusView.hide()
                immerseErrorLayout.show(it)
            }

            loading.observeUnSticky(viewLifecycleOwner) {
                if (isSelected()) {
                    // The spinner appears only after LOADING_ANIMATION_DELAY_MILLI (100 ms). If
                    // loadingDone arrives first, removeCallbacks cancels it and it never shows.
                    handler.postDelayed(showLoadingRunnable, LOADING_ANIMATION_DELAY_MILLI)
                }
            }

            loadingDone.observeUnSticky(viewLifecycleOwner) {
                if (isSelected()) {
                    // This clears only the pending spinner task, so any resize posted below
                    // still runs.
                    handler.removeCallbacks(showLoadingRunnable)
                    loadingStatusView.hide()
                }
            }
        }
    }

    private fun onFullScreen() {
        transitionViewModel.fullScreen(true)
    }

    /**
     * Explicit parent sizes come from onSizeChanged, where the new size may not yet be in
     * measuredWidth. Otherwise the root's measured size is used, and the guard still requires a
     * measured width above zero.
     */
    private fun resizeVideoIfNeeded(
        videoWidth: Int, videoHeight: Int, parentWidth: Int? = null, parentHeight: Int? = null
    ) {
        if (!isSelected()) {
            return
        }
        if (immerseVideoRoot.measuredWidth <= 0) {
            return
        }
        // Posted so it runs after the current message. The surface becomes visible only after
        // updateVideoSize has sized it.
        handler.post {
            updateVideoSize(
                surfaceView,
                parentWidth ?: immerseVideoRoot.measuredWidth,
                parentHeight ?: immerseVideoRoot.measuredHeight,
                videoWidth,
                videoHeight
            )
            surfaceView.isVisible = true
        }
    }

    override fun closeFullScreen() {
        transitionViewModel.fullScreen(false)
    }

    override fun openFullScreen() {
        // Unlike closeFullScreen and the fullscreen click, this path respects the resource flag.
        if (isFullScreenEnable) {
            transitionViewModel.fullScreen(true)
        }
    }

    protected open fun initListener() {
        // SimpleSurfaceCallback supplies the default callback methods through delegation. The new
        // surface goes to the player only if this page is selected; otherwise it is just logged.
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback by SimpleSurfaceCallback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                LogUtils.d(
                    TAG + "_video",
                    "SurfaceCreated, isSelect: ${isSelected()}, fragment: ${this@ImmerseChildVideoFragment}"
                )
                if (isSelected()) {
                    vmPlayer.setSurface(holder.surface)
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                LogUtils.d(TAG + "_video", "surfaceDestroyed")
            }
        })
        seekBar.setOnSeekBarChangeListener(SeekbarListener())
        // isPaused is read before togglePlayPause. A paused player is about to resume, so the
        // timer stops, the non-fullscreen state is restored and the mask hidden. A playing player
        // is about to pause, so the mask shows.
        immerseVideoRoot.onSingleTapUp = {
            val isPaused = vmPlayer.isPaused
            if (isPaused) {
                transitionViewModel.stopIdleTimer()
                transitionViewModel.moveToState(transitionViewModel.nonFullscreenState)
                topMask?.visibility = View.INVISIBLE
            } else {
                topMask?.isVisible = true
            }
            vmPlayer.togglePlayPause()
            immerseVideoRoot.requestLayout()
        }
        immerseVideoRoot.onDownEvent = {
            if (it?.action == MotionEvent.ACTION_DOWN) {
                transitionViewModel.resetIdleTimer()
            }
        }
        // The new width and height are passed directly. Before any video size is known, both video
        // dimensions become 0.
        immerseVideoRoot.onSizeChanged = { width, height ->
            LogUtils.d(TAG, "onSizeChanged width: $width height:$height ")
            resizeVideoIfNeeded(
                vmPlayer.videoSize.value?.first ?: 0,
                vmPlayer.videoSize.value?.second ?: 0,
                width,
                height
            )
        }
        immerseErrorLayout.onReplayClick = {
            immerseErrorLayout.show(false)
            vmPlayer.resumePlayCurrentMedia()
        }
        immerseAuthorView?.onAvatarClick = {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val bitmap = immerseAuthorView?.avatarView?.drawViewToBitmap()
                // 仅携带小尺寸的头像图
                val carryBitmap = if (bitmap != null && bitmap.width <= 100 && bitmap.height <= 100) {
                    bitmap
                } else null
                checkAuthorDetailPage {
                    it.putString("source", "video_play")
                    it.putParcelable("avatar_icon", carryBitmap)
                    it.putString("author_name", immerseAuthorView?.getAuthorName())
                }
            }
        }
        immerseAuthorView?.onFollowClick = {
            doFollow()
        }
    }


    override fun isRealFullScreenState(): Boolean {
        return transitionViewModel.isFullscreen
    }

    /**
     * Adds idle-timer handling on top of the parent's gesture setup: no movement restarts the
     * timer, and a left or right move stops it.
     */
    override fun observeGesture(view: ImmerseGestureConstraintLayout, vm: ImmerseItemViewModel) {
        super.observeGesture(view, vm)
        view.apply {
            vmItem.gestureEventLiveData.observe(viewLifecycleOwner) { event ->
                when (event) {
                    GestureEvent.GestureMoveNone -> {
                        transitionViewModel.resetIdleTimer()
                    }
                    GestureEvent.GestureMoveLeft, GestureEvent.GestureMoveRight -> {
                        transitionViewModel.stopIdleTimer()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * The same URL feeds the sharp cover and the blurred background, so both change together on
     * each list update.
     */
    protected open fun loadCover(url: String) {
        KGlide.with(this).load(url).into(mediaCoverImg)
        loadBgBlur(url, mediaBlurBgImg)
    }

    override fun onPlayListShow() {
        // Passes 1 and the parent's play list type to the global play list flow via safeNavigate.
        findNavController().safeNavigate(
            MainNavGraphDirections.actionGlobalPlayListFlow(
                1, playListType = parentVM.playListType
            )
        )
    }

    /**
     * Nulls the root's callbacks, including the fast-forward ones the parent gesture setup may
     * assign, so they don't outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "immerse onDestroyView holder ${surfaceView.holder} this $this")
        seekBar.setOnSeekBarChangeListener(null)
        immerseVideoRoot.apply {
            onFastForwardFinished = null
            onFastForwardBegin = null
            onFastForwardProcess = null
            onSingleTapUp = null
            onDownEvent = null
            onSizeChanged = null
        }
    }


    /**
     * Inner class so it can reach vmPlayer and transitionViewModel. The progress delegate is
     * captured once at construction, while the touch methods read vmPlayer.onSeekBarChangeListener
     * on each call.
     */
    inner class SeekbarListener : SeekBar.OnSeekBarChangeListener {
        private val seekBarDelegate = vmPlayer.onSeekBarChangeListener

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            seekBarDelegate.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // 拖动点击时停止定时器
            vmPlayer.onSeekBarChangeListener.onStartTrackingTouch(seekBar)
            // The timer stays stopped for the whole drag and restarts in onStopTrackingTouch,
            // after the player has handled the release.
            transitionViewModel.stopIdleTimer()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // 拖动后重设定时器
            vmPlayer.onSeekBarChangeListener.onStopTrackingTouch(seekBar)
            transitionViewModel.resetIdleTimer()
        }
    }

    /**
     * The first order is accepted only when isMotorGuide is true, and the other seven listed
     * orders only when it is false. Any other order goes to the parent.
     */
    override fun supportOrder(order: String): Boolean {
        return when(order) {
            "CLOSE_\u61c2\u8f66\u5e1d" -> parentVM.isMotorGuide
            "DISLIKE" -> !parentVM.isMotorGuide
            "CANCEL_FOLLOW" -> !parentVM.isMotorGuide
            "CANCEL_COLLECT" -> !parentVM.isMotorGuide
            "CLOSE_\u897f\u74dc\u89c6\u9891" -> !parentVM.isMotorGuide
            "LIKE" -> !parentVM.isMotorGuide
            "COLLECT" -> !parentVM.isMotorGuide
            "FOLLOW" -> !parentVM.isMotorGuide
            else -> super.supportOrder(order)
        }
    }

    /**
     * Defaults to null, so ClickDigg does nothing unless a subclass overrides this.
     */
    open val diggView: View?
        get() {
            return null
        }


    /**
     * Defaults to null, so ClickCollection does nothing unless a subclass overrides this.
     */
    open val collectionView: View?
        get() = null

    companion object {
        /**
         * The tag names the parent class, so this class's logs share its tag, and surface logs add
         * "_video".
         */
        private const val TAG = "ImmerseChildFragment"
        private const val LOADING_ANIMATION_DELAY_MILLI = 100L
    }

}
