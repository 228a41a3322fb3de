/*
 * An abstract base fragment for the immersive media playback screen in the immerse navigation
 * flow. It turns the navigation arguments and an optional JSON extras string into page names and
 * report fields. It shares ImmerseViewModel and TransitionViewModel with the other fragments in
 * that graph and owns a PlayViewModel of its own. onCreateView builds a TransitionController that
 * fades groups of overlay views per OptionState; onViewCreated then sets up the loading view and
 * calls initListener and observe. Back presses first leave fullscreen; otherwise they save play
 * history and navigate up.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.transition.OptionState
import com.bytedance.auto.lite20.immerse.transition.TransitionController
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel
import com.bytedance.auto.lite20.immerse.vm.TransitionViewModel
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.auto.lite20.uishell.ui.widget.BackView
import com.bytedance.auto.lite20.uishell.util.setNavigationBarVisible
import com.bytedance.cube.launch.applog.EventReporter
import org.json.JSONObject

/**
 * Subclasses must have immerseBackView, immerseLoading and playFinishView ready by the time
 * super.onViewCreated runs, because the loading view and the replay listener are set up there.
 */
abstract class BaseImmerseFragment : BaseFragment() {

    companion object {
        const val TAG = "immerse_module"
    }

    val args by navArgs<ImmerseStartFragmentArgs>()

    /**
     * setCurrentSnapshotKey keeps this field equal to vm.currentSnapshotKey, while
     * getCurrentSnapshotKey reads the view model copy.
     */
    private var currentSnapshotKey: String? = null

    abstract val immerseBackView: BackView

    abstract val immerseLoading: LoadingStatusView

    abstract val playFinishView: ImmersePlayFinishLayout


    /**
     * Scoped to the navigation_immerse_flow graph, so every fragment in that flow sees the same
     * instance for as long as the graph is on the back stack; vmPlayer below is scoped to this
     * fragment alone.
     */
    val vm by navGraphViewModels<ImmerseViewModel>(R.id.navigation_immerse_flow)

    val vmPlayer by viewModels<PlayViewModel>()

    /**
     * Read lazily because requireContext only works once the fragment is attached; it gates the
     * fullscreen text condition registered in onCreateView.
     */
    private val isFullScreenEnable by lazy {
        requireContext().resources.getBoolean(R.bool.adaption_full_screen_func)
    }

    /**
     * Null when args.extras is null, blank or not valid JSON (the parse exception is printed), so
     * each later opt lookup must handle a null object.
     */
    val extras by lazy {
        args.extras?.let {
            if (it.isNotBlank()) {
                try {
                    JSONObject(it)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
            } else {
                null
            }
        }
    }

    override fun getLifeEventTag(): String = "ImmerseFragment"

    /**
     * list_type maps playListType 1 to "xiagua" and 2 to "motor"; any other value, for example 0,
     * reports "mix".
     */
    override fun getLifeEventParams(): (Lifecycle.Event, JSONObject) -> Unit = { _, map ->
        map.put("media_type", if (vm.isAudioMedia) "audio" else "video")
        map.put("list_type",
            when (vm.playListType) {
                1 -> "xiagua"
                2 -> "motor"
                else -> "mix"
            }
        )
    }

    /**
     * Lets the first scroll-state emission pass without forcing the overlays to FULL.
     */
    private var firstEntrance = true

    protected val transitionViewModel by navGraphViewModels<TransitionViewModel>(
        R.id.navigation_immerse_flow
    )

    /**
     * Lazy and first read in onCreateView, so each fragment instance binds its own viewFinder. The
     * ids lambda lists all eight managed overlay views, and each addState names a subset: FULL
     * lists all of them except the seek bar, SIMPLE lists the seek bar and back button, and
     * IMMERSE lists only the seek bar.
     */
    private val builtTransitionController by lazy {
        val finder = viewFinder
        val ids = {
            arrayOf(
                R.id.immerse_tab_layout,
                R.id.immerse_video_info,
                R.id.immerse_video_seek_bar,
                R.id.immerse_btn_back,
                R.id.immerse_video_title,
                R.id.immerse_author_info,
                R.id.immerse_fullscreen_tx,
                R.id.immerse_child_motor_detail_placeholder
            )
        }

        TransitionController.Builder(finder, ids)
            .addState(OptionState.FULL) {
                arrayOf(
                    R.id.immerse_tab_layout,
                    R.id.immerse_video_info,
                    R.id.immerse_btn_back,
                    R.id.immerse_video_title,
                    R.id.immerse_author_info,
                    R.id.immerse_fullscreen_tx,
                    R.id.immerse_child_motor_detail_placeholder
                )
            }
            .addState(OptionState.SIMPLE) {
                arrayOf(R.id.immerse_video_seek_bar, R.id.immerse_btn_back)
            }
            .addState(OptionState.IMMERSE) {
                arrayOf(R.id.immerse_video_seek_bar)
            }
            .setupFadeIn(android.R.anim.fade_in)
            .setupFadeOut(android.R.anim.fade_out)
            .build()
    }

    /**
     * Returns the root view that matches the id, plus any match inside each child of the first
     * child of the vp container. The pager is searched only when the root already has a match, and
     * the result is an empty set when the fragment has no view yet. The HashSet drops a view that
     * is found twice.
     */
    private val viewFinder: (viewId: Int) -> Set<View> = { viewId ->
        val attachedView = view?.findViewById<View?>(viewId)

        hashSetOf<View>().also { set ->
            if (attachedView != null) {
                set.add(attachedView)

                val itemView = view?.findViewById<ViewGroup?>(com.bytedance.auto.lite20.immerse.R.id.vp)

                if (itemView != null && itemView.childCount != 0) {
                    val childView = itemView.getChildAt(0) as ViewGroup
                    childView.children.forEach {
                        it.findViewById<View?>(viewId)?.let {
                            set.add(it)
                        }
                    }
                }
            }
        }
    }

    /** Page name for event reporting, chosen from the launch arguments. */
    protected val pageName by lazy {
        // The checks run in order: fromCategory wins first, then a local-news repo, then any
        // non-"video" mediaType. For example, fromCategory "motor_guide" with an audio mediaType
        // still gives "MotorImmerseFeeder". The first read also writes vm.pageName.
        when {
            args.fromCategory == "xigua_video" -> {
                "XiguaImmerseFeeder"
            }

            args.fromCategory == "motor_guide" -> {
                "MotorImmerseFeeder"
            }

            // A null repoKey makes this expression null, which is not true, so the check falls
            // through to mediaType.
            args.repoKey?.let {
                RepoPool.getRepoByName(it)?.isLocalNews() == true
            } == true -> {
                "NearbyFragment"
            }

            args.mediaType != "video" -> {
                "AudioFeeder"
            }

            else -> {
                "XiguaImmerseFeeder"
            }
        }.also { vm.pageName = it }
    }

    private val repoPageName by lazy {
        // JSONObject.opt returns null for a missing key, so this falls back to pageName when
        // extras has no page_name or is null.
        extras?.opt("page_name")?: pageName
    }

    /**
     * A getter rather than lazy, so it reflects the current vm.categoryStr each time it is read.
     */
    private val repoCategoryName
        get() = extras?.opt("category_name") ?: vm.categoryStr

    val reportInfo: Map<String, Any?>
        get() {
            return hashMapOf<String,Any?>().also {
                it.put("page_name", repoPageName)
                // takeIf passes a null value through as null, and an empty string fails the check,
                // so both report "Null".
                it.put("category_name", repoCategoryName.takeIf { !TextUtils.isEmpty(it.toString()) }?: "Null")
                it.put("enter_from", extras?.opt("enter_from") ?: "Null")
                LogUtils.d(TAG, "reportInfo all data: $it")
            }
        }

    /**
     * The key lives in the graph-scoped vm, so it survives this fragment being recreated;
     * restorePlay and onBackPressed read it from there.
     */
    protected fun getCurrentSnapshotKey() = vm.currentSnapshotKey

    protected fun setCurrentSnapshotKey(snapshotKey: String?) {
        vm.currentSnapshotKey = snapshotKey
        currentSnapshotKey = snapshotKey
    }

    /**
     * Does nothing until a snapshot key has been set; otherwise it reapplies that repo with
     * RESTORE.
     */
    private fun restorePlay() {
        val snapshotKey = getCurrentSnapshotKey()
        if (snapshotKey != null) {
            vmPlayer.applyRepo(snapshotKey, PlayParamOperation.RESTORE)
        }
    }

    /**
     * Replay restarts the list and hides both the finish layout and the back view that list
     * completion showed.
     */
    open fun initListener() {
        playFinishView.onReplayClick = {
            vmPlayer.replay()
            playFinishView.show(false)
            backViewVisible(false)
        }
    }

    open fun observe() {
        vmPlayer.viewPagerScrollState.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, " viewPagerScrollState $it ")
            // Any first emission only clears firstEntrance; after that, each SETTLING state brings
            // the overlays back to FULL.
            if (!firstEntrance && it == ViewPager2.SCROLL_STATE_SETTLING) {
                transitionViewModel.moveToState(OptionState.FULL)
            } else {
                firstEntrance = false
            }
        }
        vmPlayer.listCompletion.observeUnSticky(viewLifecycleOwner) {
            playFinishView.show(true)
            backViewVisible(true)
        }
        // Starting playback hides the finish layout again but leaves the back view as it is.
        vmPlayer.playbackStatus.observe(viewLifecycleOwner) {
            if (it == PlaybackStatus.PLAYING) {
                playFinishView.show(false)
            }
        }
        vmPlayer.isOnError.observe(viewLifecycleOwner) {
            if (it) {
                stopLoading()
            }
        }

        // Keeps the navigation bar visibility equal to the fullscreen flag while the view is
        // active.
        transitionViewModel.isFullscreenLiveData.observe(viewLifecycleOwner) {
            setNavigationBarVisible(requireActivity(), it)
        }
    }

    /**
     * Tells the first onStart apart from later ones, such as a return from the background.
     */
    private var hasStarted = false

    private var pageEnterTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "arguments $args")

        // Reading pageName here forces the lazy value, which also sets vm.pageName. An empty
        // enterFromPage is reported as "Null".
        EventReporter.report("enter_page") {
            it.put("page_name", pageName)
            it.put("enter_from_page", if(TextUtils.isEmpty(args.enterFromPage)) "Null" else args.enterFromPage)
        }

        // Tied to this fragment's lifecycle, so the callback goes away with it; while it is
        // enabled, every system back press goes to onBackPressed, whose Boolean result is ignored
        // here.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            onBackPressed()
        }

        if (vmPlayer.isPlaying) {
            vmPlayer.reportMediaPlayHistory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val overriddenView = super.onCreateView(inflater, container, savedInstanceState)

        LogUtils.d(TAG, "transitionViewModel $transitionViewModel")

        // Builds the controller and hands it to the graph-scoped view model so other fragments in
        // the flow can drive the overlay states.
        transitionViewModel.transitionController = builtTransitionController

        transitionViewModel.transitionController?.registerCondition(R.id.immerse_fullscreen_tx) { viewId, pendingVisible ->
            LogUtils.d(
                TAG,
                "viewId ${viewId == R.id.immerse_fullscreen_tx} " +
                        "isFullScreenEnable :$isFullScreenEnable " +
                        "pendingVisible $pendingVisible " +
                        "isFullscreen ${transitionViewModel.isFullscreen}"
            )
            // The fullscreen text may show only when the resource flag allows it and the screen is
            // not already fullscreen; viewId and pendingVisible are only logged.
            isFullScreenEnable && transitionViewModel.isFullscreen.not()
        }

        vm.args = args

        return overriddenView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registerCondition call in onCreateView, so a later view does not inherit
        // a condition from this one.
        transitionViewModel.transitionController?.unregisterCondition(R.id.immerse_fullscreen_tx)
        immerseBackView.clickInterceptor = null
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so stay_page measures only the latest visible stretch.
        pageEnterTime = SystemClock.elapsedRealtime()
        if (hasStarted) {
            // 注意从后台回前台的时候，恢复原来的播放状态
            restorePlay()
        } else {
            hasStarted = true
        }
    }

    override fun onStop() {
        super.onStop()

        EventReporter.report("stay_page") {
            it.put("page_name", pageName)
            // For example, a start at 10000 ms and a stop at 25000 ms reports a duration of 15000.
            it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }

        // The view lifecycle has already stopped here, so the isFullscreenLiveData observer will
        // not run; the navigation bar is hidden directly.
        if (transitionViewModel.isFullscreen) {
            transitionViewModel.fullScreen(false)
            setNavigationBarVisible(requireActivity(), false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(resources.getColor(R.color.feed_mask_color, null))

        immerseLoading.apply {
            setLoadingBackgroundColor(R.color.base_home_bg_root)

            setDefaultErrorIcon(R.drawable.base_bg_retry_with_circle)
            setDefaultErrorBtnText(R.string.base_retry_loading)
            setDefaultEmptyTip(R.string.immerse_list_empty)

            setDefaultLoadingTipColor(this.resources.getColor(R.color.base_white_90, null))
            setDefaultEmptyTipColor(this.resources.getColor(R.color.base_white_60, null))
            setDefaultErrorTipColor(this.resources.getColor(R.color.base_white_60, null))

            // Retry shows the loading state again before the playlist is requested once more.
            onErrorRetryListener = {
                startLoading()
                vmPlayer.refreshPlayList()
            }
        }

        // Both calls run after the view exists because observe uses viewLifecycleOwner and
        // initListener uses playFinishView.
        initListener()
        observe()
    }

    open fun backViewVisible(boolean: Boolean) {
        // GONE rather than INVISIBLE, so the back view takes no layout space while hidden.
        immerseBackView.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    /**
     * 手动返回
     *
     * @return 是否消费此次手势
     */
    protected open fun onBackPressed(): Boolean {
        LogUtils.d(TAG, "onBackPressed hostFragment")
        val fullscreen = transitionViewModel.isFullscreen
        // In fullscreen, a back press only leaves fullscreen and stays on the page.
        if (fullscreen) {
            transitionViewModel.fullScreen(false)
            return true
        }
        vmPlayer.reportMediaPlayHistory()
        vmPlayer.getRepoByKey("key_home")?.let {
            LogUtils.d(TAG, "home params it ${it.repoId} current: ${vmPlayer.repo.repoId}")
            // A back result is set for the previous entry only when a snapshot key exists, the
            // home repo is the one playing, and the finish layout is showing.
            if (!getCurrentSnapshotKey().isNullOrEmpty()
                && it.repoId == vmPlayer.repo.repoId
                && playFinishView.visibility == View.VISIBLE
            ) {
                LogUtils.d(TAG, "pass data to HomePage")
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "immerse_back_result",
                    true
                )
            }
        }

        // Only audio media keeps a snapshot under "key_home"; other media types skip this step.
        vmPlayer.media?.let {
            when(it.getMediaType()) {
                MediaType.AUDIO -> vmPlayer.keepSnapshotByKey("key_home")
                else -> {}
            }
        }

        LogUtils.d(TAG, "immerse navigateUp")
        return findNavController().navigateUp()
    }

    open fun showError(error: DisplayStatus.ERROR) {
        // An errNo of Int.MIN_VALUE shows the network message; any other value, for example 500,
        // shows the retry message.
        when (error.errNo) {
            Int.MIN_VALUE -> {
                immerseLoading.setDefaultErrorTip(R.string.network_connect_error)
            }
            else -> {
                immerseLoading.setDefaultErrorTip(R.string.immeres_list_error_retry)
            }
        }
        immerseLoading.showError()
        transitionViewModel.stopIdleTimer()
    }

    open fun showEmpty() {
        immerseLoading.showEmpty()
        transitionViewModel.stopIdleTimer()
    }

    open fun startLoading() {
        immerseLoading.showLoading()
        // The idle timer is stopped while loading only for video; audio leaves it running.
        if (vm.isAudioMedia.not()) {
            transitionViewModel.stopIdleTimer()
        }
    }

    open fun stopLoading() {
        immerseLoading.hide()
    }

}
