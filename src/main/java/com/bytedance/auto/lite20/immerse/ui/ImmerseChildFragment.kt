/*
 * Base page of an immersive media pager that finds its item in the player's playlist by the
 * "index" argument, shows playback progress for it, and maps voice orders and swipe gestures to
 * actions. vmPlayer is owned by this fragment, parentVM by the immerse navigation graph, and
 * vmItem by that graph's back stack entry under the item's key, so page state outlives the
 * fragment while the flow stays open. Voice orders are registered in onResume and removed in
 * onPause, the item is refreshed in onStart, and the progress views are bound in onViewCreated.
 * Subclasses must therefore make the abstract views readable by that point.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.vm.GestureEvent
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModelFactory
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout
import com.bytedance.auto.lite20.navigation.safeNavGraphViewModels
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.uishell.data.DislikeEntity
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.key
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

abstract class ImmerseChildFragment : BaseFragment() {
    companion object {
        const val TAG = "ImmerseChildFragment"
        private fun onDislikeEntitySelected(
            fragment: ImmerseChildFragment,
            item: FeedItemModel,
            entity: DislikeEntity
        ) {
            // The tip toast appears only when removeItem reports that the item was actually
            // removed.
            if (fragment.vmPlayer.removeItem(item)) {
                ToastUtils.show(entity.tips, fragment.context)
            }
        }

        const val MAX_TRANSFER_BITMAP_WIDTH = 100
    }

    protected val parentVM: ImmerseViewModel by safeNavGraphViewModels(R.id.navigation_immerse_flow)

    protected val vmPlayer: PlayViewModel by viewModels()

    abstract val currentPositionTx: TextView

    abstract val durationTx: TextView

    abstract val seekBar: SeekBar

    abstract val playControlImg: ImageView

    open fun isRealFullScreenState(): Boolean {
        return false
    }

    protected val handler: Handler = Handler(Looper.getMainLooper())

    private var isCanFollowHttp = true

    /**
     * The lookup runs once, on first access, and the result is cached for the fragment's lifetime.
     */
    protected val vmItem: ImmerseItemViewModel by lazy {
        // getBackStackEntry() throws when the graph is absent, so look it up in the back stack first.
        val flowEntry = findNavController().currentBackStack.value.lastOrNull {
            it.destination.id == R.id.navigation_immerse_flow
        }
        // When the flow entry exists, the ViewModel is stored on that entry under itemData.key(),
        // so any fragment asking for the same key gets the same instance. Without the entry, a
        // standalone instance for an empty item is returned and stored nowhere.
        if (flowEntry != null) {
            val parentEntry = findNavController().getBackStackEntry(R.id.navigation_immerse_flow)
            val factory = ImmerseItemViewModelFactory(itemData)
            val vm = ImmerseItemViewModel::class.java
            androidx.lifecycle.ViewModelProvider(parentEntry, factory).get(itemData.key(), vm)
        } else {
            LogUtils.w(TAG, "safeGraphViewModels cannot found immerse flow entry")
            ImmerseItemViewModel(FeedItemModel())
        }
    }

    /**
     * requireArguments() throws if the fragment has no arguments, and the cast fails if "index" is
     * absent or not an Int.
     */
    protected val index: Int
        get() = requireArguments().get("index")!! as Int

    fun isSelected(): Boolean {
        // Uses equality between itemData and the player's current media, so a page counts as
        // selected only while its item is the one playing.
        return itemData == vmPlayer.media
    }

    /**
     * With playList size 3 and index 5, getOrNull returns null and the page falls back to an empty
     * FeedItemModel, which it keeps because the value is lazy.
     */
    val itemData: FeedItemModel by lazy {
        // If index >= vmPagerPlayer.playList.size, then getOrNull() will return null.
        vmPlayer.playList.getOrNull(index) ?: run {
            LogUtils.d(
                TAG,
                "PendingIndex ImmerseChildFragment index: $index vmPlayer.playList: ${vmPlayer.playList}"
            )
            FeedItemModel()
        }
    }

    val thisRepoId: String by lazy {
        vmPlayer.repo.repoId
    }

    private fun backHome() {
        // If a feed is playing, the whole immerse flow is popped, including its root (inclusive =
        // true). Otherwise the voice manager takes the app to its main screen.
        if (vmPlayer.isPlayingFeed.value == true) {
            findNavController().popBackStack(
                R.id.navigation_immerse_flow,
                true
            )
        } else {
            VoiceTriggerManager.gotoMainScreen()
        }
    }

    abstract fun onPlayListShow()

    /**
     * Built once on first use, so later changes to the page name, category or item are not
     * reflected. An empty or null category is sent as "Null", and the id key is "group_id" for
     * video items and "audio_id" for everything else.
     */
    protected val extraMap by lazy {
        hashMapOf<String, Any?>().also {
            it["page_name"] = parentVM.pageName
            it["category_name"] =
                if (!parentVM.categoryStr.isNullOrEmpty()) parentVM.categoryStr else "Null"
            it[if (itemData?.getMediaType() == MediaType.VIDEO) "group_id" else "audio_id"] =
                itemData?.itemId
            it["source"] = itemData?.source
        }
    }

    open fun closeFullScreen() {}
    open fun openFullScreen() {}

    protected open fun onFastForwardFinished() {
    }

    /**
     * Only the four generic orders are accepted here. The local-news close order is accepted only
     * for a local-news repo, and every other order is rejected unless a subclass overrides this.
     */
    open fun supportOrder(order: String): Boolean =
        when (order) {
            "OPEN_HOMEPAGE",
            "FULL_SCREEN",
            "OPEN_LIST",
            "EXIT_FULL_SCREEN",
            -> true
            "CLOSE_本地资讯" -> {
                vmPlayer.repo.isLocalNews()
            }
            else -> false
        }

    private fun handleOrder(order: String) {
        // Unsupported orders are logged and dropped, so the like, collect and follow branches
        // below run only when a subclass accepts those orders.
        if (!supportOrder(order))
            return LogUtils.d(TAG, "handleOrder(), unsupported order: $order")
        LogUtils.d(TAG, "handleOrder: $order")
        when (order) {
            "FULL_SCREEN" -> {
                openFullScreen()
            }
            "EXIT_FULL_SCREEN" -> {
                requireActivity().onBackPressed()
            }
            "OPEN_LIST" -> {
                val id = findNavController().currentDestination?.id
                // Skips opening the list when a list or album dialog is already the current
                // destination, so it is not stacked twice.
                if (id != R.id.play_list_dialog_fragment && id != R.id.album_dialog_fragment) {
                    onPlayListShow()
                }
            }
            "OPEN_HOMEPAGE" -> {
                backHome()
            }
            "LIKE" -> {
                // The same like() call serves both LIKE and DISLIKE. Each is guarded by the
                // current isLike value, so it fires only when the state would actually change.
                if (vmItem?.isLike?.value == false) {
                    vmItem?.like(extraMap)
                }
            }
            "DISLIKE" -> {
                if (vmItem?.isLike?.value == true) {
                    vmItem?.like(extraMap)
                }
            }
            "COLLECT" -> {
                if (vmItem?.isCollection?.value == false) {
                    vmItem?.collection(extraMap)
                }
            }
            "CANCEL_COLLECT" -> {
                if (vmItem?.isCollection?.value == true) {
                    vmItem?.collection(extraMap)
                }
            }
            "FOLLOW" -> {
                vmItem?.authorInfo?.value?.let {
                    // A followStatus of zero or below is treated as not following. Both follow
                    // orders go through doFollow, which refuses overlapping requests.
                    if (it.followStatus <= 0) {
                        doFollow()
                    }
                }
            }
            "CANCEL_FOLLOW" -> {
                vmItem?.authorInfo?.value?.let {
                    if (it.followStatus > 0) {
                        doFollow()
                    }
                }
            }
            "CLOSE_西瓜视频",
            "CLOSE_音频",
            "CLOSE_本地资讯",
            "CLOSE_懂车帝" -> {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        updateFeedItem()
    }

    override fun onPause() {
        super.onPause()
        unregisterVoiceOrders()
        // Resets the gesture state so an unfinished swipe does not stay visible after the page
        // leaves the foreground.
        vmItem.onGestureEvent(GestureEvent.GestureMoveNone)

    }

    override fun onResume() {
        super.onResume()
        registerVoiceOrders()
    }

    private fun observeSeekbar() {
        seekBar.setPadding(0, 0, 0, 0)
        changeSeekBarCreateThreadID(seekBar)
        // All observers are tied to the view lifecycle. Pages that are not selected show 0:00 and
        // an empty bar, so only the playing page shows live progress.
        vmPlayer.positionString.observe(viewLifecycleOwner) {
            currentPositionTx.text = if (isSelected()) it else TimeUtils.formatMS(0)
        }
        vmPlayer.durationString.observe(viewLifecycleOwner) {
            durationTx.text = if (isSelected()) it else TimeUtils.formatMS(0)
        }
        vmPlayer.progress.observe(viewLifecycleOwner) {
            seekBar.progress = if (isSelected()) it else 0
        }
        vmPlayer.bufferedProgress.observe(viewLifecycleOwner) {
            seekBar.secondaryProgress = if (isSelected()) {
                it
            } else {
                0
            }
        }
    }

    private fun registerVoiceOrders() {
        VoiceTriggerManager.run {
            putOrders("LIKE") {
                handleOrder("LIKE")
            }
            putOrders("DISLIKE") {
                handleOrder("DISLIKE")
            }
            putOrders("COLLECT") {
                handleOrder("COLLECT")
            }
            putOrders("CANCEL_COLLECT") {
                handleOrder("CANCEL_COLLECT")
            }
            putOrders("FOLLOW") {
                handleOrder("FOLLOW")
            }
            putOrders("CANCEL_FOLLOW") {
                handleOrder("CANCEL_FOLLOW")
            }
            putOrders("DISLIKE") {
                handleOrder("DISLIKE")
            }
            putOrders("OPEN_LIST") {
                handleOrder("OPEN_LIST")
            }
            putOrders("CLOSE_西瓜视频") {
                handleOrder("CLOSE_西瓜视频")
            }
            putOrders("CLOSE_音频") {
                handleOrder("CLOSE_音频")
            }
            putOrders("CLOSE_懂车帝") {
                handleOrder("CLOSE_懂车帝")
            }
            putOrders("FULL_SCREEN") {
                handleOrder("FULL_SCREEN")
            }
            putOrders("EXIT_FULL_SCREEN") {
                handleOrder("EXIT_FULL_SCREEN")
            }
            putOrders("CLOSE_本地资讯") {
                handleOrder("CLOSE_本地资讯")
            }
            putOrders("OPEN_HOMEPAGE") {
                handleOrder("OPEN_HOMEPAGE")
            }
        }
    }

    private fun unregisterVoiceOrders() {
        VoiceTriggerManager.run {
            resetOrdersMap("LIKE")
            resetOrdersMap("DISLIKE")
            resetOrdersMap("COLLECT")
            resetOrdersMap("CANCEL_COLLECT")
            resetOrdersMap("FOLLOW")
            resetOrdersMap("CANCEL_FOLLOW")
            resetOrdersMap("DISLIKE")
            resetOrdersMap("OPEN_LIST")
            resetOrdersMap("CLOSE_西瓜视频")
            resetOrdersMap("CLOSE_音频")
            resetOrdersMap("CLOSE_懂车帝")
            resetOrdersMap("FULL_SCREEN")
            resetOrdersMap("EXIT_FULL_SCREEN")
            resetOrdersMap("CLOSE_本地资讯")
            resetOrdersMap("OPEN_HOMEPAGE")
        }
    }

    private fun updateFeedItem() {
        // Returns without fetching when the repo id's URI path is "/single", or when supportUgc is
        // false or null.
        if (Uri.parse(vmPlayer.repo.repoId).path == "/single") {
            return
        }
        if (vmItem.supportUgc.value != true) {
            return
        }
        vmItem.fetchMediaInfo()
    }

    protected open fun observeGesture(
        view: ImmerseGestureConstraintLayout,
        vm: ImmerseItemViewModel
    ) {
        // The view receives the current playback position as the gesture's starting point, or 0
        // when the position is still unknown.
        view.onFastForwardBegin = {
            vmPlayer.position.value ?: 0
        }
        // Each move hides the play button, reports the direction and clamps the target into
        // 0..duration. With a duration of 60000, a target of 65000 becomes 60000 and a target of
        // -300 becomes 0.
        view.onFastForwardProcess = { target, forward ->
            playControlImg.visibility = View.INVISIBLE
            val duration = vmPlayer.duration.value ?: 0
            vm.onGestureEvent(
                if (forward)
                    GestureEvent.GestureMoveRight
                else
                    GestureEvent.GestureMoveLeft
            )
            if (target > duration) {
                vm.onFastForwardTriggered(duration)
            } else if (target < 0) {
                vm.onFastForwardTriggered(0)
            } else vm.onFastForwardTriggered(target)
        }
        // On release, the subclass hook runs first, the gesture state is cleared, and playback
        // seeks to the value the view passes in.
        view.onFastForwardFinished = {
            onFastForwardFinished()
            vm.onGestureEvent(GestureEvent.GestureMoveNone)
            vmPlayer.seekTo(it)
        }
    }

    protected fun changeSeekBarCreateThreadID(sb: SeekBar) {
        // Walks three levels up from the seek bar's runtime class and reads a private long field
        // named mUiThreadId there. If it differs from the main looper's thread id, the field is
        // overwritten so the recorded id matches the main thread. Any failure, such as a missing
        // field or denied access, is caught and printed, and the seek bar is left unchanged.
        val tc = sb.javaClass.superclass.superclass.superclass
        try {
            val f = tc.getDeclaredField("mUiThreadId")
            f.isAccessible = true
            val tid = Looper.getMainLooper().thread.id
            val curtid = f.getLong(sb)
            if (curtid != tid) {
                f.setLong(sb, tid)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun checkAuthorDetailPage(more: (Bundle) -> Unit) {
        val userId = itemData.authorInfo?.userId
        // Nothing happens when the author or the user id is missing or empty.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        findNavController().safeNavigate(
            R.id.action_global_author_flow,
            bundleOf("user_id" to userId,
                "is_follow" to if (itemData.authorInfo?.followStatus == 0) 0 else 1,
                "page_name" to parentVM.pageName).also {
                more.invoke(it)
            }
        )
    }

    fun doFollow() {
        // isCanFollowHttp allows only one follow request at a time. Taps that arrive while a
        // request is pending are ignored until the callback resets the flag, whether or not the
        // request succeeded.
        if (isCanFollowHttp) {
            isCanFollowHttp = false
            vmItem.doFollow(parentVM.pageName,
                parentVM.categoryStr?.takeIf { it.isNotEmpty() } ?: "Null") { success, status ->
                if (success) {
                    // On success, the returned status is written into the item's author info so
                    // later follow orders see the new state.
                    itemData?.authorInfo?.followStatus = status
                }
                isCanFollowHttp = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSeekbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message that subclasses posted, so none
        // of them run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }
}
