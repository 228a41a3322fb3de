/*
 * Drives video playback through one state machine that runs on the main thread. Public calls such
 * as startPlay, resume, pausePlayer and release, plus player callbacks posted to the main handler,
 * become PlayerEvents. Each matched rule moves between the five PlayerState2 objects and may emit
 * a PlayerAction. Transitions that carry an action go out to the registered PlaybackStateListener
 * observers, among them three internal handlers built on the shared player delegate and URL
 * selector. A second listener logs every transition and keeps pauseWhenPrepared up to date, while
 * audio focus, the user-pause flag and the car-play playing flag are updated alongside the events.
 */
package com.ss.android.ugc.aweme.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.bytedance.common.utility.Logger
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.CarPlayHelper
import com.ss.android.ugc.aweme.carplay.CarPlayManager
import com.ss.android.ugc.aweme.carplay.speed.SpeedSettingsChecker
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager
import com.ss.android.account.session.AccountManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.FeedItem
import com.ss.android.ugc.aweme.player.controller.exception.PlayerException
import com.ss.android.ugc.aweme.player.controller.exception.PlayingException
import com.ss.android.ugc.aweme.utils.AppExpireUtils
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
object PlayerController {

    /**
     * Player states; each is a singleton object, so states are compared by identity and toString
     * gives the short name used in logs.
     */
    sealed class PlayerState2 {
        object InitState : PlayerState2() {
            override fun toString(): String {
                return "Init"
            }
        }

        object PreparingState : PlayerState2() {
            override fun toString(): String {
                return "Preparing"
            }
        }

        object PlayingState : PlayerState2() {
            override fun toString(): String {
                return "Playing"
            }
        }

        object PausedState : PlayerState2() {
            override fun toString(): String {
                return "Paused"
            }
        }

        object ReleasedState : PlayerState2() {
            override fun toString(): String {
                return "Released"
            }
        }
    }

    /**
     * Inputs to the state machine, coming from public calls (play, pause, resume, release,
     * redirect) and from player callbacks (prepared, first frame, buffering, auto start,
     * completion, error). Only PlayEvent, PauseEvent, ResumeEvent, AutoEvent, ErrorEvent and
     * RedirectEvent carry data; the rest are singletons.
     */
    sealed class PlayerEvent {
        class PlayEvent(val model: FeedItem, val position: Int) : PlayerEvent() {
            override fun toString(): String {
                return "Play"
            }
        }

        /**
         * notifyUi false hides this pause from PlaybackFlowListener observers, as checked in the
         * first onTransition.
         */
        class PauseEvent(val notifyUi: Boolean) : PlayerEvent() {
            override fun toString(): String {
                return "Pause, notifyUI:$notifyUi"
            }
        }

        /**
         * resumeInternal fills position and duration from the player at call time; the Paused rule
         * forwards both into ResumePlaying.
         */
        class ResumeEvent(
            val notifyUi: Boolean,
            val position: Int,
            val duration: Int
        ) : PlayerEvent() {
            override fun toString(): String {
                return "Resume, notifyUI:$notifyUi"
            }
        }

        object ReleaseEvent : PlayerEvent() {
            override fun toString(): String {
                return "Release"
            }
        }

        object CompleteEvent : PlayerEvent() {
            override fun toString(): String {
                return "Complete"
            }
        }

        class AutoEvent(val width: Int, val height: Int) : PlayerEvent() {
            override fun toString(): String {
                return "Auto"
            }
        }

        class ErrorEvent(val reason: Exception) : PlayerEvent() {
            override fun toString(): String {
                return "Error"
            }
        }

        object PlayerPreparedEvent : PlayerEvent() {
            override fun toString(): String {
                return "PlayerPrepared"
            }
        }

        object FirstFrameEvent : PlayerEvent() {
            override fun toString(): String {
                return "FirstFrameRendered"
            }
        }

        object EnterBufferEvent : PlayerEvent() {
            override fun toString(): String {
                return "EnterBuffer"
            }
        }

        object LeaveBufferEvent : PlayerEvent() {
            override fun toString(): String {
                return "LeaveBuffer"
            }
        }

        /**
         * Only the released state has a rule for this event, and that rule reads none of its
         * fields.
         */
        class RedirectEvent(
            val url: String,
            val notifyUi: Boolean,
            val position: Int
        ) : PlayerEvent() {
            override fun toString(): String {
                return "Redirect"
            }
        }
    }

    /**
     * Side effects attached to transitions; observers receive them inside the Valid transition.
     * Several actions share a target state and differ only in the action: Init plus PlayEvent
     * gives StartPreparing, Released plus PlayEvent gives Restart, and both end in Preparing.
     */
    sealed class PlayerAction {
        object StartPreparing : PlayerAction() {
            override fun toString(): String {
                return "StartPreparing"
            }
        }

        object PlayerPrepared : PlayerAction() {
            override fun toString(): String {
                return "PlayerPrepared"
            }
        }

        object FirstFrameRendered : PlayerAction() {
            override fun toString(): String {
                return "FirstFrameRendered"
            }
        }

        object EnterBuffer : PlayerAction() {
            override fun toString(): String {
                return "EnterBuffer"
            }
        }

        object LeaveBuffer : PlayerAction() {
            override fun toString(): String {
                return "LeaveBuffer"
            }
        }

        class StartToPlay(
            val startPosition: Int,
            val duration: Int
        ) : PlayerAction() {
            override fun toString(): String {
                return "StartToPlay"
            }
        }

        class ResumePlaying(
            val position: Int,
            val duration: Int
        ) : PlayerAction() {
            override fun toString(): String {
                return "ResumePlaying"
            }
        }

        object NextPreparing : PlayerAction() {
            override fun toString(): String {
                return "NextPreparing"
            }
        }

        object EnterPaused : PlayerAction() {
            override fun toString(): String {
                return "EnterPaused"
            }
        }

        object EnterRelease : PlayerAction() {
            override fun toString(): String {
                return "EnterRelease"
            }
        }

        object Restart : PlayerAction() {
            override fun toString(): String {
                return "Restart"
            }
        }

        object PlayCompleted : PlayerAction() {
            override fun toString(): String {
                return "PlayCompleted"
            }
        }

        object AdPlayCompleted : PlayerAction() {
            override fun toString(): String {
                return "AdPlayCompleted"
            }
        }

        object PlayAgain : PlayerAction() {
            override fun toString(): String {
                return "PlayAgain"
            }
        }

        object AdPlayAgain : PlayerAction() {
            override fun toString(): String {
                return "AdPlayAgain"
            }
        }

        class ErrorHappen(val reason: Exception) : PlayerAction() {
            override fun toString(): String {
                return "ErrorHappen"
            }
        }
    }

    /**
     * Built when the object is first initialised and starts in InitState. An event with no rule in
     * the current state is not matched, and the second onTransition logs it as invalid.
     */
    @JvmField
    val stateMachine = StateMachine.create<PlayerState2, PlayerEvent, PlayerAction> {
        initialState(PlayerState2.InitState)
        state<PlayerState2.InitState> {
            // From Init only a play request moves forward; a pause is accepted without moving, so
            // it is not logged as invalid.
            on<PlayerEvent.PlayEvent> {
                transitionTo(PlayerState2.PreparingState, PlayerAction.StartPreparing)
            }
            on<PlayerEvent.PauseEvent> {
                dontTransition()
            }
        }
        state<PlayerState2.PreparingState> {
            // AutoEvent comes from the player's auto-start callback, so it is what ends
            // preparation.
            on<PlayerEvent.AutoEvent> {
                // A pause requested while preparing, or a blocked playback, ends in the paused state
                if (!pauseWhenPrepared && !SpeedSettingsChecker.checkSpeedSetting(AwemeApplication.getApplication())) {
                    transitionTo(PlayerState2.PlayingState, PlayerAction.StartToPlay(it.width, it.height))
                } else {
                    transitionTo(PlayerState2.PausedState, PlayerAction.EnterPaused)
                }
            }
            on<PlayerEvent.PlayEvent> {
                // A new play request while still preparing stays in Preparing but emits
                // NextPreparing instead of StartPreparing, so observers can tell a replacement
                // from a first start.
                transitionTo(PlayerState2.PreparingState, PlayerAction.NextPreparing)
            }
            on<PlayerEvent.PauseEvent> {
                // The pause changes no state now, but the second onTransition records it in
                // pauseWhenPrepared, and the AutoEvent rule above checks that flag.
                dontTransition()
            }
            on<PlayerEvent.ResumeEvent> {
                dontTransition()
            }
            on<PlayerEvent.ReleaseEvent> {
                transitionTo(PlayerState2.ReleasedState, PlayerAction.EnterRelease)
            }
            on<PlayerEvent.ErrorEvent> {
                transitionTo(PlayerState2.ReleasedState, PlayerAction.ErrorHappen(it.reason))
            }
            on<PlayerEvent.FirstFrameEvent> {
                // Prepared, first-frame and buffering callbacks keep the state and only forward an
                // action to observers.
                dontTransition(PlayerAction.FirstFrameRendered)
            }
            on<PlayerEvent.PlayerPreparedEvent> {
                dontTransition(PlayerAction.PlayerPrepared)
            }
            on<PlayerEvent.EnterBufferEvent> {
                dontTransition(PlayerAction.EnterBuffer)
            }
            on<PlayerEvent.LeaveBufferEvent> {
                dontTransition(PlayerAction.LeaveBuffer)
            }
        }
        // Playing has no rule for PlayEvent or ResumeEvent, so those are not matched while
        // playing.
        state<PlayerState2.PlayingState> {
            on<PlayerEvent.PauseEvent> {
                transitionTo(PlayerState2.PausedState, PlayerAction.EnterPaused)
            }
            on<PlayerEvent.CompleteEvent> {
                // Without auto play the finished video is played again, otherwise the player is released
                if (!AutoPlayManager.isAutoPlayEnabled()) {
                    // The ad-showing check only picks the ad variant of each action; the target
                    // state depends on auto play alone.
                    if (AccountManager.getInstance().isAdShowing()) {
                        transitionTo(PlayerState2.PreparingState, PlayerAction.AdPlayAgain)
                    } else {
                        transitionTo(PlayerState2.PreparingState, PlayerAction.PlayAgain)
                    }
                } else if (AccountManager.getInstance().isAdShowing()) {
                    transitionTo(PlayerState2.ReleasedState, PlayerAction.AdPlayCompleted)
                } else {
                    transitionTo(PlayerState2.ReleasedState, PlayerAction.PlayCompleted)
                }
            }
            on<PlayerEvent.ReleaseEvent> {
                transitionTo(PlayerState2.ReleasedState, PlayerAction.EnterRelease)
            }
            on<PlayerEvent.ErrorEvent> {
                transitionTo(PlayerState2.ReleasedState, PlayerAction.ErrorHappen(it.reason))
            }
            on<PlayerEvent.EnterBufferEvent> {
                dontTransition(PlayerAction.EnterBuffer)
            }
            on<PlayerEvent.LeaveBufferEvent> {
                dontTransition(PlayerAction.LeaveBuffer)
            }
        }
        // A second pause while paused is not matched; only resume, release and error leave this
        // state.
        state<PlayerState2.PausedState> {
            on<PlayerEvent.ResumeEvent> {
                transitionTo(PlayerState2.PlayingState, PlayerAction.ResumePlaying(it.position, it.duration))
            }
            on<PlayerEvent.ReleaseEvent> {
                transitionTo(PlayerState2.ReleasedState, PlayerAction.EnterRelease)
            }
            on<PlayerEvent.ErrorEvent> {
                transitionTo(PlayerState2.ReleasedState, PlayerAction.ErrorHappen(it.reason))
            }
        }
        // A play or redirect re-enters Preparing through Restart. An error here stays in Released
        // but still emits ErrorHappen, so observers hear about it.
        state<PlayerState2.ReleasedState> {
            on<PlayerEvent.PlayEvent> {
                transitionTo(PlayerState2.PreparingState, PlayerAction.Restart)
            }
            on<PlayerEvent.RedirectEvent> {
                transitionTo(PlayerState2.PreparingState, PlayerAction.Restart)
            }
            on<PlayerEvent.ErrorEvent> {
                transitionTo(PlayerState2.ReleasedState, PlayerAction.ErrorHappen(it.reason))
            }
            on<PlayerEvent.PauseEvent> {
                // Pausing a released player is accepted as a no-op.
                dontTransition()
            }
        }
        // Observers get only valid transitions that carry an action, so a bare dontTransition()
        // notifies nobody. observers is declared further down the object; that works because this
        // lambda reads it only when a transition runs.
        onTransition {
            val validTransition = it as? StateMachine.Transition.Valid
            if (validTransition != null && validTransition.sideEffect != null) {
                val event = it.event
                for (observer in observers) {
                    // UI observers only hear pause/resume when the event asks to notify the UI
                    if (observer is PlaybackFlowListener) {
                        // && binds tighter than ||, so each notifyUi test pairs with its own event
                        // type.
                        if (event is PlayerEvent.PauseEvent && !event.notifyUi
                            || event is PlayerEvent.ResumeEvent && !event.notifyUi
                        ) {
                            continue
                        }
                    }
                    observer.onStateChange(validTransition)
                }
            }
        }
        // Registered after the observer dispatch; it logs every transition, valid or not, and
        // maintains pauseWhenPrepared.
        onTransition {
            if (it !is StateMachine.Transition.Valid) {
                Logger.i(
                    "VideoPlayFlow",
                    "transition is invalid, from state: ${it.fromState}, with event ${it.event}"
                )
            } else {
                Logger.i(
                    "VideoPlayFlow",
                    "state: ${it.fromState} -> ${it.toState}, by event: ${it.event}"
                )
                // Only transitions that leave a not-yet-playing state touch the flag. Example: in
                // Preparing a PauseEvent sets it to true, the later AutoEvent sees true and goes
                // to Paused, and because that AutoEvent also leaves Preparing the else branch
                // resets the flag to false.
                if (it.fromState == PlayerState2.PreparingState
                    || it.fromState == PlayerState2.InitState
                    || it.fromState == PlayerState2.ReleasedState
                ) {
                    pauseWhenPrepared = when (val event = it.event) {
                        is PlayerEvent.PauseEvent -> true
                        is PlayerEvent.PlayEvent, is PlayerEvent.ResumeEvent -> false
                        // Player callbacks keep the current value, so a pending pause survives
                        // prepared, first-frame and buffering notifications.
                        PlayerEvent.FirstFrameEvent, PlayerEvent.PlayerPreparedEvent -> pauseWhenPrepared
                        PlayerEvent.EnterBufferEvent, PlayerEvent.LeaveBufferEvent -> pauseWhenPrepared
                        else -> false
                    }
                    Logger.i("VideoPlayFlow", "pauseWhenPrepared: $pauseWhenPrepared")
                }
            }
        }
    }

    /**
     * The last surface given to setSurface; startPlayback hands it to the player again after a
     * release.
     */
    @JvmField
    var surface: Surface? = null

    /**
     * startPlay(Aweme) sets this before checking the play address, so it holds the requested item
     * even when that start fails.
     */
    @JvmField
    var currentAweme: Aweme? = null

    /**
     * True after a user pause; while it is set, resumeInternal refuses any resume the user did not
     * request.
     */
    @JvmField
    var pausedByUser: Boolean = false

    /**
     * Only the second onTransition writes this, and only the Preparing AutoEvent rule reads it.
     */
    @JvmField
    var pauseWhenPrepared: Boolean = false

    /**
     * Position at which the last PlayingException happened, or 0 for any other player error.
     */
    @JvmField
    var lastPosition: Int = 0

    /**
     * Read from resources once, on first use; when true, a user pause gives up audio focus.
     */
    private val abandonAudioWhenPause by lazy {
        AwemeApplication.getInstance().context.resources.getBoolean(R.bool.config_abandon_audio_focus_when_pause)
    }

    /**
     * Asks the current player on every access and widens its Int position to Long.
     */
    @JvmStatic
    val position: Long
        get() = player.getPosition().toLong()

    @JvmStatic
    val duration: Int
        get() = player.getDuration()

    @JvmField
    var selector: PlayUrlProvider = VideoUrlProvider()

    /**
     * Resolved through the delegate on every access rather than cached, so callers always reach
     * whichever player the delegate returns now.
     */
    @JvmStatic
    val player: Player2
        get() = playerDelegate.getPlayer()

    /**
     * Created on first access, which happens during object initialisation because standardPlayer
     * and dynamicPlayer take it. Every callback posts its event to mainHandler, so the state
     * machine is driven on the main thread whichever thread the player reports from.
     */
    private val playerDelegate: PlayerProvider by lazy {
        Logger.i("VideoPlayFlow", "PlayerSelector setCallback()")
        PlayerSelector(object : PlayerProvider.Callback {
            override fun onError(e: PlayerException) {
                // lastPosition is written on the reporting thread right away; only the ErrorEvent
                // is deferred to the main thread.
                lastPosition = if (e is PlayingException) e.playerCurrentPosition else 0
                mainHandler.post { stateMachine.handle(PlayerEvent.ErrorEvent(e)) }
            }

            override fun onFirstFrameRendered() {
                mainHandler.post { stateMachine.handle(PlayerEvent.FirstFrameEvent) }
            }

            override fun onCompletion() {
                mainHandler.post { stateMachine.handle(PlayerEvent.CompleteEvent) }
            }

            override fun onPrepared() {
                mainHandler.post { stateMachine.handle(PlayerEvent.PlayerPreparedEvent) }
            }

            override fun onAutoStart(width: Int, height: Int) {
                mainHandler.post { stateMachine.handle(PlayerEvent.AutoEvent(width, height)) }
            }

            // One callback covers both buffering edges; start picks the enter or the leave event.
            override fun onBuffering(start: Boolean) {
                mainHandler.post {
                    if (start) {
                        stateMachine.handle(PlayerEvent.EnterBufferEvent)
                    } else {
                        stateMachine.handle(PlayerEvent.LeaveBufferEvent)
                    }
                }
            }
        })
    }

    @JvmStatic
    fun setSurface(surface: Surface) {
        // Stores the surface first so startPlayback can reapply it after a release, then passes it
        // to the current player.
        assertMainThread()
        this.surface = surface
        player.setSurface(surface)
    }

    /**
     * The three internal observers share playerDelegate and selector. standardPlayer gets a lambda
     * that reads the auto-play setting each time it runs, so the value is not fixed here.
     */
    private val standardPlayer = PlayStateHandler(playerDelegate, selector) { !AutoPlayManager.isAutoPlayEnabled() }
    private val dynamicPlayer = PlaybackTimingListener(playerDelegate, selector)
    private val simplePlayer = PlayFlowController(selector)

    /**
     * A user request clears pausedByUser and plays only if audio focus is granted now. Any other
     * request needs focus already held and no user pause. Example: after pauseByUser, a system
     * resume with focus held is refused because pausedByUser is still true.
     */
    private fun resumeInternal(notifyUi: Boolean, requestByUser: Boolean) {
        Logger.i("VideoPlayFlow", "resume play, requestByUser: ${requestByUser}")
        val playImmediately = if (requestByUser) {
            pausedByUser = false
            AudioManagerHelper.getInstance().requestAudioFocus()
        } else {
            Logger.i(
                "VideoPlayFlow",
                "PlayerController resume play, isGainFocus: ${AudioManagerHelper.isGainFocus}"
            )
            Logger.i("VideoPlayFlow", "PlayerController resume play, pauseByUser: $pausedByUser")
            AudioManagerHelper.isGainFocus && !pausedByUser
        }
        Logger.i("VideoPlayFlow", "PlayerController resume, playImmediately: $playImmediately")
        if (playImmediately) {
            AudioManagerHelper.pausedBeforeExit = false
            // Position and duration are sampled from the player now; the event moves Paused to
            // Playing and is accepted without change in Preparing.
            stateMachine.handle(
                PlayerEvent.ResumeEvent(
                    notifyUi,
                    position.toInt(),
                    duration
                )
            )
            AwemeApplication.getApplication()
            CarPlayManager.setPlaying(true)
        } else if ("C281" == "Cd569" || "C281" == "C211mca") {
            Logger.i("VideoPlayFlow", "resume play demandResumeByUser")
            AudioManagerHelper.getInstance().demandResumeByUser()
        }
    }

    @JvmStatic
    val isPaused: Boolean
        get() = stateMachine.state == PlayerState2.PausedState

    @JvmStatic
    val isReleased: Boolean
        get() = stateMachine.state == PlayerState2.ReleasedState

    @JvmStatic
    fun assertMainThread() {
        // Compares loopers, so a background thread with its own looper throws as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("player controller must run on main thread!!")
        }
    }

    @JvmStatic
    fun resume(notifyUi: Boolean = true, isManual: Boolean = false) {
        Logger.i(
            "VideoPlayFlow",
            "PlayerController resume play, notifyUI: $notifyUi, requestByUser: $isManual"
        )
        // The expiry check runs before the thread check, so an expired app returns silently from
        // any thread. With no network the call is dropped without sending an event.
        if (AppExpireUtils.isExpired()) {
            return
        }
        assertMainThread()
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) return
        if (!CarModelDetector.isSuperApp()) {
            CarModelDetector.recordCarCheck("superappv2")
        }
        resumeInternal(notifyUi, isManual)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun startPlay(aweme: Aweme?, position: Int) {
        currentAweme = aweme
        assertMainThread()
        // Resolves the Aweme's play address and delegates to the FeedItem overload. A missing
        // address is reported as an ErrorEvent, which matches no rule in Init and ends in Released
        // from every other state.
        if (aweme?.video?.playAddr != null) {
            aweme.video.playAddrH
        }

        val properPlayAddr: FeedItem? = aweme?.video?.properPlayAddr

        properPlayAddr?.let {
            startPlay(it, position)
        } ?: stateMachine.handle(
            PlayerEvent.ErrorEvent(RuntimeException("play address equals null"))
        )
    }

    @JvmStatic
    fun release(abandonAudioFocus: Boolean) {
        Logger.i("VideoPlayFlow", "PlayerController release")
        // ReleaseEvent is matched in Preparing, Playing and Paused only. From Init or Released it
        // matches no rule, yet the car-play flag and helper are still reset below.
        if (abandonAudioFocus) {
            AudioManagerHelper.getInstance().abandonAudioFocus()
        }
        assertMainThread()
        stateMachine.handle(PlayerEvent.ReleaseEvent)
        AwemeApplication.getApplication()
        CarPlayManager.setPlaying(false)
        CarPlayHelper.release()
    }

    @JvmStatic
    fun startPlay(awemeVideo: FeedItem, position: Int) {
        if (AppExpireUtils.isExpired()) {
            return
        }
        // The expiry check is immediate, but the focus request and the event happen inside
        // CarPlayHelper.post, and the main-thread assertion applies where that posted block runs.
        CarPlayHelper.post {
            assertMainThread()
            Logger.i("VideoPlayFlow", "PlayerController start play")
            // When playback is not authorised, the video is passed into the focus request; in both
            // branches a false result means nothing is played and no event is sent.
            val playImmediately = if (AudioManagerHelper.getInstance().isPlaybackNotAuthorized) {
                AudioManagerHelper.getInstance().requestAudioFocus(awemeVideo)
            } else {
                AudioManagerHelper.getInstance().requestAudioFocus()
            }

            Logger.i(
                "VideoPlayFlow",
                "PlayerController start, playImmediately: $playImmediately"
            )
            if (playImmediately) {
                pausedByUser = false
                AudioManagerHelper.pausedBeforeExit = false
                // PlayEvent starts playback from Init, replaces the item while Preparing and
                // restarts from Released; in Playing or Paused it matches no rule.
                stateMachine.handle(
                    PlayerEvent.PlayEvent(awemeVideo, position)
                )
                AwemeApplication.getApplication()
                CarPlayManager.setPlaying(true)
            }
        }
    }

    @JvmStatic
    fun pausePlayer(notifyUi: Boolean = true) {
        Logger.i("VideoPlayFlow", "PlayerController pause")
        assertMainThread()
        // PauseEvent moves Playing to Paused and elsewhere is kept or unmatched, but the car-play
        // flag is cleared either way.
        stateMachine.handle(PlayerEvent.PauseEvent(notifyUi))
        AwemeApplication.getApplication()
        CarPlayManager.setPlaying(false)
    }

    @JvmStatic
    fun togglePlay(aweme: Aweme, position: Int) {
        assertMainThread()
        // Preparing matches none of the branches, so a toggle while preparing does nothing.
        if (stateMachine.state == PlayerState2.PlayingState) {
            Logger.i("VideoPlayFlow", "PlayerController exchange, Playing -> pause play")
            pauseByUser()
        } else if (stateMachine.state == PlayerState2.PausedState) {
            Logger.i("VideoPlayFlow", "PlayerController exchange, Paused -> resume play")
            resume(true, true)
        } else if (stateMachine.state == PlayerState2.ReleasedState
            || stateMachine.state == PlayerState2.InitState
        ) {
            Logger.i("VideoPlayFlow", "PlayerController exchange, Released|Init -> start play")
            startPlayback(aweme, position)
        }
    }

    @JvmStatic
    fun startPlayback(aweme: Aweme, position: Int) {
        // After a release the stored surface is set again before starting, so the player gets it
        // back.
        if (stateMachine.state == PlayerState2.ReleasedState) {
            surface?.let {
                setSurface(it)
            }
        }
        startPlay(aweme, position)
    }

    /**
     * Pauses playback; a pause by the user is remembered and may give up audio focus.
     */
    @JvmStatic
    fun pauseByUser(notifyUI: Boolean = true, pauseByUser: Boolean = true) {
        // Passing pauseByUser false clears the flag without touching audio focus, so a later
        // system resume is allowed.
        this.pausedByUser = pauseByUser
        if (this.pausedByUser) {
            AudioManagerHelper.pausedBeforeExit = true
            if (abandonAudioWhenPause) {
                AudioManagerHelper.getInstance().abandonAudioFocus()
            }
        }
        Logger.i("VideoPlayFlow", "pause pauseByUser:" + this.pausedByUser)
        pausePlayer(notifyUI)
    }

    @JvmStatic
    fun isPlayingState(): Boolean {
        Logger.i("VideoPlayFlow", "machine state : ${stateMachine.state}")
        // Preparing counts as playing, so callers see true from the play request until a pause,
        // completion, release or error.
        return stateMachine.state == PlayerState2.PlayingState || stateMachine.state == PlayerState2.PreparingState
    }

    @JvmStatic
    fun addObservers(vararg observer: PlaybackStateListener) {
        assertMainThread()
        // addAllAbsent skips listeners already in the list, so adding one twice does not double
        // its notifications.
        observers.addAllAbsent(observer.toList())
    }

    @JvmStatic
    fun removeObservers(vararg observer: PlaybackStateListener) {
        assertMainThread()
        observers.removeAll(observer)
    }

    /**
     * Iteration works on a snapshot of this list, so a listener can add or remove listeners during
     * dispatch without disturbing the loop in onTransition.
     */
    private val observers = CopyOnWriteArrayList<PlaybackStateListener>()

    /**
     * Runs after every property declared above it, in textual order, so the three internal
     * handlers already exist. When monitoring is enabled, its tracker is added first and so is
     * notified first on each transition.
     */
    init {
        if (AppExpireUtils.isMonitorEnabled()) {
            observers.add(RenderCostTracker())
        }
        observers.add(LoggingObserver())
        observers.add(dynamicPlayer)
        observers.add(standardPlayer)
        observers.add(simplePlayer)
    }
}
