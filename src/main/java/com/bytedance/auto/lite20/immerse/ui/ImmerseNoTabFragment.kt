/*
 * Shows immersive playback without tabs: it picks a playlist repository from the navigation
 * arguments and applies it to the shared player view model, then drives the loading, empty and
 * error views from the player's display status. initPlayData runs inside onCreateView before the
 * layout is inflated, and it tries its sources in a fixed order: repoKey, then source with itemId,
 * then fromCategory with category, then the currently playing video feed, then the cached home
 * list. Each branch that applies a repository records its id with setCurrentSnapshotKey. onStart
 * navigates up when no key was recorded, and onDestroy uses the same key to decide whether to
 * clear the player's snapshot. Loading that cannot start until views exist is passed from
 * initPlayData to onViewCreated through needLoadingFirst.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout
import com.bytedance.auto.lite20.uishell.business.BatchListRepo
import com.bytedance.auto.lite20.uishell.business.FeedWithHeadRepo
import com.bytedance.auto.lite20.uishell.business.PlayListRepo
import com.bytedance.auto.lite20.uishell.business.VideoFeedRepo
import com.bytedance.auto.lite20.uishell.business.album.AlbumListRepo
import com.bytedance.auto.lite20.uishell.business.single.SingleItemRepo
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.mgr.LocationMgr
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.auto.lite20.uishell.ui.widget.BackView
import com.bytedance.auto.lite20.uishell.util.observeIfMatch
import com.bytedance.auto.lite20.uishell.util.showPermissionDialog

class ImmerseNoTabFragment : BaseImmerseFragment() {

    /**
     * Kept so onDestroyView can dismiss the location dialog, and so onStart can skip its no-data
     * check while the dialog is still waiting for an answer.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Makes initPlayData run at most once per fragment instance, even when onCreateView runs again
     * for a recreated view.
     */
    private var hasInitData = false
    /**
     * Set while views do not yet exist; onViewCreated reads it and starts the loading indicator.
     */
    private var needLoadingFirst = false

    @Suppress("UNCHECKED_CAST")
    private fun <T> findView(id: Int): T = view?.findViewById<View>(id) as T

    override val immerseBackView: BackView
        get() = findView<BackView>(R.id.immerse_fragment_btn_back)

    override val immerseLoading: LoadingStatusView
        get() = findView<LoadingStatusView>(R.id.immerse_loading)

    override val playFinishView: ImmersePlayFinishLayout
        get() = findView<ImmersePlayFinishLayout>(R.id.immerse_finish_layout)

    /**
     * Each branch returns after it handles its arguments, so only the first matching source is
     * used, even if its inner checks fail and nothing gets applied.
     */
    private fun initPlayData() {
        if (hasInitData) {
            return
        }
        hasInitData = true
        val repoKey = args.repoKey
        if (!repoKey.isNullOrEmpty()) {
            LogUtils.d("immerse_module", "play by repoKey: $repoKey")
            val listRepo = RepoPool.getRepoByName(repoKey)
            // With restore set, the repo already registered under repoKey is applied again with
            // RESTORE and no index, so the player keeps its existing state.
            val isRestore = extras?.optBoolean("restore") ?: false
            if (isRestore) {
                LogUtils.d("immerse_module", "play by restore: $isRestore")
                vmPlayer.applyRepo(repoKey, PlayParamOperation.RESTORE)
                setCurrentSnapshotKey(repoKey)
            } else {
                // Local news repos wait for location permission; if the dialog is shown, playback
                // starts only after the user grants it.
                if (listRepo?.isLocalNews() == true) {
                    showLocationPermissionIfNeeded {
                        playListByKeyAndIndex(repoKey, args.playIndex)
                    }
                } else {
                    playListByKeyAndIndex(repoKey, args.playIndex)
                }
                // Checked right after the apply call, so it also comes out empty while the
                // permission dialog is still pending, and the spinner shows until content arrives.
                if (vmPlayer.playList.isEmpty()) {
                    needLoadingFirst = true
                }
            }
            return
        }
        val source = args.source
        if (!source.isNullOrEmpty()) {
            val itemId = args.itemId
            if (!itemId.isNullOrEmpty()) {
                LogUtils.d("immerse_module", "play special media: source:$source itemId:$itemId isAlbum:${args.isAlbum}")
                needLoadingFirst = true
                // A comma in either value means several items, for example itemId "a,b"; these go
                // to a BatchListRepo and not to a single-item repo.
                if (itemId.contains(",") || source.contains(",")) {
                    loadBatchRepo(source, itemId)
                    return
                }
                val targetRepo = if (args.isAlbum) {
                    AlbumListRepo(source, itemId, extras?.opt("albumName")?.toString() ?: "")
                } else {
                    if (args.appendFeed) {
                        // 需要插入Feed的Repo
                        FeedWithHeadRepo(itemId, source, getMediaType(args.mediaType))
                    } else {
                        // 单一视频Repo
                        SingleItemRepo(
                            source = source,
                            itemId = itemId,
                            needAlbum = true,
                            needStat = true,
                            needUgc = true,
                            needAuthor = true
                        ).apply {
                            reportInfo["enter_from"] = extras?.opt("enter_from") ?: "Null"
                            reportInfo["page_name"] = extras?.opt("page_name") ?: "Null"
                            reportInfo["category_name"] = extras?.opt("category_name") ?: "Null"
                        }
                    }
                }
                (targetRepo.reportInfo as MutableMap<String, Any>).putAll(reportInfo as Map<String, Any>)

                // The lambda supplies the repository to register under targetRepo.repoId;
                // playIndex and startPosition set where playback begins.
                vmPlayer.applyRepo(
                    targetRepo.repoId,
                    PlayParamOperation.RESTORE,
                    args.playIndex,
                    args.startPosition
                ) {
                    targetRepo
                }
                setCurrentSnapshotKey(targetRepo.repoId)
            }
            return
        }
        val fromCategory = args.fromCategory
        if (!fromCategory.isNullOrEmpty()) {
            val category = args.category
            if (!category.isNullOrEmpty()) {
                LogUtils.d("immerse_module", "play by fromCategory $fromCategory category $category")
                needLoadingFirst = true

                val queries = hashMapOf<String, String>().apply {
                    put("from_category", fromCategory)
                    put("category", category)
                }

                val repo = PlayListRepo(
                    params = queries,
                    name = args.listName ?: "",
                )
                repo.reportInfo.putAll(reportInfo as Map<String, Any>)
                // Local news gets a second repo whose query swaps the category; for example
                // from_category=X, category=news becomes from_category=X, category=local.
                if (repo.isLocalNews()) {
                    val localNewsRepo = PlayListRepo(
                        params = queries + ("category" to "local"),
                        name = args.listName ?: "",
                    )
                    // If the player already holds this same local repo, its current selection key
                    // is applied in place of the repo id.
                    val applyKey = if (vmPlayer.repo.repoId == localNewsRepo.repoId) {
                        vmPlayer.curMediaMrgSelectKey
                    } else {
                        localNewsRepo.repoId
                    }
                    LogUtils.d("immerse_module", "play apply key $applyKey")
                    showLocationPermissionIfNeeded {
                        vmPlayer.applyRepo(applyKey, PlayParamOperation.RESTORE) {
                            localNewsRepo
                        }
                        setCurrentSnapshotKey(localNewsRepo.repoId)
                    }
                } else {
                    vmPlayer.applyRepo(repo.repoId, PlayParamOperation.RESTORE) {
                        repo
                    }
                    setCurrentSnapshotKey(repo.repoId)
                }
            }

            return
        }

        LogUtils.d("immerse_module", "init repoId ${vmPlayer.repo.repoId}")

        // Falls back to the media playing in the feed, but only when it is a video; it is wrapped
        // in a one-item VideoFeedRepo and applied with the current play position.
        if (vmPlayer.isPlayingFeed.value == true) {
            val media = vmPlayer.media
            if (media != null && media.getMediaType() == MediaType.VIDEO) {
                val videoRepo = VideoFeedRepo(
                    initialList = ArrayList<FeedItemModel>().apply {
                        add(media)
                    },
                )
                LogUtils.d("immerse_module", "play feed: ${videoRepo.repoId}")
                videoRepo.reportInfo.putAll(reportInfo as Map<String, Any>)

                vmPlayer.applyRepo(videoRepo.repoId, count = vmPlayer.playPosition) {
                    videoRepo
                }
                setCurrentSnapshotKey(videoRepo.repoId)

                return
            }
        }

        // 首页缓存
        if (vmPlayer.getRepoByKey("key_home") != null) {
            LogUtils.d("immerse_module", "play home data")
            vmPlayer.applyRepo("key_home", PlayParamOperation.RESTORE)
            setCurrentSnapshotKey("key_home")
        }
    }

    /**
     * Applies one repository built from comma-separated sources or item ids, starting at the
     * requested play index.
     */
    private fun loadBatchRepo(source: String, itemId: String) {
        val batchRepo = BatchListRepo(source, itemId)
        batchRepo.reportInfo.putAll(reportInfo as Map<String, Any>)
        vmPlayer.applyRepo(batchRepo.repoId, index = args.playIndex) {
            batchRepo
        }
        setCurrentSnapshotKey(batchRepo.repoId)
    }

    /**
     * A missing repo shows a toast and records no key. Otherwise RESET is applied and a negative
     * index is clamped, so -3 plays from 0.
     */
    private fun playListByKeyAndIndex(key: String, index: Int) {
        val listRepo = RepoPool.getRepoByName(key)
        listRepo?.let {
            val repoId = it.repoId
            // 索引不小于0
            val safeIndex = if (index < 0) 0 else index
            vmPlayer.applyRepo(repoId, PlayParamOperation.RESET, safeIndex) { listRepo }
            setCurrentSnapshotKey(listRepo.repoId)
        } ?: ToastUtils.show(R.string.immerse_param_error, context)
    }

    /**
     * If permission is denied, the callback never runs and the fragment navigates up. If it is
     * granted, the location is refreshed before the callback.
     */
    private fun showLocationPermissionIfNeeded(callback: (() -> Unit)? = null) {
        if (!LocationMgr.hasLocationAuthorized()) {
            permissionDialog = showPermissionDialog(this, false) {
                if (it) {
                    LocationMgr.updateLocation()
                    callback?.invoke()
                } else {
                    findNavController().navigateUp()
                }
            }
        } else {
            callback?.invoke()
        }
    }

    override fun initListener() {
        super.initListener()
        // Clicks on the back view are routed to this fragment's onBackPressed.
        immerseBackView.clickInterceptor = {
            onBackPressed()
        }
    }

    override fun observe() {
        super.observe()
        vmPlayer.displayStatusLiveData.observeIfMatch(viewLifecycleOwner) {
            LogUtils.d("immerse_module", " displayStatusLiveData $it currentKey ${getCurrentSnapshotKey()}")
            // Status changes are ignored until a repository has been applied, so earlier player
            // states cannot hide or replace the loading view.
            if (!vm.hasApplyRepo) {
                return@observeIfMatch
            }
            when (it) {
                DisplayStatus.CONTENT -> {
                    stopLoading()
                }

                DisplayStatus.EMPTY -> {
                    showEmpty()
                }

                is DisplayStatus.ERROR -> {
                    showError(it)
                }
                null -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before inflation because vm.isAudioMedia, read next, decides between the audio
        // and video layouts.
        initPlayData()
        return inflater.inflate(
            if (vm.isAudioMedia) {
                R.layout.immerse_no_tab_audio_fragment
            } else {
                R.layout.immerse_no_tab_video_fragment
            },
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        //如果是回桌面、首页缓存，不需要清理
        getCurrentSnapshotKey()?.takeIf { key ->
            key != "key_home" && key != "key_widget"
        }?.let {
            @IdRes
            val flowId = R.id.navigation_immerse_flow
            var flowEntry: NavBackStackEntry? = null

            // getBackStackEntry throws when the flow is not on the back stack; the exception
            // leaves flowEntry null, and the snapshot is then cleared. While the flow entry
            // exists, the snapshot is kept.
            try {
                flowEntry = findNavController().getBackStackEntry(flowId)
            } catch (e: Exception) {
                LogUtils.d("immerse_module", "cannot found immerse flow")
            }

            if (flowEntry == null) {
                vmPlayer.clearSnapshotByKey(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed only while it is showing, and the reference is dropped
        // afterwards.
        permissionDialog?.takeIf { it.isShowing }?.also {
            it.dismiss()
            permissionDialog = null
        }
    }

    override fun onStart() {
        super.onStart()
        // While permission is missing and a dialog exists, the snapshot key may not be set yet, so
        // the no-data exit is skipped.
        if (!LocationMgr.hasLocationAuthorized() && permissionDialog != null) {
            return
        }
        if (getCurrentSnapshotKey() == null) {
            //没有可播放的数据，跳回去
            LogUtils.d("immerse_module", "immerse no data can play, back to home")
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is cleared first so a later view recreation does not start loading again.
        if (needLoadingFirst) {
            needLoadingFirst = false
            startLoading()
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        // Empty, error and loading states show the back view so the user can leave; stopLoading
        // hides it again once content appears.
        backViewVisible(true)
    }

    override fun showError(error: DisplayStatus.ERROR) {
        super.showError(error)
        backViewVisible(true)
    }

    override fun startLoading() {
        super.startLoading()
        backViewVisible(true)
    }

    override fun stopLoading() {
        super.stopLoading()
        backViewVisible(false)
    }
}
