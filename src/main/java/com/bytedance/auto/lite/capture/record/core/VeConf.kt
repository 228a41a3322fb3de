/*
 * Central configuration for camera capture and recording with the VE SDK. Sizes, feature flags,
 * camera IDs and paths come from app resources through the application object, and each is read
 * lazily and cached. The only exceptions are w and h, and the camera settings, which are built
 * fresh on every access. Encoder and preview settings are built from w, h and the flags. Output
 * folders sit under the app's external "capture" directory.
 */
package com.bytedance.auto.lite.capture.record.core

import android.Manifest
import android.app.Application
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ensureDirValid
import com.bytedance.auto.lite.capture.R
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewSettings
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.VEVideoEncodeSettings
import java.util.concurrent.TimeUnit

object VeConf {

    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    /**
     * Every resource read below goes through this lazy Application, so AUtils.application must be
     * set before VeConf is first touched.
     */
    internal val context: Application by lazy { AUtils.application }

    /**
     * w and h are not lazy, so the first access to VeConf forces context and reads both integers
     * at once.
     */
    val w = context.resources.getInteger(R.integer.veconfig_width)

    val h = context.resources.getInteger(R.integer.veconfig_height)

    val defCamFacing: Int by lazy {
        AUtils.application
            .resources
            .getInteger(R.integer.capture_def_cam_facing)
    }

    val enableSwitchCam: Boolean by lazy {
        context.resources.getBoolean(R.bool.capture_enable_switch_camera)
    }

    val modeSwitchCam: Int by lazy {
        AUtils.application
            .resources
            .getInteger(R.integer.capture_mode_switch_camera)
    }

    /**
     * A getter fixed to false, so face beauty stays off whatever the resources say.
     */
    val enableFaceBeauty: Boolean
        get() = false

    val dvrPkgName: String by lazy {
        AUtils.application
            .resources
            .getString(R.string.capture_dvr_pkg_name)
    }

    val dvrLink: String by lazy {
        AUtils.application
            .resources
            .getString(R.string.capture_dvr_link)
    }

    val enableRecAudio: Boolean by lazy {
        context.resources.getBoolean(R.bool.capture_enable_rec_audio)
    }

    internal val enableHwEnc: Boolean by lazy {
        context.resources.getBoolean(R.bool.capture_enable_video_hw_enc)
    }

    internal val enableEncBitrateCrf: Boolean by lazy {
        context.resources.getBoolean(R.bool.capture_enable_enc_bitrate_crf)
    }

    /**
     * Built once, on first use. With the CRF flag off, only resolution and hardware encoding are
     * set. With it on, the bitrate mode switches to CRF with a software CRF of 18.
     */
    val videoEncodeSettings: VEVideoEncodeSettings by lazy {
        VEVideoEncodeSettings.Builder(1)
            .run {
                setVideoRes(w, h)
                setSupportHwEnc(enableHwEnc)
                if (enableEncBitrateCrf) {
                    setVideoBitrateMode(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF)
                    setSWCRF(18)
                }
                build()
            }
    }

    internal val audioChannelCount: Int by lazy {
        AUtils.application
            .resources
            .getInteger(R.integer.capture_audio_channel_count)
    }

    val audioEncodeSettings: VEAudioEncodeSettings by lazy {
        VEAudioEncodeSettings.Builder()
            .setChannelCount(audioChannelCount)
            .Build()
    }

    /**
     * Renders preview at the same w × h as the encoder, so preview and recording sizes match.
     */
    val previewSettings: VEPreviewSettings by lazy {
        VEPreviewSettings.Builder().run {
            setRenderSize(VESize(w, h))
            //开启异步检测
            setAsyncDetection(true)
            //关闭特效内部检测设置
            disableEffectInternalSetting(true)
            //开启预览3buffer
            enable3buffer(true)
            //打开预览实时检测
            enableEffectRT(true)
            //停止预览时阻塞渲染退出
            blockRenderExit(true)
            //销毁surface时检查是否已stopPreview
            enableCheckStatusWhenStopPreview(true)

            build()
        }
    }

    val workspace: String by lazy {
        // If getExternalFilesDir returns null, orEmpty turns the workspace into an empty string,
        // and every subfolder below is built from that.
        context.getExternalFilesDir("capture")?.absolutePath.orEmpty().also {
            LogUtils.d("AutoCapture", "Workspace init, path:\n$it")
        }
    }

    /**
     * Each subfolder path is resolved once through ensureDirValid on first access and then cached.
     */
    val segmentsPath: String by lazy {
        ensureDirValid(workspace, "segments")
    }

    val smartPath: String by lazy {
        ensureDirValid(workspace, "output")
    }

    val albumPath: String by lazy {
        ensureDirValid(workspace, "album")
    }

    /**
     * 60,000 ms upper and 3,000 ms lower bound for one recording.
     */
    val maxRecordDuration = TimeUnit.MINUTES.toMillis(1)

    val minRecordDuration = TimeUnit.SECONDS.toMillis(3)

    /**
     * Only logs errors, native init and encoder init. onInfo events are ignored on purpose.
     */
    val simpleRecListener: VEListener.VERecorderStateExtListener by lazy {
        object : VEListener.VERecorderStateExtListener {
            override fun onError(ret: Int, msg: String?) {
                LogUtils.w("AutoCapture", "Record onError ret: $ret, msg: $msg")
            }

            override fun onNativeInit(result: Int, msg: String?) {
                LogUtils.d("AutoCapture", "Record onNativeInit, result: $result, msg: $msg")
            }

            override fun onInfo(code: Int, extra: Int, msg: String?) {
                /*不用关注*/
            }

            override fun onHardEncoderInit(success: Boolean) {
                LogUtils.d("AutoCapture", "Record onHardEncoderInit success: $success")
            }
        }
    }

    /**
     * A getter, not a lazy value, so each call makes a new builder. This stops the front and back
     * settings from leaking facing choices into each other.
     */
    private val camSettingsBuilder: VECameraSettings.Builder
        get() = VECameraSettings.Builder().apply {
            setCameraType(VECameraSettings.CAMERA_TYPE.TYPE2)
            setCameraAntiShake(true)
            setMaxWidth(w)
            setUseMaxWidthTakePicture(true)
            setSceneMode("landscape")
            setPreferOpenCameraByCameraId(true)
        }

    /**
     * Rebuilt on every access, reading the front camera ID string each time. The outer variant
     * does the same with the back camera.
     */
    val camSettingsInner: VECameraSettings
        get() = camSettingsBuilder.run {
            val facingStr = AUtils.application.getString(R.string.capture_cam_id_front)
            setCameraFacing(VECameraSettings.CAMERA_FACING_ID.FACING_FRONT, facingStr)
        }.build()

    val camSettingsOuter: VECameraSettings
        get() = camSettingsBuilder.run {
            val facingStr = AUtils.application.getString(R.string.capture_cam_id_back)
            setCameraFacing(VECameraSettings.CAMERA_FACING_ID.FACING_BACK, facingStr)
        }.build()
}
