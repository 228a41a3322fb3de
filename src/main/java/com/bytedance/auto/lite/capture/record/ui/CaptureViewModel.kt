/*
 * Drives a camera capture screen. It turns button clicks, steering-wheel media keys, voice orders
 * and fling gestures into photo, video and segmented smart-recording actions on a Capture engine,
 * and exposes the resulting state as LiveData for the view. Engine callbacks handed to Capture
 * post into private MutableLiveData fields. Chains of map and MediatorLiveData then derive icons
 * and visibilities from recording status, recorded duration, capture mode and the function-switch
 * flag. The camera counts as ready only when the preview status equals CAPTURE_MODE_PHOTO, and
 * starts, photos and queued voice actions all wait for that. lifecycleObserver must be attached to
 * the screen lifecycle so the engine is set up on create, inputs and audio focus are held between
 * start and stop, and recording is forced to stop on pause.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.adaption.common.MediaKeyHandler
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.common.onSubscribe
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.getSize
import com.bytedance.auto.lite.base.util.isPackageInstalled
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.core.data.FileTask
import com.bytedance.auto.lite.capture.album.core.innerPath
import com.bytedance.auto.lite.capture.common.CaptureReportConst
import com.bytedance.auto.lite.capture.record.core.Capture
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.core.concatVideo
import com.bytedance.auto.lite.capture.record.core.getVideoDuration
import com.bytedance.auto.lite.capture.record.core.impl.CaptureListenerImpl
import com.bytedance.auto.lite.capture.record.core.inf.ICam
import com.bytedance.auto.lite.capture.record.core.inf.IDraft
import com.bytedance.auto.lite.capture.record.core.inf.IRec
import com.bytedance.auto.lite.capture.record.ui.gesture.CaptureGesture
import com.bytedance.auto.lite.capture.sound.SoundEffectMgr
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.mediacenter.IAudioFocus
import com.bytedance.mediacenter.MediaCenter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class CaptureViewModel: BaseViewModel() {

    // ----------------------------------------- Variables -----------------------------------------

    companion object {
        private const val TAG = "AutoCapture_CaptureViewModel"

        /** 内录 */
        const val CAM_ID_INNER = 1

        /** 外录 */
        const val CAM_ID_OUTER = 0

        /**
         * The four modes are consecutive integers 100..103, so the code picks groups with ranges:
         * SMART..VIDEO means smart or video recording, VIDEO..PHOTO means the two quick modes, and
         * SMART..ALBUM means any mode. The same constants are reused as preview status values,
         * where PHOTO marks a ready camera.
         */
        const val CAPTURE_MODE_ALBUM = 103
        const val CAPTURE_MODE_PHOTO = 102
        const val CAPTURE_MODE_VIDEO = 101
        const val CAPTURE_MODE_SMART = 100

        /**
         * Compared with VeConf.modeSwitchCam in switchCamera: ORDINARY switches the camera in
         * place, while DVR only reports whether the DVR package is installed.
         */
        const val SWITCH_CAMERA_MODE_ORDINARY = 0
        const val SWITCH_CAMERA_MODE_DVR = 1

        /**
         * 1024 * 1024 * 1024 * 2 = 2,147,483,648 bytes; isLocalSpaceSufficient allows capture only
         * while the size reported for innerPath stays below this.
         */
        private const val MAX_LOCAL_STORAGE = 1024L * 1024L * 1024L * 2L

        /** 点按触发拍摄 */
        const val ACTION_SOURCE_BUTTON = 200

        /** 手势触发拍摄 */
        const val ACTION_SOURCE_GESTURE = 201

        /** 语音拍摄指令 */
        const val ACTION_SOURCE_VOICE = 202

        /** 方向盘触发录制 */
        const val ACTION_SOURCE_WHEEL = 203

        /** 录制时间自动停止 */
        const val ACTION_SOURCE_AUTO = 204

        /** 强制停止拍摄 */
        const val ACTION_SOURCE_FORCE = 205

        /**
         * Poll period in milliseconds for the recording-time loop, giving five duration updates
         * per second.
         */
        private const val REC_DURATION_UPDATE_INTERVAL = 200L

        /**
         * Values for pendingAction: NONE means nothing is queued, and the other two are run by the
         * _camLoadResult observer once the camera reports ready.
         */
        const val PENDING_ACTION_NONE = ""

        const val PENDING_ACTION_PHOTO = "take_photo"

        const val PENDING_ACTION_VIDEO = "take_video"
    }

    val tabTitles = listOf(
        R.string.str_capture_func_smart,
        R.string.str_capture_func_fast,
        R.string.str_capture_func_album
    )

    /**
     * Mirrors rec.isRecording() as posted from onRecordStart and onRecordStop; most of the
     * visibility mediators below read it.
     */
    private val _recStatus = MutableLiveData(false)
    val recStatus: LiveData<Boolean> = _recStatus
    /**
     * Accumulated record time from rec.getRecordTime(). The polling loop and deleteLastFrag update
     * it, and onDraftUpdate resets it to 0 only when the draft list empties, so a value above 0
     * means recorded material is still pending.
     */
    private val _recDuration = MutableLiveData(0)
    val recDuration: LiveData<Int> = _recDuration
    /**
     * The formatted time is followed by a trailing space.
     */
    val textRecDuration: LiveData<String> = recDuration.map { "${TimeUtils.formatMS(it)} " }

    /**
     * When false, the back button and tabs are hidden, and fling and delayed-photo mode changes
     * are refused; it changes only through enableFuncSwitch.
     */
    private val _enableFuncSwitch = MutableLiveData(true)

    private val _captureMode = MutableLiveData(CAPTURE_MODE_SMART)
    val captureMode: LiveData<Int> = _captureMode
    val visibilityRecBtnSmart: LiveData<Int> = captureMode.map {
        if (it == CAPTURE_MODE_SMART) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shown for modes 100..101, that is smart and video; photo and album hide it.
     */
    val visibilityRecProcess: LiveData<Int> = captureMode.map {
        if (it in CAPTURE_MODE_SMART..CAPTURE_MODE_VIDEO) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Posted by onCamOpenResult with the id reported by the opened camera.
     */
    private val _camId = MutableLiveData(CAM_ID_OUTER)
    val camIcon: LiveData<Int> = MutableLiveData(R.drawable.ic_capture_btn_switch_cam)
    /**
     * The outer camera id shows the inner-camera label, and any other id shows the outer-camera
     * label.
     */
    val camName: LiveData<Int> = _camId.map {
        if (it == CAM_ID_OUTER) R.string.str_capture_camera_inner else R.string.str_capture_camera_outer
    }
    val iconFaceBeauty: LiveData<Int> = MutableLiveData(R.drawable.ic_capture_face_beauty)

    // 相机就绪后执行待处理的操作
    private val _camLoadResult = MutableLiveData(CAPTURE_MODE_ALBUM).apply {
        // Holds the latest preview status, starting at CAPTURE_MODE_ALBUM, which counts as not
        // ready but is still accepted by switchCamera. This forever-observer launches any queued
        // pendingAction on Dispatchers.IO when a status equal to CAPTURE_MODE_PHOTO is posted. An
        // action queued after the camera is already ready waits for the next posted status.
        observeForever {
            if (pendingAction != PENDING_ACTION_NONE && it == CAPTURE_MODE_PHOTO) {
                viewModelScope.launch(Dispatchers.IO) {
                    when (pendingAction) {
                        PENDING_ACTION_PHOTO -> takePhotoByVoice()
                        PENDING_ACTION_VIDEO -> takeVideoByVoice()
                    }
                    // Cleared only after the voice handler returns, inside the same coroutine.
                    pendingAction = PENDING_ACTION_NONE
                }
            }
        }
    }
    /**
     * Starts holding Unit so the loading view is visible from creation; onStart posts it again
     * each time the screen starts.
     */
    private val _camLoadStart = MutableLiveData(Unit)

    private val _draftRestore = MutableLiveData<Unit>()
    val draftRestore = _draftRestore.unSticky()

    /**
     * Posted by handleLeave: true when smart mode has drafts the user may want to save, false
     * otherwise.
     */
    private val _leave = MutableLiveData<Boolean>()
    val leave = _leave.unSticky()

    private val _shutter = MutableLiveData<Unit>()
    val shutter = _shutter.unSticky()

    /**
     * Source of the latest start, stop or photo request, overwritten by startRecord, stopRecord
     * and takePhoto.
     */
    private var actionSource = ACTION_SOURCE_BUTTON

    /**
     * Set while a delayed-photo countdown runs. Voice photo, video and delayed-photo orders are
     * refused while it is true, and only toggleRecLock changes it.
     */
    private var lockRec = false

    private val _insufficientLocalTip = MutableLiveData<Unit>()
    val insufficientLocalTip = _insufficientLocalTip.unSticky()

    private val _dvrTip = MutableLiveData<Boolean>()
    val dvrTip = _dvrTip.unSticky()

    /**
     * Read once from resources; takePhotoDelayTrigger carries this value, so observers learn
     * whether the countdown animation is enabled.
     */
    private val _enableTakePhotoDelayAnim = AUtils.application.resources.getBoolean(R.bool.capture_enable_count_down_anim)
    private val _takePhotoDelayTrigger = MutableLiveData<Boolean>()
    val takePhotoDelayTrigger = _takePhotoDelayTrigger.unSticky()

    private val _visibilityFaceBeautyMenu = MutableLiveData(View.GONE)
    val visibilityFaceBeautyMenu: LiveData<Int> = _visibilityFaceBeautyMenu

    /**
     * Starts at 1 until onRenderCreated reads the level stored in the engine.
     */
    private val _gradeFaceBeauty = MutableLiveData(1)
    val gradeFaceBeauty: LiveData<Int> = _gradeFaceBeauty.map { it }

    /**
     * 文件任务数据
     */
    private val _fileTask = MutableLiveData<FileTask>()
    val fileTask = _fileTask.unSticky()

    /**
     * Engine callbacks are bound by position to the private handlers below; the second slot is
     * passed as null.
     */
    private val capture: Capture = Capture(CaptureListenerImpl(
        ::onRenderCreated,
        null,
        ::onCamOpenResult,
        ::onCamPreviewStatus,
        ::onCamClose,
        ::onRecordStart,
        ::onRecordStop,
        ::onImageFileCreated,
        ::onDraftUpdate)
    )

    /**
     * Hides the back button while recording or while the function switch is off. Each source falls
     * back to a default when the other has no value yet.
     */
    val visibilityBack: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {

        fun backVisibility(recStatus: Boolean, enableFuncSwitch: Boolean): Int =
            if (recStatus || !enableFuncSwitch) View.INVISIBLE else View.VISIBLE

        addSource(_recStatus) { postValue(backVisibility(it, _enableFuncSwitch.value ?: true)) }
        addSource(_enableFuncSwitch) { postValue(backVisibility(_recStatus.value ?: false, it)) }
    }

    val visibilityTab: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {

        // Tabs hide while recording, while any recorded time remains or when the switch is off.
        // For example, stopping a smart recording at 4000 keeps them hidden until an empty draft
        // list resets recDuration to 0.
        fun updateVisibility(recStatus: Boolean, recDuration: Int, enableFuncSwitch: Boolean) {
            postValue(if (recStatus || recDuration > 0 || !enableFuncSwitch) View.INVISIBLE else View.VISIBLE)
        }

        addSource(_recStatus) { updateVisibility(it, _recDuration.value ?: 0, _enableFuncSwitch.value ?: true) }
        addSource(_recDuration) { updateVisibility(_recStatus.value ?: false, it, _enableFuncSwitch.value ?: true) }
        addSource(_enableFuncSwitch) { updateVisibility(_recStatus.value ?: false, _recDuration.value ?: 0, it) }
    }

    /**
     * Removed entirely while recording; otherwise follows the capture_enable_switch_cam resource.
     */
    val visibilitySwCam: LiveData<Int> = _recStatus.map { if (it) View.GONE else enableSwitchCam }

    val visibilityFaceBeauty: LiveData<Int> = _recStatus.map { if (it) View.INVISIBLE else enableFaceBeauty }

    /**
     * Shows the loading view on start and hides it when the preview reports ready; any other
     * status value leaves the last visibility unchanged.
     */
    val visibilityCamLoad: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(_camLoadResult) {
            if (it == CAPTURE_MODE_PHOTO) {
                postValue(View.INVISIBLE)
            }
        }

        addSource(_camLoadStart) {
            postValue(View.VISIBLE)
        }
    }

    val recFuncEnable: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {

        // Yields true only when idle with recorded time: recStatus false with recDuration 3000
        // gives true, and recDuration 0 gives false.
        fun updateVisibility(recStatus: Boolean, recDuration: Int) {
            postValue(!recStatus && recDuration > 0)
        }

        addSource(_recStatus) { updateVisibility(it, _recDuration.value ?: 0) }
        addSource(_recDuration) { updateVisibility(_recStatus.value ?: false, _recDuration.value ?: 0) }
    }

    val visibilityCamBtnMode: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {

        // Mode buttons appear only when idle in video or photo mode (101..102).
        fun updateVisibility(recStatus: Boolean, captureMode: Int) {
            postValue(
                if (!recStatus && captureMode in CAPTURE_MODE_VIDEO..CAPTURE_MODE_PHOTO) View.VISIBLE
                else View.INVISIBLE
            )
        }

        addSource(_recStatus) { updateVisibility(it, _captureMode.value ?: CAPTURE_MODE_SMART) }
        addSource(_captureMode) { updateVisibility(_recStatus.value ?: false, it) }
    }

    val resBtnCapture: LiveData<Int> = MediatorLiveData<Int>().apply {

        fun updateVisibility(recStatus: Boolean, captureMode: Int) {
            // Photo mode always gets the shutter icon, even if recStatus is true; other modes
            // choose stop or start by recording status.
            postValue(
                when {
                    captureMode == CAPTURE_MODE_PHOTO -> R.drawable.ic_capture_btn_take_photo
                    recStatus -> R.drawable.ic_capture_btn_rec_stop
                    else -> R.drawable.ic_capture_btn_rec_start
                }
            )
        }

        addSource(_recStatus) { updateVisibility(it, _captureMode.value ?: CAPTURE_MODE_SMART) }
        addSource(_captureMode) { updateVisibility(_recStatus.value ?: false, it) }
    }

    /**
     * Last quick mode used. The setter ignores anything outside VIDEO..PHOTO, so setMode with
     * SMART or ALBUM keeps the previous value, and onFling uses it to return to that quick mode.
     */
    var pendingMode = CAPTURE_MODE_VIDEO
        set(value) { if (value in CAPTURE_MODE_VIDEO..CAPTURE_MODE_PHOTO) field = value }

    /**
     * Time of the last accepted click; dropped clicks do not update it.
     */
    private var lastBtnClickResponseTime: Long = 0

    /**
     * Milliseconds; a click is accepted only when strictly more than this has passed since the
     * last accepted one.
     */
    private val minClickResponseInterval = 1000

    private val audioFocus: IAudioFocus by lazy { MediaCenter.getInstance().audioFocus }

    /**
     * Resolved once from resources as VISIBLE or GONE, and reused by visibilitySwCam whenever
     * recording stops.
     */
    private val enableSwitchCam: Int by lazy {
        if (AUtils.application.resources.getBoolean(R.bool.capture_enable_switch_cam)) View.VISIBLE else View.GONE
    }

    private val enableFaceBeauty: Int by lazy {
        if (AUtils.application.resources.getBoolean(R.bool.capture_enable_face_beauty)) View.VISIBLE else View.GONE
    }

    /**
     * Read only by acquireVoiceEngineFocus.
     */
    private val useTencentDingdongVoiceEngine: Boolean by lazy {
        AUtils.application.resources.getBoolean(R.bool.capture_use_tencent_dingdong_voice_engine)
    }

    /**
     * Must be added to the screen lifecycle. The engine is set up on create, keys, voice orders
     * and audio focus are registered on start and removed on stop, and the engine is torn down on
     * destroy.
     */
    val lifecycleObserver: LifecycleObserver = object: LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            capture.init()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {}

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            registerKeyCtrl()
            registerVoiceCtrl()
            audioFocus.requestAudioFocus()
            // Shows the loading view again until the preview reports ready.
            _camLoadStart.postValue(Unit)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            capture.destroy()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            // The forced stop is skipped when engine init did not succeed, so rec.stopRecord is
            // not called on it.
            if (capture.hasInitSuccessful) {
                stopRecord(ACTION_SOURCE_FORCE)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            unregisterKeyCtrl()
            unregisterVoiceCtrl()
            // Focus is released again in onCleared.
            audioFocus.release()
        }
    }

    /**
     * Values reported by onDraftUpdate; the last entry is taken as the end of the previous
     * fragment.
     */
    private val _draftList = MutableLiveData<List<Int>>(emptyList())
    val draftList: LiveData<List<Int>> = _draftList
    /**
     * 用于稍后执行操作
     */
    var pendingAction = PENDING_ACTION_NONE

    /**
     * These getters read from capture on every access instead of keeping their own reference.
     */
    private val cam: ICam
        get() { return capture.cam }
    private val rec: IRec
        get() { return capture.rec }
    private val draft: IDraft
        get() { return capture.draft }

    /**
     * 当前的录制模式
     */
    private val mode: Int
        get() { return captureMode.value ?: CAPTURE_MODE_SMART }
    /**
     * Asks the engine directly, so it can differ from recStatus until a posted value lands.
     */
    private val isRecording: Boolean
        get() { return rec.isRecording() }
    /** 录制结束的条件判断：
     * smart 若剩余可录制时长不足最小拍摄时长；
     * fast  每次停止录制即结束；
     * 其他模式不结束 */
    private val hasRecordCompleted: Boolean
        get() {
            // Example: if maxRecordDuration were 15000 and minRecordDuration 1000, smart mode at
            // 14500 used leaves 500, so it counts as complete and the drafts are exported. Video
            // mode completes on every stop; photo and album never do.
            return when(mode) {
                CAPTURE_MODE_SMART -> {
                    VeConf.maxRecordDuration - rec.getRecordTime() < VeConf.minRecordDuration
                }
                CAPTURE_MODE_VIDEO -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    /**
     * 0 when there are no drafts, so the first segment is measured from zero.
     */
    private val lastFragEndDuration: Int
        get() { return _draftList.value?.lastOrNull() ?: 0 }
    private val canStopRecord: Boolean
        get() {
            val duration = recDuration.value ?: 0
            // Measures only the current segment. With drafts ending at 7000 and recDuration at
            // 7800, the segment is 800, and stopping is allowed only if 800 exceeds
            // minRecordDuration.
            return duration - lastFragEndDuration > VeConf.minRecordDuration
        }

    // ---------------------------------------- Variables End --------------------------------------

    /**
     * 初始化渲染引擎
     */
    fun initKernel(sv: SurfaceView) {
        capture.attachPreview(sv)
        // SoundEffectMgr is released again in onCleared.
        SoundEffectMgr.init()
    }

    override fun onCleared() {
        super.onCleared()
        SoundEffectMgr.release()
        audioFocus.release()
    }

    // ------------------------------------ UI related events --------------------------------------

    private fun onRenderCreated() {
        // Runs on viewModelScope's main dispatcher and waits 500 ms after the render is created.
        // It then restores drafts and applies the effect, and reapplies and publishes the stored
        // beauty level so the menu matches the engine.
        viewModelScope.launch {

            delay(500)

            // draftRestore fires only from the restore callback.
            draft.restore { _draftRestore.postValue(Unit) }
            rec.effect()
            val faceBeautyGrade = rec.getFaceBeautyLevel()
            rec.updateFaceBeautyLevel(faceBeautyGrade)
            _gradeFaceBeauty.postValue(faceBeautyGrade)
        }
    }

    /**
     * 录屏处理
     */
    fun tryToggleRecord(actionSource: Int) {
        LogUtils.d(TAG, "tryToggleRecord(), mode: $mode")
        // Album mode ignores toggles.
        when(mode) {
            CAPTURE_MODE_SMART, CAPTURE_MODE_VIDEO -> {
                // The same entry point both starts and stops, chosen by the engine's live
                // recording flag.
                if (isRecording) tryStopRecord(actionSource) else tryStartRecord(actionSource)
            }
            CAPTURE_MODE_PHOTO -> { tryTakePhoto(actionSource) }
            else -> { /* no-op */ }
        }
    }

    /**
     * 拍照前检查相机状态与本地空间
     */
    fun tryTakePhoto(actionSource: Int) {
        LogUtils.d(TAG, "tryTakePhoto()")
        // Readiness is checked before space, so a camera that is not ready shows the toast even
        // when storage is also short.
        when {
            _camLoadResult.value != CAPTURE_MODE_PHOTO -> {
                LogUtils.d(TAG, "Camera is not ready, cannot take photo")
                ToastUtils.show(R.string.str_capture_cam_not_ready, AUtils.application)
            }
            !isLocalSpaceSufficient() -> {
                LogUtils.d(TAG, "Insufficient local space, cannot take photo")
                _insufficientLocalTip.postValue(Unit)
            }
            else -> {
                takePhoto(actionSource)
            }
        }
    }

    private fun tryStartRecord(actionSource: Int) {
        LogUtils.d(TAG, "tryStartRecord()")
        // Checks run in order and the first failure wins; a draft already holding 10 segments
        // refuses an eleventh.
        when {
            _camLoadResult.value != CAPTURE_MODE_PHOTO -> {
                LogUtils.d(TAG, "Camera is not ready, cannot start record")
                ToastUtils.show(R.string.str_capture_cam_not_ready, AUtils.application)
            }
            !isLocalSpaceSufficient() -> {
                LogUtils.d(TAG, "Insufficient local space, cannot start record")
                _insufficientLocalTip.postValue(Unit)
            }
            draft.getSize() >= 10 -> {
                LogUtils.d(TAG, "More than 10 segments, cannot start record")
                ToastUtils.show(R.string.capture_str_tip_too_many_segments, AUtils.application)
           }
            else -> {
                // Voice and audio focus are requested only after every check passes.
                acquireVoiceEngineFocus(true)
                audioFocus.requestAudioFocus()
                startRecord(actionSource)
            }
        }
    }

    private fun tryStopRecord(actionSource: Int) {
        // Read once so the logged value and the acted-on value match.
        val canStopRecord = canStopRecord
        LogUtils.d(TAG, "tryStopRecord(), canStopRecord: $canStopRecord")
        if (canStopRecord) {
            stopRecord(actionSource)
        } else {
            ToastUtils.show(R.string.str_capture_record_too_short, AUtils.application)
        }
        // Runs whether or not the stop was allowed.
        acquireVoiceEngineFocus(false)
    }

    private fun startRecord(actionSource: Int) {
        LogUtils.d(TAG, "startRecord(), actionSource: $actionSource")
        this.actionSource = actionSource
        rec.startRecord()
    }

    private fun stopRecord(actionSource: Int) {
        LogUtils.d(TAG, "stopRecord(), actionSource: $actionSource")
        this.actionSource = actionSource
        rec.stopRecord()
    }

    private fun takePhoto(actionSource: Int) {
        LogUtils.d(TAG, "TakePhoto(), actionSource: $actionSource")
        this.actionSource = actionSource
        rec.takePhoto()
    }

    fun applyPermissionStatus(anyDenied: Boolean) {
        LogUtils.d(TAG, "applyPermissionStatus(), anyDenied: $anyDenied")
        // Stored on capture as the inverse of anyDenied.
        capture.permissionGranted = !anyDenied
    }

    // ------------------------------------ UI related events End ----------------------------------


    // ------------------------------------ Status Changes -----------------------------------------

    private fun onCamOpenResult(success: Boolean) {
        if (success) {
            // Posts the opened camera id and sends MediaCenter a capture-state code chosen by
            // whether it is the outer camera; a failed open posts nothing.
            cam.getCamId().run {
                _camId.postValue(this)
                MediaCenter.getInstance().updateCaptureState(
                    if (this == CAM_ID_OUTER) {
                        206
                    } else {
                        205
                    }
                )
            }
        }
    }

    private fun onCamPreviewStatus(status: Int) {
        // Feeds _camLoadResult, which drives the readiness checks, the loading view and queued
        // voice actions.
        _camLoadResult.postValue(status)
    }

    private fun onCamClose() {
        // A closed camera forces a stop, which bypasses the minimum-length check in tryStopRecord.
        stopRecord(ACTION_SOURCE_FORCE)
    }

    private fun onRecordStart() {
        SoundEffectMgr.play(0)
        // Posts the engine's current flag rather than assuming true.
        _recStatus.postValue(isRecording)
        startNotifyRecDurationUpdate()
    }

    private fun onRecordStop(duration: Int) {
        _recStatus.postValue(isRecording)

        // A zero or negative duration means nothing was recorded, so there is no draft handling
        // and no report.
        if (duration <= 0) return
        // A segment shorter than minRecordDuration is popped from the draft first, and
        // handleRecStop runs only once the pop completes.
        if (duration < VeConf.minRecordDuration) {
            draft.pop { handleRecStop() }
        } else {
            handleRecStop()
        }

        // The report looks up recMode by the current mode and camera by the current camera id.
        CaptureReportConst.run {
            EventReporter.report("yj_rec") { event ->
                event.put("mode", recMode[mode])
                event.put("camera", camera[cam.getCamId()])
                event.put("duration", duration)
            }
        }
    }

    private fun onImageFileCreated(path: String) {
        SoundEffectMgr.play(3)
        _shutter.postValue(Unit)
        // Only the new file is scanned and uploaded; the subscription is registered with this view
        // model through onSubscribe.
        AlbumMgr.scanAndUploadFiles(listOf(path)).subscribe().onSubscribe(this)
        CaptureReportConst.run {
            EventReporter.report("yj_rec") { event ->
                event.put("mode", recMode[mode])
                event.put("camera", camera[cam.getCamId()])
                event.put("duration", 0)
            }
        }
    }

    private fun onDraftUpdate(drafts: List<Int>) {
        _draftList.postValue(drafts)
        // Only an empty list resets the duration; otherwise recDuration is left to the polling
        // loop or deleteLastFrag.
        if (drafts.isEmpty()) {
            _recDuration.postValue(0)
        }
    }

    // ---------------------------------- Status Changes End ---------------------------------------

    // ------------------------------------ Draft Actions ------------------------------------------


    fun deleteLastFrag() {
        LogUtils.d(TAG, "deleteLastFrag()")
        // Once the pop finishes, the shown time is read again from the engine.
        draft.pop {
            _recDuration.postValue(rec.getRecordTime())
        }
    }

    /**
     * Joins the given files into one video at VeConf.smartPath; handleVideoFiles subscribes to the
     * result.
     */
    private fun concat(files: List<String>) =
        concatVideo(VeConf.smartPath, files)

    /**
     * 每次录制结束后都转为文件
     */
    fun handleRecordOver() {
        // Reached from the EFFECT click, or from handleRecStop when the recording counts as
        // complete.
        LogUtils.d(TAG, "handleRecordOver()")

        SoundEffectMgr.play(2)

        // Export runs on the io scheduler. doAfterNext clears the draft only after
        // handleVideoFiles has received the paths, and an export error clears it too, so
        // clearDraft runs on both outcomes.
        Observable.create<List<String>> {
            val paths = draft.exportAsVideoFiles(VeConf.albumPath)
            it.onNext(paths)
        }.subscribeOn(Schedulers.io()).doAfterNext {
            LogUtils.d(TAG, "Export draft done, files:\n$it\nclear draft")
            clearDraft()
        }.subscribe ({
            handleVideoFiles(it)
        },{
            LogUtils.d(TAG, "Export draft error: $it")
            clearDraft()
        }).onSubscribe(this)
    }

    private fun handleVideoFiles(files : List<String>) {
        LogUtils.d(TAG, "handleVideoFiles(), paths:\n$files")
        // Taken before concatenation starts and stored in the FileTask.
        val startTime = System.currentTimeMillis()
        // After concat emits, the task collects the source paths, the concat result, summed
        // durations and summed byte sizes of the sources, the start time and a smart flag. Two
        // files of 3000 and 5000 ms give 8000. mode is read when concat emits, so a mode change
        // meanwhile alters the flag.
        concat(files).subscribeOn(Schedulers.io()).subscribe {
            val fileModels = files.map { path -> File(path) }
            val task = FileTask(
                files,
                it,
                fileModels.sumOf { file -> getVideoDuration(file).toLong() },
                fileModels.sumOf { file -> file.length() },
                startTime,
                mode == CAPTURE_MODE_SMART
            )
            _fileTask.postValue(task)
        }.onSubscribe(this)
    }

    fun clearDraft() {
        LogUtils.d(TAG, "clearDraft()")
        draft.clear()
    }

    // --------------------------------- Draft Actions End -----------------------------------------


    // ----------------------------------- UI Actions ----------------------------------------------

    fun handleLeave() {
        LogUtils.d(TAG, "handleLeave()")
        // Leaving during a recording is ignored and nothing is posted.
        if (!isRecording) {
            LogUtils.d(TAG, "Is not recording, handle leave")
            // 先判断是否需要提示用户保存草稿：
            // 1）智能模式才有草稿能力。
            // 2）草稿区有素材，提示用户是否保存草稿。
            _leave.postValue((mode == CAPTURE_MODE_SMART) and (draft.getSize() > 0))
        } else {
            LogUtils.d(TAG, "Is recording, do nothing")
        }
    }

    fun onClick(event: ClickEvent) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: last accepted at 10000, a click at 10800 is dropped with a toast, and a click
        // at 11001 is accepted.
        if (currentTimeMillis - lastBtnClickResponseTime > minClickResponseInterval) {
            lastBtnClickResponseTime = currentTimeMillis
            LogUtils.d(TAG, "ClickEvent response: $event")
            // The else branch covers the one unlisted event, MODE_TAKE_PHOTO, and switches to
            // photo mode with sound.
            when(event) {
                ClickEvent.BACK -> { handleLeave() }
                ClickEvent.SWITCH_CAM -> { switchCamera() }
                ClickEvent.EFFECT -> { handleRecordOver() }
                ClickEvent.DELETE_FRAG -> { deleteLastFrag() }
                ClickEvent.TOGGLE_CAPTURE -> { tryToggleRecord(ACTION_SOURCE_BUTTON) }
                ClickEvent.MODE_REC_VIDEO -> changeMode(CAPTURE_MODE_VIDEO, true)
                ClickEvent.SHOW_FACE_BEAUTY_MENU -> toggleFaceBeautyMenuShowHide(true)
                else -> { changeMode(CAPTURE_MODE_PHOTO, true) }
            }
        } else {
            LogUtils.d(TAG, "ClickEvent drop: $event")
            ToastUtils.show(R.string.capture_str_tip_operation_too_fast, AUtils.application)
        }
    }

    fun toggleFaceBeautyMenuShowHide(show: Boolean) {
        _visibilityFaceBeautyMenu.postValue(if (show) View.VISIBLE else View.GONE)
    }

    fun changeFaceBeautyGrade(grade: Int) {
        // Applies the grade on Dispatchers.Default, then publishes it for the view.
        viewModelScope.launch(Dispatchers.Default) {
            rec.updateFaceBeautyLevel(grade)
            _gradeFaceBeauty.postValue(grade)
        }
    }

    fun switchCamera() {
        LogUtils.d(TAG, "switchCamera()")
        if (VeConf.modeSwitchCam == SWITCH_CAMERA_MODE_ORDINARY) {
            // In ordinary mode, switching is allowed only while the status is ready or still at
            // its initial ALBUM value; any other status returns silently, without sound.
            if (_camLoadResult.value != CAPTURE_MODE_PHOTO && _camLoadResult.value != CAPTURE_MODE_ALBUM) {
                return
            }
            cam.switchCam()
            SoundEffectMgr.play(5)
        } else {
            // DVR mode never switches here; it only tells the view whether the DVR package exists.
            val hasDvrInstalled = checkDvrInstallation()
            _dvrTip.postValue(hasDvrInstalled)
        }
    }

    fun focus(x: Int, y: Int, width: Int, height: Int) {
        cam.focus(x, y, width, height)
    }

    fun changeMode(target: Int, withSound: Boolean = false) {
        LogUtils.d(TAG, "changeMode(), target: $target, $isRecording")
        // While recording, the change is retried once after 1000 ms, applied only if recording has
        // stopped by then and always without sound; otherwise it is dropped.
        if (isRecording) {
            viewModelScope.launch {
                delay(1000)
                if (!isRecording) {
                    setMode(target)
                }
            }
        } else {
            setMode(target)
            if (withSound) {
                SoundEffectMgr.play(4)
            }
        }
    }

    private fun setMode(target: Int) {
        // Accepts any mode 100..103 and clears the draft on every accepted change, even when the
        // current mode is selected again.
        if (target in CAPTURE_MODE_SMART..CAPTURE_MODE_ALBUM) {
            pendingMode = target
            // set mode
            _captureMode.postValue(target)
            // clear draft
            clearDraft()
        }
    }

    // ------------------------------------- UI Actions End ----------------------------------------

    // ------------------------------------ Inner Actions ------------------------------------------

    private fun startNotifyRecDurationUpdate() {
        LogUtils.d(TAG, "startNotifyRecDurationUpdate()")
        // Polls on Dispatchers.Default every 200 ms while the engine reports recording. Once the
        // time passes maxRecordDuration it asks for an auto stop, and the loop ends when the
        // engine stops reporting recording.
        viewModelScope.launch(Dispatchers.Default) {
            while (rec.isRecording()) {
                val recordDuration: Int = rec.getRecordTime()
                _recDuration.postValue(recordDuration)
                if (recordDuration > VeConf.maxRecordDuration) {
                    LogUtils.d(TAG, "Record duration reach max threshold, auto stop record")
                    stopRecord(ACTION_SOURCE_AUTO)
                }
                delay(REC_DURATION_UPDATE_INTERVAL)
            }
        }
    }

    private fun handleRecStop() {
        // Video mode exports after every stop; smart mode exports only when too little time is
        // left, otherwise it plays a segment sound.
        val hasRecordCompleted = hasRecordCompleted
        LogUtils.d(TAG, "handleRecStop(), hasRecordCompleted: $hasRecordCompleted")
        if (hasRecordCompleted) {
            handleRecordOver()
        } else {
            SoundEffectMgr.play(1)
        }
    }

    private fun changeModeInSnapshot() {
        LogUtils.d(TAG, "changeModeInSnapshot()")
        // Media next and previous both swap video and photo; smart and album ignore them.
        if (mode == CAPTURE_MODE_VIDEO) {
            changeMode(CAPTURE_MODE_PHOTO, true)
        } else if (mode == CAPTURE_MODE_PHOTO) {
            changeMode(CAPTURE_MODE_VIDEO, true)
        }
    }

    /**
     * Checks for VeConf.dvrPkgName on the application.
     */
    private fun checkDvrInstallation() = AUtils.application.isPackageInstalled(VeConf.dvrPkgName)

    /**
     * 检查本地空间
     */
    private fun isLocalSpaceSufficient(): Boolean {
        // Capture is allowed while the size getSize reports for innerPath is under 2,147,483,648
        // bytes; at or above it, the callers post the insufficient-space tip.
        val localAvailableStorage = File(innerPath).getSize()
        return localAvailableStorage < MAX_LOCAL_STORAGE
    }

    private fun registerKeyCtrl(): MediaKeyHandler {
        LogUtils.d("MediaKeyHandler", "registerKeyCtrl()")
        // Play/pause toggles recording with the wheel source; next and previous both call
        // changeModeInSnapshot.
        MediaKeyHandler.addCustomKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) { tryToggleRecord(ACTION_SOURCE_WHEEL) }
        MediaKeyHandler.addCustomKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT) { changeModeInSnapshot() }
        MediaKeyHandler.addCustomKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS) { changeModeInSnapshot() }
        return MediaKeyHandler
    }

    private fun unregisterKeyCtrl(): MediaKeyHandler {
        LogUtils.d("MediaKeyHandler", "unregisterKeyCtrl()")
        // Unregisters through init() instead of removing the three key events one by one.
        MediaKeyHandler.init()
        return MediaKeyHandler
    }

    // --------------------------------- Voice engine related --------------------------------------

    private fun registerVoiceCtrl(): MutableMap<String, () -> Unit> {
        LogUtils.d(TAG, "registerVoiceCtrl()")
        // Orders are written into the shared VoiceTriggerManager map and replace any entries with
        // the same keys; MediaCenter gets a capture-state code afterwards.
        return VoiceTriggerManager.mapOrderAction.apply {
            put("CLOSE_\u76f8\u518c") { handleLeave() }
            put("TAKE_VIDEO") { takeVideoByVoice() }
            put("TAKE_PHOTO") { takePhotoByVoice() }
            // In photo mode it locks and starts the countdown unless one is already running.
            // Otherwise it first switches to photo, but only when idle, not locked, with no
            // recorded time and with the switch on. The lock stays set until toggleRecLock(false).
            put("TAKE_PHOTO_DELAY") {
                if (mode == CAPTURE_MODE_PHOTO) {
                    LogUtils.d(TAG, "Current mode is PHOTO, try lock rec and count down")
                    if (!lockRec) {
                        toggleRecLock(true)
                        // The posted value is the animation flag, so observers get false when the
                        // countdown animation is disabled.
                        _takePhotoDelayTrigger.postValue(_enableTakePhotoDelayAnim)
                    } else {
                        LogUtils.d(TAG, "Rec is locked by countdown, abort take photo delay")
                    }
                } else {
                    LogUtils.d(TAG, "Current mode is not PHOTO, try change mode to PHOTO")
                    val duration = recDuration.value ?: 0
                    val enableFuncSwitch = _enableFuncSwitch.value ?: true
                    if (!lockRec && !isRecording && duration == 0 && enableFuncSwitch) {
                        LogUtils.d(TAG, "Change mode to PHOTO success, start counting down")
                        changeMode(CAPTURE_MODE_PHOTO)
                        toggleRecLock(true)
                        _takePhotoDelayTrigger.postValue(_enableTakePhotoDelayAnim)
                    } else {
                        LogUtils.d(TAG, "Change mode to PHOTO failed, do nothing")
                    }
                }
            }
            // CANCEL_SHOOTING goes through the minimum-length check; CANCEL_SHOOTING_FORCE stops
            // directly.
            put("CANCEL_SHOOTING") {
                if(isRecording) {
                    tryStopRecord(ACTION_SOURCE_VOICE)
                }
            }
            put("CANCEL_SHOOTING_FORCE") {
                if(isRecording) {
                    stopRecord(ACTION_SOURCE_FORCE)
                }
            }
            put("STOP_SHOOTING") {
                // Acts only in modes 100..102.
                if(isRecording && mode in CAPTURE_MODE_SMART..CAPTURE_MODE_PHOTO) {
                    tryStopRecord(ACTION_SOURCE_VOICE)
                }
            }
            put("QUIT_CAPTURE") {
                if (!isRecording) {
                    handleLeave()
                }
            }
            MediaCenter.getInstance().updateCaptureState(201)
        }
    }

    /**
     * 离开摄像页时注销语音指令
     */
    private fun unregisterVoiceCtrl(): MutableMap<String, () -> Unit> {
        LogUtils.d(TAG, "unregisterVoiceCtrl()")
        // TAKE_VIDEO and TAKE_PHOTO are replaced by logging no-ops rather than removed, while the
        // other orders are deleted.
        return VoiceTriggerManager.mapOrderAction.apply {
            remove("CLOSE_\u76f8\u518c")
            put("TAKE_VIDEO") { LogUtils.d(TAG, "Capture page inactive, ignore TAKE_VIDEO") }
            put("TAKE_PHOTO") { LogUtils.d(TAG, "Capture page inactive, ignore TAKE_PHOTO") }
            remove("TAKE_PHOTO_DELAY")
            remove("CANCEL_SHOOTING")
            remove("CANCEL_SHOOTING_FORCE")
            remove("STOP_SHOOTING")
            remove("QUIT_CAPTURE")
            MediaCenter.getInstance().updateCaptureState(202)
        }
    }

    internal fun takeVideoByVoice() {
        // Only smart or video mode, and only while no countdown lock is held.
        if (mode in CAPTURE_MODE_SMART..CAPTURE_MODE_VIDEO) {
            if (!lockRec) {
                tryStartRecord(ACTION_SOURCE_VOICE)
            } else {
                LogUtils.d(TAG, "Rec is locked by countdown, abort record video")
            }
        }
    }

    /**
     * The action runs when the next status equal to CAPTURE_MODE_PHOTO is posted to
     * _camLoadResult, then pendingAction is cleared.
     */
    fun setCapturePendingAction(action: String) {
        this.pendingAction = action
    }

    internal fun takePhotoByVoice() {
        // Only in photo mode; the countdown lock refuses it so a running countdown keeps control.
        if (mode == CAPTURE_MODE_PHOTO) {
            if (!lockRec) {
                tryTakePhoto(ACTION_SOURCE_VOICE)
            } else {
                LogUtils.d(TAG, "Rec is locked by countdown, abort take photo")
            }
        }
    }

    fun toggleRecLock(lockRec: Boolean) {
        this.lockRec = lockRec
    }

    fun enableFuncSwitch(enable: Boolean) {
        _enableFuncSwitch.postValue(enable)
    }

    /**
     * 目前只读取是否使用腾讯叮咚语音引擎的配置
     */
    fun acquireVoiceEngineFocus(acquire: Boolean) {
        useTencentDingdongVoiceEngine
    }

    /**
     * Consumed by onClick, where MODE_TAKE_PHOTO falls into the else branch.
     */
    enum class ClickEvent {
        BACK,
        SHOW_FACE_BEAUTY_MENU,
        SWITCH_CAM,
        MODE_REC_VIDEO,
        MODE_TAKE_PHOTO,
        TOGGLE_CAPTURE,
        EFFECT,
        DELETE_FRAG
    }

    /** 快拍页通用手势，左右滑动切换模式 */
    fun onFling(orientation: CaptureGesture.Orientation): Boolean {
        val recordDuration = recDuration.value ?: 0
        val enableFuncSwitch = _enableFuncSwitch.value ?: true
        LogUtils.d(
            TAG, "onFling, orientation: $orientation\n" +
                "isRecording: $isRecording\n" +
                "recordDuration: $recordDuration\n" +
                "mode: $mode"
        )
        // Returns true only when a mode change was requested. Left and right need an idle engine,
        // zero recorded time and the switch on. Screens form a row: smart, quick mode, album. From
        // photo, a right fling goes to smart, and a left fling then returns to photo because
        // pendingMode kept 102.
        return when {
            isRecording && orientation == CaptureGesture.Orientation.T -> {
                LogUtils.d(TAG, "fling upward")
                false
            }
            (!isRecording) && orientation == CaptureGesture.Orientation.B -> {
                LogUtils.d(TAG, "fling downward")
                false
            }
            (!isRecording) && recordDuration == 0 && enableFuncSwitch && orientation == CaptureGesture.Orientation.L -> {
                LogUtils.d(TAG, "fling leftward")
                when (mode) {
                    CAPTURE_MODE_VIDEO, CAPTURE_MODE_PHOTO -> { changeMode(CAPTURE_MODE_ALBUM, false); true }
                    CAPTURE_MODE_SMART -> { changeMode(pendingMode, false); true }
                    else -> { false }
                }
            }
            (!isRecording) && recordDuration == 0 && enableFuncSwitch && orientation == CaptureGesture.Orientation.R-> {
                LogUtils.d(TAG, "fling rightward")
                when (mode) {
                    CAPTURE_MODE_ALBUM -> { changeMode(pendingMode, false); true }
                    CAPTURE_MODE_VIDEO, CAPTURE_MODE_PHOTO -> { changeMode(CAPTURE_MODE_SMART, false); true }
                    else -> { false }
                }
            }
            else -> {
                false
            }
        }
    }
}
