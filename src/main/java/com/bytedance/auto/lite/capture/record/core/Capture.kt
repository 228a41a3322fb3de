/*
 * Wraps one VERecorder and coordinates camera preview, recording and drafts on top of it. The
 * companion sends SDK logs to LogUtils once, when the class is first loaded. init builds the
 * recorder and the cam, rec and draft wrappers, which all share it. The recorder reports render
 * creation and destruction through CaptureVeRecListener. Those events, together with
 * permissionGranted, decide when the camera is opened or stopped. Surface callbacks start and stop
 * the recorder preview. Camera and recording events go through the local listeners to
 * ICaptureListener. init must run before any camera, surface or destroy call, because those use
 * the lateinit fields.
 */
package com.bytedance.auto.lite.capture.record.core

import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.bef.effectsdk.AssetResourceFinder
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.record.core.impl.VeCamImpl
import com.bytedance.auto.lite.capture.record.core.impl.VeDraftImpl
import com.bytedance.auto.lite.capture.record.core.impl.VeRecImpl
import com.bytedance.auto.lite.capture.record.core.inf.ICam
import com.bytedance.auto.lite.capture.record.core.inf.ICamListener
import com.bytedance.auto.lite.capture.record.core.inf.ICaptureListener
import com.bytedance.auto.lite.capture.record.core.inf.IDraft
import com.bytedance.auto.lite.capture.record.core.inf.IRec
import com.bytedance.auto.lite.capture.record.core.inf.IRecListener
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESDK
import com.ss.android.vesdk.camera.ICameraCapture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Main class for video operation.
 * It maintains several chains of command to implement
 * high-level control operations of recording.
 */
class Capture(internal val listener: ICaptureListener) {
    /**
     * Runs once per process, before the first Capture is built. Any failure here is only logged.
     */
    companion object {
        private const val TAG = "AutoCapture_Capture"

        init {
            try {
                LogUtils.d(TAG, "VESDK Logger init start")
                VESDK.setLogLevel(7.toByte())
                VESDK.setEffectLogLevel(4)

                // Forward SDK log levels 0..4 (verbose..error) to LogUtils.
                VESDK.registerLogger({ type, message ->
                    when (type) {
                        0 -> LogUtils.v("__VESDK__", message)
                        1 -> LogUtils.d("__VESDK__", message)
                        2 -> LogUtils.i("__VESDK__", message)
                        3 -> LogUtils.w("__VESDK__", message)
                        4 -> LogUtils.e("__VESDK__", message)
                        else -> { }
                    }
                }, false)
                LogUtils.d(TAG, "VESDK Logger init success")
            } catch (e: Throwable) {
                LogUtils.e(TAG, "VESDK init error: $e")
            }
        }
    }

    /**
     * Set only by init, and only if no exception is thrown. Reading it earlier throws.
     */
    lateinit var cam: ICam

    lateinit var rec: IRec

    lateinit var draft: IDraft

    /**
     * Shared by the surface callback, the cam, rec and draft wrappers, and destroy.
     */
    internal lateinit var recorder: VERecorder

    /**
     * Setting true always calls retryPrepareCam, which checks render readiness and the preview
     * state. Setting false does nothing else.
     */
    var permissionGranted = false
        // Retry preparing the camera once permission is granted.
        set(value) {
            field = value
            if (field) {
                LogUtils.d(TAG, "Permission granted, retry prepare cam")
                retryPrepareCam()
            }
        }

    /**
     * Becomes true even when recorder.init returns a nonzero code. Only a thrown exception leaves
     * it false.
     */
    var hasInitSuccessful = false
        private set

    private var isRenderReady = false

    /**
     * Stops retryPrepareCam from opening the camera again while a preview is already running.
     */
    private var hasCamPreviewSuccess = false

    /**
     * Main-looper handler, so the delayed camera retries run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            LogUtils.d(TAG, "surfaceCallback.surfaceCreated()")
            // Preview starts only when the holder has a surface. Otherwise nothing happens.
            holder.surface?.let {
                recorder.startPreviewAsync(it) { code ->
                    LogUtils.d(TAG, "recorder.startPreview(), code: $code")
                }
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            LogUtils.d(TAG, "surfaceCallback.surfaceDestroyed()")
            // The stop is posted to the main dispatcher, so it runs after this callback returns,
            // not inside it.
            GlobalScope.launch(Dispatchers.Main) {
                recorder.stopPreviewAsync { code ->
                    LogUtils.d(TAG, "recorder.stopPreview(), code: $code")
                }
            }
        }

        override fun surfaceChanged(
            holder: SurfaceHolder, format: Int,
            width: Int, height: Int
        ) {
        }
    }

    /**
     * A SurfaceHolder callback only hears later events, so call this before the surface is created
     * or the first surfaceCreated is missed.
     */
    fun attachPreview(sv: SurfaceView) {
        sv.holder.addCallback(surfaceCallback)
    }

    /**
     * Built on first use, which is the setRecorderStateListener call in init.
     */
    private val veRecListener by lazy { CaptureVeRecListener(this) }

    private val camListener = object : ICamListener {
        override fun onCamPreviewStatus(status: Int) {
            // Only status 102 counts as a running preview. Any other status clears the flag, so a
            // later retryPrepareCam will try again.
            hasCamPreviewSuccess = status == 102
            listener.onCamPreviewStatus(status)
        }

        override fun onCamClose() {
            listener.onCamClose()
        }

        override fun onCamOpenResult(success: Boolean) {
            listener.onCamOpenResult(success)
        }
    }

    private val recListener = object : IRecListener {
        override fun onRecStop(status: Int) {
            // A positive status is added to the draft before it is forwarded. Zero or a negative
            // status is only forwarded.
            if (status > 0) {
                draft.add(status)
            }
            listener.onRecStop(status)
        }

        override fun onImageFileCreated(path: String) {
            listener.onImageFileCreated(path)
        }

        override fun onRecStart() {
            listener.onRecStart()
        }
    }

    /**
     * Initialize Recorder.
     */
    @Suppress("TooGenericExceptionCaught")
    fun init() {
        try {
            LogUtils.d(TAG, "VESDK init start")
            VESDK.init(AUtils.application, VeConf.workspace)
            val ir =
                AssetResourceFinder(AUtils.application.assets, "model")
            VESDK.setEffectResourceFinder(ir)
            LogUtils.d(TAG, "VESDK init success")

            LogUtils.d(TAG, "Recorder init start")
            // The recorder and the SDK share the same workspace from VeConf.
            recorder = VERecorder(VeConf.workspace, AUtils.application)
            recorder.setRecorderStateListener(veRecListener)
            val result = recorder.init(null as ICameraCapture?, VeConf.videoEncodeSettings,
                VeConf.audioEncodeSettings, VeConf.previewSettings)
            // A nonzero result is only logged. The wrappers below are still created over this
            // recorder.
            if (result == 0) {
                LogUtils.d(TAG, "Recorder init success, result code: $result")
                recorder.enableRecordingMp4(VeConf.enableRecAudio)
                recorder.enableAudioRecorder(VeConf.enableRecAudio)
            } else {
                LogUtils.e(TAG, "Recorder init failed, result code: $result")
            }
            cam = VeCamImpl(recorder, camListener)
            rec = VeRecImpl(recorder, recListener)
            draft = VeDraftImpl(recorder, listener)
            hasInitSuccessful = true
        } catch (e: Throwable) {
            LogUtils.e(TAG, "Recorder init error: $e")
        }
    }

    /**
     * Called from CaptureVeRecListener on recorder info type 1000. Camera setup needs both a ready
     * render and permission. If permission comes later, its setter prepares the camera.
     */
    internal fun onRenderCreated() {
        LogUtils.d(TAG, "onRenderCreated()")
        isRenderReady = true
        if (permissionGranted) {
            LogUtils.d(TAG, "All permission granted, prepare cam")
            prepareCam()
        } else {
            LogUtils.d(TAG, "Any permission denied, abort preparing cam")
        }
        listener.onRenderCreated()
    }

    internal fun onRenderDestroyed() {
        LogUtils.d(TAG, "onRenderDestroyed()")
        isRenderReady = false

        // Cancels any pending open retry, so the camera is not reopened after the render has gone.
        handler.removeCallbacks(prepareCamRunnable)
        releaseCam()
        listener.onRenderDestroyed()
    }

    private val prepareCamRunnable = Runnable {
        prepareCam()
    }

    /**
     * Repeats until open succeeds. For example, a failure at 0 ms retries at 2000 ms, then at 4000
     * ms, and so on, until the render is destroyed.
     */
    private fun prepareCam() {
        LogUtils.d(TAG, "prepareCam()")
        val result = cam.open()
        if (result) {
            cam.startPreview()
        } else {
            LogUtils.d(TAG, "open camera fail, retry")
            handler.postDelayed(prepareCamRunnable, 2000)
        }
    }

    /**
     * Only stops the preview.
     */
    private fun releaseCam() {
        LogUtils.d(TAG, "releaseCam()")
        cam.stopPreview()
    }

    /**
     * Destroy Recorder.
     */
    @Suppress("TooGenericExceptionCaught")
    fun destroy() {
        // Also catches the exception thrown when init never assigned recorder.
        try {
            LogUtils.d(TAG, "Recorder destroy start")
            recorder.onDestroy()
            LogUtils.d(TAG, "Recorder destroy success")
        } catch (e: Throwable) {
            LogUtils.e(TAG, "Recorder destroy error: $e")
        }
    }

    /**
     * Prepares the camera if the render is ready and no preview is running yet.
     */
    fun retryPrepareCam() {
        // Both checks make this safe to call repeatedly from the permission setter or from
        // outside.
        if (!isRenderReady) {
            LogUtils.d(TAG, "Render is not ready, abort preparing cam")
            return
        }

        if (hasCamPreviewSuccess) {
            LogUtils.d(TAG, "Cam has been ready, abort preparing cam")
            return
        }

        LogUtils.d(TAG, "Prepare cam")
        prepareCam()
    }

    /**
     * Releases the camera.
     */
    fun tryReleaseCam() {
        // Unlike onRenderDestroyed, this leaves any pending open retry queued.
        LogUtils.d(TAG, "tryReleaseCam()")
        releaseCam()
    }
}
