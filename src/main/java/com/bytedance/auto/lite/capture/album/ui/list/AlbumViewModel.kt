/*
 * Backs the album screen by turning raw album data into display-ready LiveData for selection,
 * content state, edit mode and storage usage. MaterialWatcher and StorageWatcher push new values
 * into private MutableLiveData through callbacks, and chains of map and MediatorLiveData derive
 * every visible property from those values. Lifecycle observers re-check login and album
 * initialisation on each resume. handleFileTask scans and uploads captured files and may open a
 * smart-effect preview. A task that arrives before the album is ready is stored in pendingTask and
 * rerun on a later CaptureActivity resume. onCleared must run to unregister from EventBus and hand
 * the watcher callbacks back.
 */
package com.bytedance.auto.lite.capture.album.ui.list

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import cn.lorriren.utils.error.EPError
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.common.onSubscribe
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.core.data.AbandonSmartEffectEvent
import com.bytedance.auto.lite.capture.album.core.data.AlbumUploadEvent
import com.bytedance.auto.lite.capture.album.core.data.FileTask
import com.bytedance.auto.lite.capture.album.core.data.Material
import com.bytedance.auto.lite.capture.album.core.data.Storage
import com.bytedance.auto.lite.capture.album.core.util.getCloudIdByPath
import com.bytedance.auto.lite.capture.album.core.watcher.MaterialWatcher
import com.bytedance.auto.lite.capture.album.core.watcher.StorageWatcher
import com.bytedance.auto.lite.capture.common.CaptureReportConst
import com.bytedance.auto.lite.capture.sound.SoundEffectMgr
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * The same instance serves both CaptureActivity and the album fragment, so each observer below
 * must be attached to the matching lifecycle for pending tasks to be restored.
 */
class AlbumViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "AutoCapture_AlbumViewModel"
        /**
         * Sent as the AlbumUploadEvent error code when an upload fails with anything other than an
         * EPError.
         */
        const val UPLOAD_UNKNOWN_EXCEPTION = 1

        /** 最多可选10个 */
        const val MAX_COMMIT_COUNT = 10

        /**
         * The two modes alternate; changeMode flips between them with (mode + 1) % 2.
         */
        const val MODE_COMMIT = 0
        const val MODE_DELETE = 1
        /**
         * Content states drive the list, tip, login button and edit-button visibility values
         * below.
         */
        const val CONTENT_STATUS_LIST = 103
        const val CONTENT_STATUS_EMPTY = 102
        const val CONTENT_STATUS_LOGOUT = 101
        const val CONTENT_STATUS_DEFAULT = 100

        /** 空间使用量不告警 */
        const val STORAGE_TIP_ENOUGH = 200

        /** 空间使用量 >= 80% < 90% 告警可使用空间不足 */
        const val STORAGE_TIP_80 = 201

        /** 空间使用量 >= 90% 告警空间不足 */
        const val STORAGE_TIP_90 = 202

        /**
         * Percent thresholds, compared with >= against Storage.ratioPercentage.
         */
        const val STORAGE_RATIO_90 = 90
        const val STORAGE_RATIO_80 = 80
    }

    /**
     * Falls back to 1024 * 1024 * 1024 = 1073741824 until the first Storage value arrives, so a
     * smart-effect size check can still pass before storage is known.
     */
    private val storageSpareSpace: Long
        get() = _storage.value?.spareSpace ?: 1024L * 1024 * 1024

    /**
     * Holds a file task that came in while the album was not initialised; tryRestoreFileTask
     * consumes it and clears it once.
     */
    private var pendingTask: FileTask? = null
    /**
     * Set when a smart-effect preview is opened; cleared by AbandonSmartEffectEvent. When the
     * upload completes, this flag decides whether tryEffect runs.
     */
    private var autoSmartEffect = false

    /**
     * Attach to CaptureActivity: besides init, its resume retries a task saved while the user was
     * logged out.
     */
    val lifecycleObserverCaptureActivity = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            LogUtils.d(TAG, "CaptureActivity.onResume()")
            checkInit()
            tryRestoreFileTask()
        }
    }

    /**
     * Attach to the album fragment: its resume only re-checks login and init, never restores
     * tasks.
     */
    val lifecycleObserverAlbumFragment = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            LogUtils.d(TAG, "FragmentAlbum.onResume()")
            checkInit()
        }
    }

    /**
     * Emits once per request to show the login prompt; unSticky keeps a new observer from seeing
     * an old prompt.
     */
    private val _loginTip = MutableLiveData<Unit>()
    val loginTip = _loginTip.unSticky()

    private val _allMaterials = MutableLiveData<List<Material>>(emptyList())
    private val _selectedMaterials = MutableLiveData<List<Material>>(emptyList())

    /**
     * Ids in selection order; the position of an id in this list is the item's select index.
     */
    private val _selectedIds = _selectedMaterials.map {
        it.map { item -> item.id }
    }

    /**
     * Reads hasSelectedAll whenever the selection changes. For example, 3 of 3 materials selected
     * gives the select-none text and 2 of 3 gives select-all.
     */
    val textBtnSelect = _selectedIds.map {
        AUtils.application.resources.getString(if (hasSelectedAll) {
            R.string.str_album_edit_select_none
        } else {
            R.string.str_album_edit_select_all
        })
    }

    // 全部素材与已选 id 任一变化时, 重新计算每个素材的选中序号
    val materials: LiveData<List<Material>> = MediatorLiveData<List<Material>>().apply {
        { all: List<Material>, selected: List<String> ->
            all.map {
                // Writes the index into each shared Material object in place, so an unselected
                // item gets -1 from indexOf. With selected ids [b, a], a gets 1 and b gets 0.
                it.selectIndex = selected.indexOf(it.id)
                it
            }.toMutableList()
        }.run {
            addSource(_selectedIds) {
                postValue(invoke(_allMaterials.value ?: emptyList(), it))
            }
            addSource(_allMaterials) {
                postValue(invoke(it, _selectedIds.value ?: emptyList()))
            }
        }
    }

    /**
     * An empty or non-empty list only counts as EMPTY or LIST once AlbumMgr has initialised;
     * before that any material update shows LOGOUT. checkInit also posts LOGOUT directly when no
     * one is logged in.
     */
    private val _contentStatus: MutableLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(materials) {
            if (AlbumMgr.hasInit) {
                postValue(if (it.isEmpty()) CONTENT_STATUS_EMPTY else CONTENT_STATUS_LIST)
            } else {
                postValue(CONTENT_STATUS_LOGOUT)
            }
        }
    }

    val visibilityAlbumList = _contentStatus.map {
        if (it == CONTENT_STATUS_LIST) View.VISIBLE else View.INVISIBLE
    }

    val visibilityBtnConfirm = _contentStatus.map {
        if (it == CONTENT_STATUS_LIST) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The tip group is hidden both for a filled list and for the DEFAULT state, and is shown for
     * EMPTY and LOGOUT.
     */
    val visibilityGroupTip = _contentStatus.map {
        if (it == CONTENT_STATUS_LIST || it == CONTENT_STATUS_DEFAULT) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Starts INVISIBLE so the login button stays hidden before any content status has been
     * computed.
     */
    val visibilityBtnLogin: LiveData<Int> = MediatorLiveData<Int>().apply {
        postValue(View.INVISIBLE)
        addSource(_contentStatus) {
            postValue(if (it == CONTENT_STATUS_LOGOUT) View.VISIBLE else View.INVISIBLE)
        }
    }

    val drawableIvTip = _contentStatus.map {
        if (it != CONTENT_STATUS_LOGOUT)
            R.drawable.ic_logo_album_empty
        else
            R.drawable.ic_logo_album_logout
    }

    val textTvTip = _contentStatus.map {
        AUtils.application.resources.getString(if (it != CONTENT_STATUS_LOGOUT) {
            R.string.str_album_empty_tip
        } else {
            R.string.str_album_logout_tip
        })
    }

    private val _mode = MutableLiveData(MODE_COMMIT)
    val mode: LiveData<Int> = _mode

    val visibilityBtnEditEnd = _mode.map {
        if (it != MODE_COMMIT) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Combines content status with mode. A missing status is treated as EMPTY, so the button stays
     * hidden until the list is known to have items.
     */
    val visibilityBtnEditStart = MediatorLiveData<Int>().apply {
        { status: Int, mode: Int ->
            if (status == CONTENT_STATUS_LIST && mode == MODE_COMMIT) View.VISIBLE
            else View.INVISIBLE
        }.run {
            addSource(_contentStatus) {
                postValue(invoke(it, _mode.value ?: MODE_COMMIT))
            }
            addSource(_mode) {
                postValue(invoke(_contentStatus.value ?: CONTENT_STATUS_EMPTY, it))
            }
        }
    }

    /**
     * Same rule as the edit-start button: storage usage is shown only for a non-empty list in
     * commit mode.
     */
    val visibilityGroupStorage = MediatorLiveData<Int>().apply {
        { status: Int, mode: Int ->
            if (status == CONTENT_STATUS_LIST && mode == MODE_COMMIT) View.VISIBLE
            else View.INVISIBLE
        }.run {
            addSource(_contentStatus) {
                postValue(invoke(it, _mode.value ?: MODE_COMMIT))
            }
            addSource(_mode) {
                postValue(invoke(_contentStatus.value ?: CONTENT_STATUS_EMPTY, it))
            }
        }
    }

    /**
     * The selected count goes in as the format argument of the chosen string. Both modes switch
     * from their tip text to their confirm text once at least one item is selected.
     */
    val textBtnConfirm = MediatorLiveData<String>().apply {
        { mode: Int, selectedCount: Int ->
            AUtils.application.getString(if (mode == MODE_COMMIT) {
                if (selectedCount > 0) {
                    R.string.str_album_select_commit_confirm
                } else {
                    R.string.str_album_select_commit_tip
                }
            } else {
                if (selectedCount > 0) {
                    R.string.str_album_select_delete_confirm
                } else {
                    R.string.str_album_select_delete_tip
                }
            }, selectedCount)
        }.run {
            addSource(_selectedIds) {
                postValue(invoke(_mode.value ?: MODE_COMMIT, it.size))
            }
            addSource(_mode) {
                postValue(invoke(it, _selectedIds.value?.size ?: 0))
            }
        }
    }

    val enabledBtnConfirm = _selectedIds.map { it.isNotEmpty() }

    private val _storage = MutableLiveData<Storage>()
    /**
     * Passes the first Storage on as is. After that, a value is passed on only when hasChanged
     * reports a difference, so the derived storage views do not re-emit for identical readings.
     */
    private val _storageDistinct = MediatorLiveData<Storage>().apply {
        this.addSource(_storage) {
            val old = value
            if (old == null) {
                postValue(it)
            } else {
                // A drop in usage means space was freed, so uploads that may have stopped for lack
                // of space are restarted before the change check.
                if (it.usage < old.usage) {
                    AlbumMgr.startUpload()
                }
                if (old.hasChanged(it)) {
                    postValue(it)
                }
            }
        }
    }

    private val _storageRange = _storageDistinct.map {
        when {
            // The same thresholds pick the drawable in progressDrawableStorage.
            it.ratioPercentage >= STORAGE_RATIO_90 -> STORAGE_TIP_90
            // For example, ratio 85 gives STORAGE_TIP_80 and ratio 95 gives STORAGE_TIP_90.
            it.ratioPercentage >= STORAGE_RATIO_80 -> STORAGE_TIP_80
            else -> STORAGE_TIP_ENOUGH
        }
    }

    // 只在告警级别升高时提示
    val storageTip = MediatorLiveData<Int>().apply {
        // The mediator's own last posted level is the baseline, and it never moves down. The
        // sequence ENOUGH, 80, 90, 80 therefore posts 201 and then 202, and nothing after that. A
        // level already reached is not announced again while this view model lives.
        addSource(_storageRange) {
            val origin = value ?: STORAGE_TIP_ENOUGH
            when (it) {
                STORAGE_TIP_90 -> {
                    if (origin < STORAGE_TIP_90) {
                        postValue(STORAGE_TIP_90)
                    }
                }
                STORAGE_TIP_80 -> {
                    if (origin < STORAGE_TIP_80) {
                        postValue(STORAGE_TIP_80)
                    }
                }
            }
        }
    }.unSticky()

    val textStorage = _storageDistinct.map { it.info }

    val textStorageRatio = _storageDistinct.map { it.ratioPercentageString }

    val enableStorageRatio = _storageDistinct.map { it.isValid }

    val progressStorage = _storageDistinct.map { it.ratioPercentage }

    /**
     * For example, 79 gives the normal drawable, 80 gives the high one and 90 the full one.
     */
    val progressDrawableStorage = _storageDistinct.map {
        when {
            it.ratioPercentage >= STORAGE_RATIO_90 -> R.drawable.storage_usage_full_material
            it.ratioPercentage >= STORAGE_RATIO_80 -> R.drawable.storage_usage_high_material
            else -> R.drawable.storage_usage_normal_material
        }
    }

    /**
     * One of these is picked at random each time the upload-speed check fires.
     */
    private val networkSlowTips = listOf(
        R.string.capture_str_tip_network_too_slow1,
        R.string.capture_str_tip_network_too_slow2,
        R.string.capture_str_tip_network_too_slow3,
        R.string.capture_str_tip_network_too_slow4
    )

    /**
     * Stored in fields so onCleared can compare the watchers' current callbacks with these exact
     * references before resetting them.
     */
    private val onMaterialUpdate = _allMaterials::postValue
    private val onStorageUpdate = _storage::postValue
    /**
     * Compares list sizes only, so it is true whenever the two counts match, including when both
     * are 0.
     */
    private val hasSelectedAll: Boolean
        get() = _selectedMaterials.value?.size == _allMaterials.value?.size

    /**
     * The material callback is installed at construction, but the storage callback is installed
     * only in checkInit after the album has initialised.
     */
    init {
        MaterialWatcher.onUpdate = onMaterialUpdate
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on every observed resume. It initialises AlbumMgr at most once, then rescans on every
     * resume and refreshes materials when the scan completes. Without a login, it forces the
     * LOGOUT state instead.
     */
    private fun checkInit() {
        if (AccountManager.instance().isLogin()) {
            AlbumMgr.apply {
                if (!hasInit) {
                    init()
                }
                // Checked again because init() may leave hasInit false, in which case no storage
                // callback is installed and no scan runs.
                if (hasInit) {
                    StorageWatcher.onUpdate = onStorageUpdate
                    addDisposable(scan()
                            .subscribe {
                                AlbumRepo.refreshMaterials()
                            })
                }
            }
        } else {
            _contentStatus.postValue(CONTENT_STATUS_LOGOUT)
        }
    }

    fun changeMode() {
        // 0 -> 1 -> 0; a missing mode counts as commit.
        val value = ((_mode.value ?: MODE_COMMIT) + 1) % 2
        _mode.value = value
        // Any selection is cleared on mode change, so commit picks never carry over into delete
        // mode or the reverse.
        _selectedMaterials.value = mutableListOf()
    }

    /**
     * Acts only on a non-empty selection: it commits or deletes based on the current mode, then
     * reports the counts. The selection is cleared afterwards in every case.
     */
    fun handleSelectedMaterial() {
        _selectedMaterials.value
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    val currentMode = mode.value
                    when (currentMode) {
                        MODE_COMMIT -> {
                            commitMaterials(it)
                        }
                        MODE_DELETE -> {
                            deleteMaterials(it)
                        }
                    }
                    // currentMode is used as an index into CaptureReportConst.selectAction.
                    EventReporter.report("yj_album_select") { json ->
                        json.put("action", CaptureReportConst.selectAction[currentMode])
                        json.put("count_video", it.count { item -> item.isVideo })
                        json.put("count_photo", it.count { item -> item.isImage })
                    }
                }
        // Posted, not set, so the clear reaches observers asynchronously after the commit or
        // delete has already read the list.
        _selectedMaterials.postValue(mutableListOf())
    }

    fun export() {
        // Opens the export page when the account is already bound; otherwise starts the bind flow
        // for that account type and does nothing else.
        if (AccountManager.instance().isBindDouYin()) {
            startActivityByLink("byted://link/export")
        } else {
            AccountManager.instance().bind(AccountType.DouYin.platform)
        }
    }

    fun login() {
        // Before login, a stored smart-effect task is downgraded to a plain upload, so restoring
        // it after login does not open a preview.
        removeAutoCommitFlagFromPendingTask()
        AccountManager.instance().login("CaptureAlbum")
    }

    /**
     * The pipeline has three stages. doOnSubscribe first decides on the smart-effect preview, then
     * files are scanned and uploaded, and the result or error handler reacts. The speed check
     * starts only once scanning reports the ids, and both handlers dispose of it.
     */
    fun handleFileTask(fileTask: FileTask) {
        LogUtils.d(TAG, "handleFileTask(): $fileTask")
        var disposable: Disposable? = null
        // 扫描完成后开始定时检查上传速度
        val subscribe = AlbumMgr.scanAndUploadFiles(fileTask.paths) {
            LogUtils.d(TAG, "Scan finished, ids:\n$it")
            // Each emission of the speed check means progress is behind the expected rate and
            // shows one toast. The check keeps running until the upload finishes or fails.
            disposable = estimateUploadSpeed(it, fileTask.duration).subscribe({
                LogUtils.e(TAG, "Network speed too slow")
                ToastUtils.show(networkSlowTips.random(), AUtils.application)
            }).also { speedCheck -> addDisposable(speedCheck) }
        }
                .doOnSubscribe {
                    // Runs before scanning starts. A smart-effect task opens the preview at once,
                    // but only if the album is ready and the task size is below the spare space.
                    // Otherwise it shows a capacity toast, or asks for login and stores the task.
                    if (fileTask.isSmartEffect) {
                        if (AlbumMgr.hasInit) {
                            LogUtils.d(TAG, "Is smart effect mode, album sdk has init, size: ${fileTask.size}, space: $storageSpareSpace")
                            if (fileTask.size < storageSpareSpace) {
                                LogUtils.d(TAG, "Album has init, storage is sufficient, go to PreviewActivity")
                                startActivityByLink("byted://link/video_preview?play_url=" + fileTask.concatPath + "&mini_type=video&from_album=false&video_preview=false")
                                autoSmartEffect = true
                            } else {
                                LogUtils.d(TAG, "Album has init, storage is insufficient, abandon smart effect")
                                ToastUtils.show(R.string.str_album_insufficient_capacity_tip_failure, AUtils.application)
                            }
                        } else {
                            LogUtils.e(TAG, "Album has not init, tip to login")
                            // The upload still goes ahead after this branch; only the preview
                            // decision is deferred to the restored task.
                            _loginTip.postValue(Unit)
                            // 保存任务, 登录后恢复
                            pendingTask = fileTask
                        }
                    }
                }
                .subscribe({ cloudIds ->
                    LogUtils.d(TAG, "Upload finished, cloudIds:\n$cloudIds")
                    // 停止网速慢提示
                    disposable?.dispose()
                    if (fileTask.isSmartEffect) {
                        LogUtils.d(TAG, "Upload done in smart effect mode")
                        // autoSmartEffect may have been cleared by AbandonSmartEffectEvent while
                        // the upload ran, in which case the completed upload opens nothing.
                        if (autoSmartEffect) {
                            LogUtils.d(TAG, "SmartEffect remaining, commit ids for template loading")
                            tryEffect(fileTask)
                        } else {
                            LogUtils.d(TAG, "SmartEffect abandoned, do nothing")
                        }
                    } else {
                        LogUtils.d(TAG, "Upload done in material collect mode, do nothing")
                    }
                }, {
                    LogUtils.e(TAG, "Upload failed, error: $it")
                    // 停止网速慢提示
                    disposable?.dispose()
                    // Every failure is broadcast, but toasts appear only for EPError; other
                    // exceptions are logged and posted with the unknown code only.
                    EventBus.getDefault().post(AlbumUploadEvent(errorCode = if (it is EPError) it.errorCode else UPLOAD_UNKNOWN_EXCEPTION))
                    if (it is EPError) {
                        when (it.errorCode) {
                            // 空间不足相关的错误码
                            20113,
                            20211,
                            20221 -> {
                                ToastUtils.show(R.string.str_album_insufficient_capacity_tip_failure, AUtils.application)
                            }
                            else -> {
                                ToastUtils.show(R.string.capture_str_album_tip_upload_failed, AUtils.application)
                            }
                        }
                    }
                })
        subscribe.onSubscribe(this)
    }

    /**
     * Emits whenever upload progress falls behind a linear schedule over duration. Tick n (from 0)
     * stands for (n + 1) * 30000 ms elapsed, and the expected percent is elapsed * 100 / duration.
     * With duration 120000, the first tick expects 25, so progress below 25 emits.
     */
    private fun estimateUploadSpeed(ids: List<String>, duration: Long): Observable<Unit> {
        val timeWindow = TimeUnit.SECONDS.toMillis(30)
        val timeWindowSeconds = 30L
        return Observable.interval(timeWindowSeconds, TimeUnit.SECONDS)
                .map {
                    // 计数从 0 开始
                    it + 1
                }
                .filter {
                    val uploadProcess = AlbumMgr.getUploadProcess(ids)
                    val timeExpired = it * timeWindow
                    // Progress is compared with a whole-number percentage, and since elapsed grows
                    // with each tick, the expected value keeps rising past 100.
                    uploadProcess < (timeExpired * 100 / duration)
                }
                .map { }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Resolves each task path to its cloud id, then opens the preview with the ids as the source
     * list and reports counts, size and upload time.
     */
    private fun tryEffect(task: FileTask) {
        LogUtils.d(TAG, "tryEffect()")
        val ids = mutableListOf<Long>()
        // Paths without a cloud id are skipped, so the preview may receive fewer ids than there
        // are paths.
        task.paths.forEach {
            val id = getCloudIdByPath(it)
            if (id != null) {
                ids.add(id)
            }
        }
        val cids = ids
                .map { "$it" }
                .toTypedArray()
        LogUtils.d(TAG, "Effect material cloud ids:\n$cids")
        startActivityByLink("byted://link/video_preview", extraBuilder = {
            it.putExtra("source_list", cids)
        })
        EventReporter.report("yj_effect") {
            it.put("count", task.paths.size)
            it.put("duration", task.duration)
            it.put("size", task.size)
            // Elapsed seconds since the task started, measured when the preview is opened.
            it.put("upload_time", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - task.startTime))
        }
    }

    /**
     * Does nothing until the album has initialised, so a stored task survives resumes that happen
     * while still logged out.
     */
    private fun tryRestoreFileTask() {
        if (AlbumMgr.hasInit) {
            pendingTask?.let {
                handleFileTask(it)
                pendingTask = null
            }
        }
    }

    /**
     * Public so a caller can cancel the preview part of a stored task while keeping its upload.
     */
    fun removeAutoCommitFlagFromPendingTask() {
        pendingTask?.isSmartEffect = false
    }

    /**
     * The first selected item supplies the play URL, preferring its local original over the
     * thumbnail. All selected cloud ids are passed as the source list.
     */
    private fun commitMaterials(selection: List<Material>) {
        LogUtils.d(TAG, "commitMaterials(), size: ${selection.size}")
        if (selection.isNotEmpty()) {
            val first = selection[0]
            val uri = if (first.hasLocal) {
                first.uriOriginalLocal
            } else {
                first.uriThumb
            }
            // The link carries the album token, and the link logging in startActivityByLink masks
            // it with hideToken.
            startActivityByLink("byted://link/video_preview?play_url=" + uri + "&mini_type=image&video_preview=false&from_album=true&album_token=${AlbumMgr.token}", extraBuilder = {
                it.putExtra("source_list", selection.map { item -> "${item.cloudId}" }.toTypedArray())
            })
        }
    }

    /**
     * When deletion completes, changeMode on the main thread switches back to commit mode and
     * clears the selection.
     */
    private fun deleteMaterials(selection: List<Material>) {
        val subscribe = AlbumRepo.deleteMaterials(selection)
                .doOnSubscribe {
                    LogUtils.d(TAG, "deleteMaterials(), size: ${selection.size}")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    changeMode()
                }
        subscribe.onSubscribe(this)
    }

    /**
     * Only in delete mode: toggles between selecting every material and selecting none, based on
     * hasSelectedAll.
     */
    fun changeItemSelect() {
        if (mode.value == MODE_DELETE) {
            val selected = if (hasSelectedAll) emptyList() else _allMaterials.value
            _selectedMaterials.value = selected ?: emptyList()
        }
    }

    /**
     * Positions past the list end are ignored, and an item that is neither image nor video opens
     * nothing.
     */
    fun previewMaterialByPosition(position: Int) {
        materials.value
                ?.takeIf { it.size > position }
                ?.get(position)
                ?.let {
                    if (it.isImage) {
                        previewImage(it)
                    } else if (it.isVideo) {
                        previewVideo(it)
                    }
                }
    }

    /**
     * Builds a copy of the selection and posts it back. Tapping a selected item removes it. In
     * commit mode, an unselected item is added only below MAX_COMMIT_COUNT and within a total
     * duration of 61000 ms. In delete mode, it is always added.
     */
    fun toggleSelectItemByPosition(position: Int) {
        SoundEffectMgr.play(7)
        _selectedMaterials.value
                ?.toMutableList()
                ?.also { list ->
                    _selectedIds.value?.let { ids ->
                        materials.value?.get(position)?.let { item ->
                            if (ids.contains(item.id)) {
                                // Removal happens in any mode, so a selected item can always be
                                // tapped off.
                                list.removeIf { it.id == item.id }
                            } else {
                                if (mode.value == MODE_COMMIT) {
                                    // The duration check adds the new item to the current total.
                                    // For example, 50000 ms already selected plus a 12000 ms item
                                    // gives 62000, which exceeds 61000 and is refused.
                                    if (list.size >= MAX_COMMIT_COUNT) {
                                        ToastUtils.show(R.string.str_album_unable_to_select_more, AUtils.application)
                                    } else if (item.duration + list.sumBy { selected -> selected.duration } > TimeUnit.MINUTES.toMillis(1) + TimeUnit.SECONDS.toMillis(1)) {
                                        ToastUtils.show(R.string.str_album_unable_to_select_longer, AUtils.application)
                                    } else {
                                        list.add(item)
                                    }
                                } else if (mode.value == MODE_DELETE) {
                                    list.add(item)
                                }
                            }
                            // Posted even when a limit refused the item, so observers receive an
                            // unchanged list in that case.
                            _selectedMaterials.postValue(list)
                        }
                    }
                }
    }

    /**
     * Uploads one item by its local id. onDone runs only on success, and failures are only logged.
     * Items without a local id are skipped.
     */
    fun uploadMaterialByPosition(position: Int, onDone: () -> Unit) {
        materials.value
                ?.takeIf { it.size > position }
                ?.get(position)
                ?.let {
                    it.localId?.let {
                        AlbumMgr.upload(listOf(it))
                                .subscribe({
                                    onDone.invoke()
                                }, { error ->
                                    LogUtils.e(TAG, "Upload failed, error: $error")
                                })
                                .onSubscribe(this)
                    }
                }
    }

    /**
     * The image preview is addressed by the material's local id rather than a URI.
     */
    private fun previewImage(data: Material) {
        val link = "byted://link/gallery?source=" + data.localId
        LogUtils.d(TAG, "previewImage(), link:\n$link")
        startActivityByLink(link)
    }

    /**
     * Videos play from the local original URI, and the link includes the album token, which is
     * masked before logging.
     */
    private fun previewVideo(data: Material) {
        val link = "byted://link/video_preview?play_url=${data.uriOriginalLocal}&mini_type=video&video_preview=true&from_album=true&album_token=${AlbumMgr.token}"
        LogUtils.d(TAG, "previewVideo(), link:\n${hideToken(link)}")
        startActivityByLink(link)
    }

    // 日志中不输出相册 token
    private fun hideToken(link: String): String =
        link.replace(Regex("album_token=[^&]*"), "album_token=***")

    /**
     * Starts the link on the currently resumed activity. If there is none, nothing is started, yet
     * the success line is still logged.
     */
    private fun startActivityByLink(link: String, flag: Int? = null, extraBuilder: ((Intent) -> Unit)? = null) {
        try {
            LifecycleMgr.resumedActivity?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                flag?.let {
                    intent.addFlags(it)
                }
                // Limits the view intent to this app's package, so the link is resolved by this
                // app's own activities.
                intent.setPackage(LifecycleMgr.resumedActivity?.packageName)
                extraBuilder?.invoke(intent)
                it.startActivity(intent)
            }
            LogUtils.d(TAG, "Start activity success, link: {${hideToken(link)}}")
        } catch (e: Throwable) {
            // Any failure to start is caught and logged with the token masked, so callers never
            // receive an exception.
            LogUtils.e(TAG, "Start activity failed, link: {${hideToken(link)}}, error: $e")
        }
    }

    /**
     * Undoes the registrations made in init and checkInit.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        MaterialWatcher.apply {
            // Resets a watcher only if it still holds this instance's callback, leaving a callback
            // installed by another holder untouched.
            if (this.onUpdate == onMaterialUpdate) {
                this.onUpdate = MaterialWatcher.defaultOnUpdate
            }
        }
        StorageWatcher.apply {
            if (this.onUpdate == onStorageUpdate) {
                this.onUpdate = StorageWatcher.defaultOnUpdate
            }
        }
    }

    /**
     * Raised while an upload runs to stop the completion handler from opening the effect preview.
     */
    @Subscribe
    fun onSmartEffectAbandoned(event: AbandonSmartEffectEvent) {
        autoSmartEffect = false
    }
}
