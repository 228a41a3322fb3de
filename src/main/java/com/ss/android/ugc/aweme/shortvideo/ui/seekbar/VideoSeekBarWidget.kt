/*
 * Shows a progress bar with time labels for the video played through PlayerController, and turns
 * user drags into player seeks. SeekBarStateObserver maps player side effects to startPlayback,
 * stopPlayback, reset and setBuffering. Those calls set visibility and the bar's max, and decide
 * whether progressUpdater polls the player position every 500 on the view's handler. The bar is
 * seekable only for durations of at least 30000 or when isDisplayingForAd is set; otherwise it
 * shows only while buffering. During a drag, polling stops, the time labels appear and flag 8 is
 * set in AutoPlayManager.state; all of this is undone on release.
 */
package com.ss.android.ugc.aweme.shortvideo.ui.seekbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager
import com.ss.android.ugc.aweme.player.PlaybackFlowListener
import com.ss.android.ugc.aweme.player.PlayerController
import com.ss.android.ugc.aweme.player.StateMachine
import kotlin.LazyThreadSafetyMode

class VideoSeekBarWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * seekState goes IDLE to PLAYING in startPlayback, PLAYING to SEEKING at drag start, SEEKING
     * to PLAYING at drag end, and back to IDLE in stopProgressUpdates. It decides whether
     * releasing a drag restarts polling.
     */
    object SeekState {
        const val STATE_IDLE = 1
        const val STATE_PLAYING = 2
        const val STATE_SEEKING = 3
    }

    /**
     * These lazy lookups use no locking, so they belong on the UI thread. They work only after
     * init has inflated the layout; before that findViewById returns null and the !! throws.
     */
    val mPositionText: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.video_current_position_text)!! }
    val mDurationText: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.video_duration_text)!! }
    val mSeekBar: VideoSeekBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<VideoSeekBar>(R.id.video_seekbar)!! }

    val mSeekBarHitArea: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.video_seekbar_hit_area)!!
    }

    /**
     * Fades the bar out and back in over 1500, repeating until end().
     */
    val mBufferingAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(mSeekBar, "alpha", 1.0f, 0.0f, 1.0f).apply {
            setDuration(1500L)
            // With infinite repeats the fade stops only through end(), which hideBuffering and
            // stopPlayback call.
            setRepeatCount(ObjectAnimator.INFINITE)
        }
    }

    /**
     * The widget follows the player only once this observer is registered as a
     * PlaybackFlowListener; this class does not register it.
     */
    val lifecycleObserver by lazy(LazyThreadSafetyMode.NONE) { SeekBarStateObserver() }
    /**
     * True from drag start to drag end; while it is set, progressUpdater does not overwrite the
     * thumb under the finger.
     */
    private var isTracking = false
    /**
     * -1 means nothing has started, which keeps isSeekable false unless isDisplayingForAd is set.
     */
    var mVideoDuration: Int = -1
    private var currentPosition: Int = -1
    private var isSeekingEnable = true
    private var isBuffering = false
    var isDisplayingForAd = false
        set(value) {
            // Setting this does not refresh visibility by itself; it takes effect at the next
            // startPlayback or buffering change.
            if (field != value) {
                field = value
            }
        }
    private var seekState = SeekState.STATE_IDLE
    @JvmField
    var seekBarChangeListeners: MutableList<android.widget.SeekBar.OnSeekBarChangeListener> =
        ArrayList()
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            if (!isTracking) {
                currentPosition = PlayerController.position.toInt()
                mSeekBar.setProgress(currentPosition)
            }
            // handler is null while the view is detached, and then the loop ends without
            // rescheduling.
            handler?.postDelayed(this, 500L)
        }
    }

    init {
        View.inflate(context, R.layout.layout_video_seekbar, this)
        mSeekBar.setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Below the seekable threshold, drags are dropped entirely, including forwarding
                // to listeners.
                if (!isSeekable()) {
                    return
                }
                if (fromUser) {
                    // Only user drags seek the player. setProgress calls from progressUpdater
                    // arrive with fromUser false and are only forwarded.
                    currentPosition = progress
                    mPositionText.text = com.ss.android.ugc.aweme.utils.ui.formatDuration(currentPosition)
                    PlayerController.player.seekTo(currentPosition)
                }
                for (listener in seekBarChangeListeners) {
                    listener.onProgressChanged(seekBar, progress, fromUser)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (!isSeekable()) {
                    return
                }
                isTracking = true
                if (isSeekable()) {
                    handler?.removeCallbacks(progressUpdater)
                    // Only a PLAYING bar becomes SEEKING, so the drag end restarts polling only if
                    // polling was running before the drag.
                    if (seekState == SeekState.STATE_PLAYING) {
                        seekState = SeekState.STATE_SEEKING
                    }
                }
                mPositionText.visibility = View.VISIBLE
                mDurationText.visibility = View.VISIBLE
                mPositionText.text = com.ss.android.ugc.aweme.utils.ui.formatDuration(currentPosition)
                mDurationText.text =
                    String.format(" / %s", com.ss.android.ugc.aweme.utils.ui.formatDuration(mVideoDuration))
                // Marks seeking in AutoPlayManager's shared state for the length of the drag.
                setSeekingFlag(true)
                val iterator = seekBarChangeListeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onStartTrackingTouch(seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // If the bar stopped being seekable mid-drag, tracking and the seeking flag are
                // still cleared so the flag is not left set.
                if (!isSeekable()) {
                    if (isTracking) {
                        isTracking = false
                        setSeekingFlag(false)
                    }
                    return
                }
                isTracking = false
                if (isSeekable() && seekState == SeekState.STATE_SEEKING) {
                    handler?.post(progressUpdater)
                    seekState = SeekState.STATE_PLAYING
                }
                hideTimeTexts()
                setSeekingFlag(false)
                val iterator = seekBarChangeListeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onStopTrackingTouch(seekBar)
                }
            }
        })

        // Enlarge the touchable area around the seek bar
        val hitRect = Rect()
        mSeekBar.getHitRect(hitRect)

        // Example: a hit rect of (0,0,600,40) grows 800 to the left, 500 up and down and 2000 to
        // the right, becoming (-800,-500,2600,540).
        val horizontalExtent = 800
        val verticalExtent = 500
        hitRect.left -= horizontalExtent
        hitRect.top -= verticalExtent
        hitRect.right += 2000
        hitRect.bottom += verticalExtent

        // Touches in the hit area pass through HitAreaTouchDelegate with the enlarged rect, so
        // users can grab the thin bar more easily.
        val touchDelegate = HitAreaTouchDelegate(hitRect, mSeekBar)
        mSeekBarHitArea.setTouchDelegate(touchDelegate)
    }

    /**
     * Returns to the not-started state on PlayCompleted and EnterRelease: duration -1, no polling,
     * no fade and a hidden bar with its thumb reset.
     */
    fun reset() {
        mVideoDuration = -1
        currentPosition = -1
        hideTimeTexts()
        stopProgressUpdates()
        setBuffering(false)
        // Hidden explicitly because hideBuffering above keeps the bar visible when
        // isDisplayingForAd is true.
        mSeekBar.setVisibility(View.GONE)
        mSeekBar.resetThumb()
    }

    private fun stopProgressUpdates() {
        handler?.removeCallbacks(progressUpdater)
        seekState = SeekState.STATE_IDLE
    }

    /**
     * Freezes the bar at its position without hiding it. endFullLoadThumb is true on pause and
     * false on PlayAgain. The animator is ended even for a bar that is not seekable, so any
     * buffering fade stops.
     */
    fun stopPlayback(endFullLoadThumb: Boolean) {
        if (isSeekable()) {
            stopProgressUpdates()
            if (endFullLoadThumb) {
                mSeekBar.reverseTransition(true)
            }
        }
        mBufferingAnimator.end()
    }

    /**
     * A buffering bar is shown even when it is not seekable, so a short video shows the fading bar
     * while loading.
     */
    private fun refreshBufferingState() {
        if (isBuffering) {
            showBuffering()
        } else {
            hideBuffering()
        }
    }

    private fun showBuffering() {
        mSeekBar.setVisibility(View.VISIBLE)
        mBufferingAnimator.start()
    }

    private fun hideBuffering() {
        if (isSeekable()) {
            mSeekBar.setVisibility(View.VISIBLE)
        } else {
            mSeekBar.setVisibility(View.GONE)
        }
        mBufferingAnimator.end()
    }

    fun addSeekBarChangeListener(listener: android.widget.SeekBar.OnSeekBarChangeListener) {
        seekBarChangeListeners.add(listener)
    }

    /**
     * Example: duration 29999 with no ad gives false, and 30000 gives true.
     */
    fun isSeekable(): Boolean {
        return mVideoDuration >= 30000 || isDisplayingForAd
    }

    /**
     * Runs on StartToPlay and ResumePlaying. Setting the bar's max to the duration makes progress
     * values equal player positions, which both progressUpdater and the seek in onProgressChanged
     * rely on.
     */
    fun startPlayback(duration: Int, position: Int) {
        mVideoDuration = duration
        currentPosition = position
        if (isSeekable()) {
            mSeekBar.setVisibility(View.VISIBLE)
        } else {
            mSeekBar.setVisibility(View.GONE)
        }

        if (isSeekable()) {
            // Seekable bars get the caller's drag setting, while bars that are not seekable are
            // always made undraggable.
            mSeekBar.setDraggingDisable(!isSeekingEnable)
            mSeekBar.startTransition(true)
            mSeekBar.setMax(mVideoDuration)
            handler?.post(progressUpdater)
            seekState = SeekState.STATE_PLAYING
        } else {
            Logger.i(TAG, "start(), isSeekingEnable : set false")
            mSeekBar.setDraggingDisable(true)
        }
        // The observer clears buffering just before this call, so here this usually repeats the
        // visibility choice and ends any fade.
        refreshBufferingState()
    }

    fun setBuffering(buffering: Boolean) {
        isBuffering = buffering
        refreshBufferingState()
    }

    fun setSeekbarDraggingEnable(enable: Boolean) {
        // Acts only on a real change. It applies even to a bar that is not seekable until the next
        // startPlayback overrides it.
        if (isSeekingEnable != enable) {
            isSeekingEnable = enable
            Logger.i(TAG, "set(), isSeekingEnable : " + enable)
            mSeekBar.setDraggingDisable(!enable)
        }
    }

    fun hideTimeTexts() {
        mPositionText.visibility = View.GONE
        mDurationText.visibility = View.GONE
    }

    /**
     * Side effects not listed are ignored. StartToPlay and ResumePlaying clear buffering before
     * startPlayback, so the bar is not left fading.
     */
    inner class SeekBarStateObserver : PlaybackFlowListener {
        override fun onStateChange(
            transition: StateMachine.Transition.Valid<PlayerController.PlayerState2, PlayerController.PlayerEvent, PlayerController.PlayerAction>
        ) {
            val action = transition.sideEffect
            when {
                action is PlayerController.PlayerAction.StartToPlay -> {
                    setBuffering(false)
                    startPlayback(action.duration, action.startPosition)
                }
                action is PlayerController.PlayerAction.ResumePlaying -> {
                    setBuffering(false)
                    startPlayback(action.duration, action.position)
                }
                action == PlayerController.PlayerAction.EnterPaused -> {
                    stopPlayback(true)
                }
                action == PlayerController.PlayerAction.PlayCompleted
                        || action == PlayerController.PlayerAction.EnterRelease -> {
                    reset()
                }
                action == PlayerController.PlayerAction.PlayAgain -> {
                    stopPlayback(false)
                }
                action == PlayerController.PlayerAction.EnterBuffer -> {
                    setBuffering(true)
                }
                action == PlayerController.PlayerAction.LeaveBuffer -> {
                    setBuffering(false)
                }
            }
        }
    }

    companion object {
        private const val TAG = "VideoSeekBarWidget"

        @JvmStatic
        fun setSeekingFlag(isSeeking: Boolean) {
            if (isSeeking) {
                synchronized(AutoPlayManager.lock) {
                    AutoPlayManager.state = 8 or AutoPlayManager.state
                    Logger.d(
                        "AutoPlayManager",
                        "video is seeking, mState=" + AutoPlayManager.state
                    )
                }
                return
            }
            synchronized(AutoPlayManager.lock) {
                val less = AutoPlayManager.state
                val less2 = 8.inv()
                AutoPlayManager.state = less and less2
                Logger.d(
                    "AutoPlayManager",
                    "seek is finished, mState=" + AutoPlayManager.state
                )
            }
        }
    }
}
