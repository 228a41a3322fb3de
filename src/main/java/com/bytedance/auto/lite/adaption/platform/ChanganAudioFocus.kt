/*
 * Implements IAudioFocus on the AudioFocusRequest API and mirrors focus to the car media source:
 * SOURCE_TYPE while focus is held, -1 once it is lost. init must run first to supply the
 * AudioManager, media type and optional outer listener. requestAudioFocusResult checks for an
 * active phone call, focus already held, and the video limit before asking the system.
 * mIsHoldAudioFocus is shared by requests, focus callbacks and release.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.IAudioFocus
import com.beltenor.serversdk.bluetooth.phone.BluetoothPhoneProxy
import com.beltenor.serversdk.source.SourceMngProxy

class ChanganAudioFocus : IAudioFocus {
    companion object {
        private const val TAG = "ChanganAudioFocus"

        private const val SOURCE_TYPE = 9
    }

    private var mAudioManager: AudioManager? = null
    private var mFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    private var mAudioFocusRequest: AudioFocusRequest? = null
    private var mIsHoldAudioFocus = false
    private var mMediaType = -1

    private fun isVideoType(): Boolean {
        return mMediaType == 1
    }

    /**
     * Only LOSS, LOSS_TRANSIENT and GAIN change the held flag. Every code, including a duck loss,
     * is still forwarded to the outer listener. On loss, the source is cleared only while the app
     * is in the background and an outer listener exists.
     */
    private val mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
        LogUtils.d(TAG, "audio focus change $it, mFocusChangeListener: $mFocusChangeListener")
        when (it) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                mIsHoldAudioFocus = false
                if (!AUtils.isAppForeground && mFocusChangeListener != null) {
                    ChanganCarManager.updateMediaSource(-1)
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                mIsHoldAudioFocus = true
                ChanganCarManager.updateMediaSource(SOURCE_TYPE)
            }
        }
        mFocusChangeListener?.onAudioFocusChange(it)
    }

    private fun requestAudioFocusHighVersion(): Int {
        val audioAttributes = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
        // The request is built once and reused so that release can abandon that same request. init
        // resets it to null so it is rebuilt.
        if (mAudioFocusRequest == null) {
            mAudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                .setAcceptsDelayedFocusGain(true).setAudioAttributes(audioAttributes).build()
        }
        mAudioManager?.let {
            return it.requestAudioFocus(mAudioFocusRequest!!).apply {
                if (this == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Only a granted result also claims the source through SourceMngProxy. A
                    // delayed result does not.
                    SourceMngProxy.getInstance().requestSource(SOURCE_TYPE)
                }
            }
        } ?: run {
            LogUtils.e(TAG, "mAudioManager is null.")
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED
        }
    }

    override fun init(context: Context, mediaType: Int, focusChangeListener: AudioManager.OnAudioFocusChangeListener?) {
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mFocusChangeListener = focusChangeListener
        mMediaType = mediaType
        mAudioFocusRequest = null
    }

    override fun isAudioFocus(): Boolean {
        return mIsHoldAudioFocus
    }

    override fun release() {
        LogUtils.d(TAG, "release")
        // Before the first request builds mAudioFocusRequest, release does nothing and leaves the
        // held flag as it is.
        mAudioFocusRequest?.let {
            mAudioManager?.abandonAudioFocusRequest(mAudioFocusRequest!!)
            mIsHoldAudioFocus = false
        }
    }

    override fun requestAudioFocusResult(): Int {
        // Any exception while reading the call state counts as not calling.
        if (try {
            BluetoothPhoneProxy.getInstance().isCalling
        } catch (e: Throwable) {
            false
        }) {
            LogUtils.d(TAG, "phone calling, return audio focus.")
            // During a call, DELAYED is returned without asking the system.
            return AudioManager.AUDIOFOCUS_REQUEST_DELAYED
        }
        if (mIsHoldAudioFocus) {
            LogUtils.d(TAG, "already has granted audio focus, return.")
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        // isVideoType is true only for media type 1, so other media types skip the limit check.
        if (isVideoType() && ChanganLimitMonitor.isLimited()) {
            LogUtils.d(TAG, "video limit on, return audio focus.")
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED
        }

        val result = requestAudioFocusHighVersion()
        // A DELAYED or FAILED system result counts as not held and sets the source to -1. A later
        // AUDIOFOCUS_GAIN callback sets the flag and the source again.
        mIsHoldAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ChanganCarManager.updateMediaSource(if (mIsHoldAudioFocus) SOURCE_TYPE else -1)
        LogUtils.d(TAG, "requestAudioFocusResult: $result")
        return result
    }
}
