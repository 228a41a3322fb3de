/*
 * Drives video playback for one feed item: it picks a SurfaceView or a TextureView, sizes it to
 * the container, and starts PlayerController once a surface, a bound Aweme, the pager's current
 * item and a visible page all line up. Fragment lifecycle events, page resume and pause callbacks,
 * and pager selection changes all end in dispatchWhenReady or doOnReady. The pause, stop and
 * detach paths save or clear resume state and release the player. The attached flag is shared
 * across these paths and records whether this holder currently owns playback. doOnReady can only
 * fire after both bindAweme and bindPosition have run, because it needs the aweme and the pager.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.ss.android.ugc.aweme.utils.ui.isInMultiWindowMode
import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.base.util.ScreenUtils
import com.ss.android.ugc.aweme.carplay.VideoResizeHelper
import com.ss.android.account.session.AccountManager
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager
import com.ss.android.ugc.aweme.feed.PlayRecordManager
import com.ss.android.ugc.aweme.feed.coldboot.ColdBootAwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.widget.CarplaySurfaceView
import com.ss.android.ugc.aweme.feed.widget.KeepSurfaceTextureView
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.player.PlayerController
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

abstract class VideoControlViewHolder(@JvmField val itemView: View,
                                      private val context: Context,
                                      private val pageLifecycleOwner: PageLifecycleOwner,
                                      val fragmentLifecycleOwner: LifecycleOwner,
                                      surfaceAllowed: Boolean) : BaseFeedViewHolder(), LifecycleObserver, PageObserver {
    /**
     * Set by bindAweme, even to null; doOnReady does nothing while it is null.
     */
    private var aweme: Aweme? = null
    /**
     * init decides this from the SDK level, a resource flag and surfaceAllowed; bindAweme can only
     * turn it to false, so once false it stays false for this holder.
     */
    private var useSurfaceView = true
    /**
     * Must be true for doOnReady to start playback; onPageResume and onPagePause flip it, and
     * bindPosition sets it from isCurrentTab.
     */
    var pageVisible = true
    /**
     * A single instance, so the remove-then-add in bindPosition never registers it twice on one
     * pager.
     */
    private val pageChangeListener = PageSelectListener(this)
    /**
     * Adapter index of this item, compared with the pager's current item to decide whether this
     * holder may play.
     */
    var position: Int = 0
    private var pager: VerticalViewPager? = null

    /**
     * Filled by whichever view callback delivers a surface and cleared when that surface is
     * destroyed.
     */
    var surface: Surface? = null
    /**
     * True after the ready callback starts playback; onPagePause and onFragmentStop only save
     * state and release the player when it is set.
     */
    var attached: Boolean = false
    private var surfaceView: CarplaySurfaceView? = null
    private var textureView: KeepSurfaceTextureView? = null
    // 上次的播放位置
    var currentPosition: Int = 0
    // 绑定的时候就需要暂停
    private var pauseWhenAttached: Boolean = false
    /**
     * Cached lazily by ensureContainerSize; a value of 0 means not yet measured.
     */
    private var mContainerWidth: Int = 0
    private var mContainerHeight: Int = 0
    /**
     * Set to true on the first fragment resume and not reset in this class; only the Bux10 path in
     * doOnReady reads it.
     */
    private var mFragmentVisible = false
    /**
     * Bux10 only: ready conditions were met while the fragment was not yet visible, so
     * onFragmentResume replays the ready step.
     */
    private var mPendingReady: Boolean = false
    /**
     * Set when dispatch was skipped because the host activity was inactive, so onFragmentResume
     * retries it.
     */
    private var mReadyDeferred: Boolean = false

    /**
     * Refills both sizes whenever either one is non-positive; context must be an Activity, or the
     * cast throws.
     */
    fun ensureContainerSize() {
        if (mContainerHeight <= 0 || mContainerWidth <= 0) {
            mContainerHeight = ScreenUtils.getContentHeight(context as Activity)
            mContainerWidth = ScreenUtils.getContentWidth(context as Activity)
            Logger.i("tabHeight", "VideoControlViewHolder mContainerWidth: $mContainerWidth mContainerHeight: $mContainerHeight")
        }
    }

    /**
     * Registers for fragment lifecycle events and tries to measure the container before choosing
     * and wiring the video views.
     */
    init {
        fragmentLifecycleOwner.lifecycle.addObserver(this)
        ensureContainerSize()

        // For example, SDK 23 or higher with the resource flag false and surfaceAllowed true gives
        // a SurfaceView; any other mix gives a TextureView.
        useSurfaceView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !context.resources.getBoolean(R.bool.should_ditch_surface_view) && surfaceAllowed

        surfaceView = itemView.findViewById(R.id.video_view)
        textureView = itemView.findViewById(R.id.video_view_textureview)
        // Both views get listeners whichever one is shown; either delivered surface triggers
        // dispatchWhenReady(true).
        surfaceView?.setSurfaceListener(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surface = holder.surface
                Logger.d("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] surfaceCreated")
                dispatchWhenReady(true)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Logger.i("VideoPlayFlow", "surfaceDestroyed")
                // Clearing it stops doOnReady from handing a dead surface to the player.
                surface = null
            }
        })

        textureView?.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                // Wraps the texture in a new Surface so both view types feed the same surface
                // field.
                surface = Surface(surfaceTexture)
                dispatchWhenReady(true)
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                Logger.i("VideoPlayFlow", "onSurfaceTextureDestroyed")
                surface = null
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

            }
        })
    }

    /**
     * Prefers the play position PlayRecordManager recorded for this aweme and falls back to
     * currentPosition when that returns null.
     */
    private fun getPosition(aweme: Aweme): Int {
        return PlayRecordManager.getPlayPosition(aweme) ?: currentPosition
    }

    /**
     * Stays false until bindPosition has supplied a pager.
     */
    private fun isCurrentPage(): Boolean {
        return pager != null && pager!!.getCurrentItem() == position
    }

    private fun recordAweme() {
        PlayRecordManager.recordPlayed(getAweme()?.aid ?: "")
    }

    /**
     * A null aweme, or an aweme without video, returns before the views are touched, but the
     * stored aweme is still replaced.
     */
    override fun bindAweme(aweme: Aweme?, isCurrentTab: Boolean) {
        this.aweme = aweme
        if (aweme == null) {
            return
        }
        val video = aweme.video ?: return

        val realWidth = video.width
        val realHeight = video.height
        // For example, a 1920x800 video gives a ratio of 2.4.
        val inputRatio = realWidth.toFloat() / realHeight.toFloat()

        // The two literals differ, so the factor here is 1.0f.
        val abVersion = if ("Kestrel" == "Falcon") 0.6f else 1.0f
        // Wide videos on a horizontal screen: with a 1280x720 container and a ratio of 2.4,
        // 720*2.4 = 1728 > 1280, so the check continues below.
        if (!CarModelDetector.isVerticalScreen() && inputRatio > 1.0) {

            if (mContainerHeight * inputRatio > mContainerWidth * abVersion) {
                val abAwemeSettingsIncSDK = SettingsCenter.obtainSettings(ABAwemeSettingsIncSDK::class.java) as ABAwemeSettingsIncSDK
                if (abAwemeSettingsIncSDK.isWideVideoResizeByWidth()) {
                    val requestWi = mContainerWidth
                    val requstHi = mContainerHeight
                    val resizeListener = VideoResizeHelper.listener
                    // A missing resize listener counts as invalid, so the holder falls back to
                    // TextureView.
                    if (resizeListener?.isResizeValid(realWidth, realHeight, requestWi, requstHi) != true) {
                        Logger.d("VideoPlayFlow", "change useSurfaceView to FALSE")
                        useSurfaceView = false
                    }
                } else {
                    Logger.d("VideoPlayFlow", "change useSurfaceView to FALSE")
                    useSurfaceView = false
                }

            }
        }
        Logger.d("VideoPlayFlow", "bind useSurfaceView : $useSurfaceView")

        // Only the chosen view stays visible, so only it delivers a surface.
        if (useSurfaceView) {
            textureView?.setVisibility(View.GONE)
            surfaceView?.setVisibility(View.VISIBLE)
        } else {
            textureView?.setVisibility(View.VISIBLE)
            surfaceView?.setVisibility(View.GONE)
        }

        if (useSurfaceView) {
            resizeWhenMeasured(surfaceView, video.width, video.height)
        } else {
            resizeWhenMeasured(textureView, video.width, video.height)
        }
    }

    /**
     * Takes the target size from VideoResizeHelper, using 0x0 when it returns null. It writes
     * layout params, clears vertical margins and resets rotation only when the size actually
     * changes. The view must be non-null and use MarginLayoutParams.
     */
    fun applyViewSize(view: View?, videoWidth: Int, videoHeight: Int) {
        val coordinates = VideoResizeHelper.getResizeCoordinates(videoWidth, videoHeight, mContainerWidth, mContainerHeight)
        val w = coordinates?.get(0) ?: 0
        val h = coordinates?.get(1) ?: 0
        val layoutParams = view!!.layoutParams as ViewGroup.MarginLayoutParams
        if (layoutParams.width != w || layoutParams.height != h) {
            Logger.i("VideoResizeListener", "containerWidth: $mContainerWidth, containerHeight: $mContainerHeight")
            Logger.i("VideoResizeListener", "resize to width: $w, height: $h")
            Logger.i("VideoResizeListener", "resize to aspectRatio: " + (w.toFloat() / h))
            layoutParams.width = w
            layoutParams.height = h
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            view.layoutParams = layoutParams
            //强制将旋转角设回0
            view.rotation = 0f
        }
    }


    /**
     * When the owner is a Fragment whose activity is an inactive AmeSSActivity, it only marks the
     * dispatch as deferred. Otherwise it clears that mark and lets doOnReady start playback and
     * set attached. Callers pass !attached, so an already attached holder is not restarted.
     */
    fun dispatchWhenReady(enableAttach: Boolean) {
        Logger.i("VideoPlayFlow", "dispatchWhenSurfaceReady execute")
        if (fragmentLifecycleOwner is Fragment) {
            Logger.i("VideoPlayFlow", " ${fragmentLifecycleOwner.javaClass.simpleName} is Fragment and activity isFront value is ${(fragmentLifecycleOwner.activity as? AmeSSActivity)?.isActive()}")
            if (fragmentLifecycleOwner.activity is AmeSSActivity && !(fragmentLifecycleOwner.activity as AmeSSActivity).isActive()) {
                Logger.i("VideoPlayFlow", "dispatchWhenSurfaceReady return")
                mReadyDeferred = true
                return
            }
        }
        mReadyDeferred = false
        Logger.i("VideoPlayFlow", "${fragmentLifecycleOwner.javaClass.simpleName} is visiable")
        // 先尝试onReady
        doOnReady(enableAttach) { surface, aweme, position ->
            onSurfaceReady(surface, aweme, position)
            attached = true
        }
    }

    /**
     * Resets playback state and unhooks from the pager so a reused holder starts from zero.
     */
    final override fun onRecycle() {
        super.onRecycle()
        attached = false
        currentPosition = 0
        pager?.removeOnPageChangeListener(pageChangeListener)
    }

    /**
     * Making the SurfaceView visible again lets its surface be recreated, which also re-dispatches
     * through surfaceCreated; pausedBeforeExit is cleared before the attach attempt.
     */
    override fun onPageResume() {
        Logger.d("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] onPageResume, attached: $attached, position ${position}")
        pageVisible = true
        if (useSurfaceView) {
            surfaceView?.setVisibility(View.VISIBLE)
        }
        AudioManagerHelper.pausedBeforeExit = false
        dispatchWhenReady(!attached)
    }

    /**
     * Position and paused state are saved only while this holder owns playback, so onSurfaceReady
     * can restore the pause later.
     */
    override fun onPagePause() {
        Logger.d("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] onPagePause, attached: $attached, position ${position}")
        pageVisible = false
        if (attached) {
            savePlaybackState(true, true)
            PlayerController.release(false)
        }
        attached = false
        if (useSurfaceView) {
            surfaceView?.setVisibility(View.GONE)
        }
    }

    /**
     * Only logs and records a car check, because the literals differ; the player is not released
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onFragmentPause() {
        Logger.d("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] onFragmentPause")
        if ("Kestrel" != "Falcon") {
            CarModelDetector.recordCarCheck("superappv2")
        }
        Logger.i("VideoPlayFlow", "isInMultiWindowMode")
    }

    /**
     * The literals differ, so only multi-window mode returns early. Otherwise it retries a
     * deferred dispatch, marks the fragment visible, and resumes the player only when this item is
     * the pager's current item and the fragment is user-visible. On Bux the resume is skipped when
     * the player was paused before exit.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onFragmentResume() {
        Logger.d("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] onFragmentResume")
        if (("Kestrel" == "Falcon") || context.isInMultiWindowMode()) {
            Logger.i("VideoPlayFlow", "isInMultiWindowMode")
            return
        }
        //onResume在回到前台以及显示等状态下都会回调，这里需要处理延迟过来的dispatchWhenReady
        if (mReadyDeferred) {
            dispatchWhenReady(!attached)
        }
        // Set after the deferred retry above. On Bux10 that retry therefore only records
        // mPendingReady, and the block at the end replays it.
        mFragmentVisible = true

        val isScreen = isCurrentPage()
        Logger.i("VideoPlayFlow", "value of isScreen is " + isScreen.toString())
        if ((fragmentLifecycleOwner is Fragment && !fragmentLifecycleOwner.getUserVisibleHint()) || !isScreen) {
            Logger.i("VideoPlayFlow", "should continue playing but the Fragment is not visible")
            return
        }
        Logger.i("VideoPlayFlow", "PausedBeforeExit : ${AudioManagerHelper.pausedBeforeExit} isEnablePauseBeforeExit : ${CarModelDetector.isBux()}")
        if (CarModelDetector.isBux() && AudioManagerHelper.pausedBeforeExit) {
            Logger.i("VideoPlayFlow", "onFragmentResume: pausedBeforeExit is true")
        } else {
            PlayerController.resume(true)
        }
        if (CarModelDetector.isBux10() && mPendingReady) {
            doOnReady(true) { surface, aweme, position ->
                onSurfaceReady(surface, aweme, position)
                attached = true
            }
        }
    }

    /**
     * Registers as a page observer on every start and then attempts to attach.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onFragmentStart() {
        Logger.d("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] onFragmentStart")

        pageLifecycleOwner.addPageObserver(this)

        dispatchWhenReady(!attached)
    }

    /**
     * Skipped in multi-window mode. When attached it keeps the player position for the next start,
     * unregisters from the page host and releases the player; the observer is removed only on this
     * attached path.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onFragmentStop() {
        Logger.i("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] onFragmentStop")
        if (context.isInMultiWindowMode()) {
            Logger.i("VideoPlayFlow", "isInMultiWindowMode")
            return
        }
        if (attached) {
            Logger.i("VideoPlayFlow", "onFragmentStop() getCurrentPosition")
            val duration: Int = PlayerController.position.toInt()
            // A non-positive player position keeps the previously saved value.
            duration?.let { if (it > 0) currentPosition = it }
            attached = false
            pageLifecycleOwner.removePageObserver(this)
            Logger.i("VideoPlayFlow", this.toString() + "  [${fragmentLifecycleOwner.javaClass.simpleName}] onFragmentStop CurrentPosition : $currentPosition")
            PlayerController.release(false)
        }
    }

    /**
     * Used by the page-selected path. Unlike onSurfaceReady, it starts at currentPosition, ignores
     * pausedBeforeExit and does not record the aweme as played.
     */
    open fun onSurfaceAttach(surface: Surface, aweme: Aweme, position: Int) {
        Log.e(
                "VideoPlayFlow",
                "[${fragmentLifecycleOwner.javaClass.simpleName}] onAttach=" +
                        position
        )
        PlayerController.setSurface(surface)
        Logger.i("VideoPlayFlow", "CurrentPosition : $currentPosition")
        PlayerController.startPlay(aweme, currentPosition)
        val accountManager: AccountManager = AccountManager.getInstance()
        accountManager.setIsRawAd(aweme.isRawAd)
        if (pauseWhenAttached) {
            Logger.i("VideoPlayFlow", "mPauseWhenAttached : $pauseWhenAttached")
            PlayerController.pausePlayer(true)
            pauseWhenAttached = false
        }
    }

    /**
     * Removing before adding keeps one registration when the holder is rebound to the same pager;
     * then it tries to attach.
     */
    final override fun bindPosition(position: Int, pager: VerticalViewPager, isCurrentTab: Boolean) {
        this.position = position
        this.pager = pager
        this.pageVisible = isCurrentTab
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)
        Logger.i("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] bindPosition")
        dispatchWhenReady(!attached)
    }

    /**
     * If the container size is known it resizes at once; otherwise it posts a retry that runs
     * after the view's pending layout.
     */
    protected open fun resizeWhenMeasured(view: View?, videoWidth: Int, videoHeight: Int) {
        if (view == null) return

        ensureContainerSize()

        if (mContainerWidth > 0 && mContainerHeight > 0) {
            applyViewSize(view, videoWidth, videoHeight)
            return
        }

        view.post(object : Runnable{
            override fun run() {
                ensureContainerSize()
                applyViewSize(view, videoWidth, videoHeight)
            }
        })
    }

    /**
     * Each holder registers its own instance on the shared pager, so every holder sees every
     * selection. For example, when the user swipes from 3 to 4, holder 3 (attached) detaches and
     * holder 4 attaches.
     */
    class PageSelectListener(private val holder: VideoControlViewHolder) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            Logger.i("VideoPlayFlow", "[${holder.fragmentLifecycleOwner.javaClass.simpleName}] onPageSelected " + position + ", holder position " + holder.position + ",mAttached=" + holder.attached)
            if (position == holder.position && !holder.attached) {
                Logger.i("VideoPlayFlow", "[${holder.fragmentLifecycleOwner.javaClass.simpleName}]" + "doOnReady when Page Selected to position " + position)
                // Playback starts in a posted callback, so it runs after the current selection
                // dispatch returns.
                holder.doOnReady(true) { surface, aweme, pos ->
                    // 通过post延后回调
                    holder.itemView.post {
                        holder.onSurfaceAttach(surface, aweme, pos)
                    }
                }
                // Set right away from pageVisible, before the posted start runs and whether or not
                // doOnReady invoked the callback.
                holder.attached = holder.pageVisible
            } else if (holder.attached) {
                // Any other selected position makes an attached holder give up playback.
                holder.onDetach(holder.position)
                holder.attached = false
            }
        }
    }


    /**
     * Called when surface ready to use
     */
    open fun onSurfaceReady(surface: Surface, aweme: Aweme, position: Int) {
        // Called from the dispatch paths. It hands the surface to the player and starts at the
        // recorded position, except on Bux while playback was paused before exit. It then
        // reapplies a pause that was saved when the page paused.
        Log.e(
                "VideoPlayFlow",
                "[${fragmentLifecycleOwner.javaClass.simpleName}] onReady=$position"
        )
        PlayerController.setSurface(surface)
        // Shadows the parameter: this is the playback offset within the video, not the pager
        // index.
        val position = getPosition(aweme)
        Logger.i("VideoPlayFlow", "CurrentPosition : $currentPosition, indeed positon : ${getPosition(aweme)} pausedBeforeExit : ${AudioManagerHelper.pausedBeforeExit}, EnablePauseBeforeExit : ${CarModelDetector.isBux()}")
        if (CarModelDetector.isBux()) {
            if (AudioManagerHelper.pausedBeforeExit) {
                Logger.i("VideoPlayFlow", "pausedBeforeExit is true")
            } else {
                PlayerController.startPlay(aweme, position)
                recordAweme()
            }
        } else {
            Logger.i("VideoPlayFlow", "pausedBeforeExit is not enable")
            PlayerController.startPlay(aweme, position)
            recordAweme()
        }
        val accountManager: AccountManager = AccountManager.getInstance()
        accountManager.setIsRawAd(aweme.isRawAd)
        // One-shot: the saved pause is applied and then cleared.
        if (pauseWhenAttached) {
            Logger.i("VideoPlayFlow", "mPauseWhenAttached : $pauseWhenAttached")
            PlayerController.pausePlayer(true)
            pauseWhenAttached = false
        }
    }

    /**
     * Invokes onReady only when enableAttach, current page, pageVisible, a surface and an aweme
     * all hold, and records the aweme as already played before that. On Bux10 it also requires
     * mFragmentVisible; otherwise it sets mPendingReady so onFragmentResume can replay.
     */
    fun doOnReady(enableAttach: Boolean, onReady: (surface: Surface, aweme: Aweme, position: Int) -> Unit) {
        val currentPage = isCurrentPage() && pageVisible
        // Local copies of the mutable properties let the null checks below smart-cast them.
        val surface = surface
        val aweme = aweme
        Logger.d(
                "VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] doOnReady current=${pager?.currentItem}, pos=$position, surface=$surface," +
                "data=${aweme?.desc}, mPageVisible=${pageVisible}, mFragmentVisible=$mFragmentVisible, enableAttach=$enableAttach")
        if (enableAttach && currentPage && surface != null && aweme != null) {
            val id = aweme.aid
            ColdBootAwemeManager.recordAlreadyPlayedAweme(id)
            if (pageVisible) {
                if (CarModelDetector.isBux10()) {
                    mPendingReady = !mFragmentVisible
                    if (mFragmentVisible) {
                        onReady(surface, aweme, position)
                    }
                    return
                }
                onReady(surface, aweme, position)

            }
        }
    }

    /**
     * Clears the saved position and pause state so the next attach starts fresh, then releases the
     * player and clears the account state.
     */
    open fun onDetach(pos: Int) {
        Logger.d("VideoPlayFlow", "[${fragmentLifecycleOwner.javaClass.simpleName}] onDetach=$pos")
        savePlaybackState(save = false, pauseState = false)
        PlayerController.release(false)
        AccountManager.getInstance().clear()

    }

    //从先前播放页恢复时，若本次不播放，应将上次播放进度置为0。
    private fun savePlaybackState(save: Boolean, pauseState: Boolean) {
        // save=false resets the position to 0, and pauseState=false drops any saved pause, as
        // onDetach requires.
        currentPosition = if (save) PlayerController.position.toInt() else 0
        pauseWhenAttached = if (pauseState) PlayerController.isPaused else false
    }
}
