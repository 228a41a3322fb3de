/*
 * Keeps, for each build flavor key, a list of check items (class and method name pairs) and
 * rejects any caller whose stack frame is not on its flavor's list. Each check from CheckList is
 * invoked through a Lazy constant, and a private property delegates to that constant, so the first
 * read produces the CheckItem and later reads reuse the same instance. In debug builds the init
 * block reads those properties, groups them into per-flavor lists and stores the lists in
 * FLAVOR_MAP. checkRegistered looks up the flavor, compares a frame's class and method names with
 * the list, and returns true or throws. FLAVOR_MAP is only assigned when the build type is exactly
 * "debug", so checkRegistered can only succeed in such builds.
 */
package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.BuildConfig
import com.ss.android.ugc.aweme.checklist.CheckList.*
import java.util.concurrent.ConcurrentHashMap

/**
 * Its state is built once, when the object is first touched. After that, FLAVOR_MAP is only read.
 */
object FlavorItemManager {

    /**
     * Each constant from here down wraps one check's invoke() in lazy with the default
     * synchronized mode. The invoke runs at most once, on the first read of the property delegated
     * to it, and concurrent first reads get the same result. If invoke throws, no value is stored
     * and the next read runs it again.
     */
    private val SPEED_SETTING_LAZY = lazy { SpeedSettingCheck.INSTANCE.invoke() }
    private val CLIENT_MONITOR_LAZY = lazy { PlatformNameCheck.invoke() }
    private val TEMP_AB_STRATEGY_LAZY = lazy { TempAbStrategyCheck.invoke() }
    private val CARPLAY_TAB_INFO_LAZY = lazy { DefaultCarplayTabCheck.invoke() }
    private val INIT_QR_CODE_VIEW_LAZY = lazy { QrCodeDialogCheck.INSTANCE.invoke() }
    private val COMMENT_LIST_STYLE_LAZY = lazy { CommentPanelStyleCheck.INSTANCE.invoke() }

    /**
     * The items in this group are shared across lists. For example, childMode appears in two
     * flavor lists, and both lists hold the one CheckItem this Lazy produces.
     */
    private val CHILD_MODE_LAZY = lazy { ChildModeCheck.invoke() }
    private val DETAIL_ADAPTER_LAZY = lazy { DetailPanelAdapterCheck.INSTANCE.invoke() }
    private val CAR_SPEED_ALERT_BACKGROUND_LAZY = lazy { SpeedWarningBackgroundCheck.invoke() }
    private val BACK_VIEW_LAZY = lazy { BackViewAlphaCheck.INSTANCE.invoke() }
    private val DATA_FOR_SETTINGS_LAZY = lazy { SettingsSystemInfoCheck.INSTANCE.invoke() }
    private val TTPLAYER_SWITCH_LAZY = lazy { TTPlayerDefaultCheck.invoke() }
    /**
     * NetworkAvailabilityCheck and NetworkAvailabilityBCheck are separate checks, so they yield
     * two items. Both go into the bux list, and either one can match a caller.
     */
    private val CHECK_NETWORK_1_LAZY = lazy { NetworkAvailabilityCheck.invoke() }
    private val CHECK_NETWORK_2_LAZY = lazy { NetworkAvailabilityBCheck.invoke() }
    private val FIX_MAIN_ACTIVITY_LIFECYCLE_LAZY = lazy { PlatformDestroyCheck.INSTANCE.invoke() }

    /**
     * The prefixes here do not bind a constant to a list. VOICE_CONTROL_COMMAND_LAZY sits in this
     * group but reaches the superappv2 list through bux06VoiceControlCommand.
     */
    private val BUX_INIT_KEYBOARD_LAZY = lazy { InputMethodViewCreatedCheck.invoke() }
    private val BUX_MEDIA_BUTTON_LAZY = lazy { MediaKeyDispatchCheck.invoke() }
    private val BUX_AUDIO_FOCUS_1_LAZY = lazy { AudioFocusReadyCheck.invoke() }
    private val BUX_AUDIO_FOCUS_2_LAZY = lazy { AudioFocusFragmentResumeCheck.invoke() }
    private val BUX_AUDIO_FOCUS_3_LAZY = lazy { AudioFocusHandlePlayCheck.invoke() }
    /**
     * The one item from this check is reused by the bux05, bux06, bux07 and bux10 lists.
     */
    private val CHECK_BUX_PLATFORM_LAZY = lazy { GreatWallPlatformCheck.invoke() }
    private val BUX10_SET_SURFACE_DELAY_1_LAZY = lazy { OverlayPlaybackReadyCheck.invoke() }
    private val BUX10_SET_SURFACE_DELAY_2_LAZY = lazy { OverlayFragmentResumeCheck.invoke() }
    private val BUX10_MEDIA_SESSION_RELEASE_LAZY = lazy { FocusStatusChangedCheck.invoke() }
    private val BUX10_MEDIA_SESSION_RELEASE_2_LAZY = lazy { FocusLossPermanentCheck.invoke() }
    private val BUX10_SEARCH_NETWORK_ERROR_VIEW_LAZY = lazy { NoNetworkRetryCheck.invoke() }
    private val BUX10_STATUS_BAR_COLOR_SPECIFY_LAZY = lazy { StatusBarColorCheck.invoke() }
    private val BUX10_AUDIO_MANAGER_HELPER_ISFRONT_LAZY = lazy { AudioFrontCheck.invoke() }
    private val BUX10_VIDEO_CONTROL_PANEL_ISFRONT_LAZY = lazy { NetStateChangedCheck.invoke() }
    private val BUX10_DAY_NIGHT_HELPER_LAZY = lazy { ConfigChangeStatusBarCheck.invoke() }
    private val BUX06_WINDOW_BACKGROUND_DELAY_LAZY = lazy { SplashWindowBackgroundCheck.invoke() }
    private val BUX06_DENSITY_FOR_SPLASH_LAZY = lazy { Bux06SplashDensityCheck.invoke() }
    private val BUX06_BACKGROUND_NULL_OCCASION_LAZY = lazy { SplashBackgroundCheck.INSTANCE.invoke() }
    private val VOICE_CONTROL_COMMAND_LAZY = lazy { VoiceControlInterceptCheck.invoke() }

    /**
     * This feeds settings2, which is used only by the superappv2 list.
     */
    private val SETTINGS_FOR_SUPERAPP_V2_LAZY = lazy { CarplaySettings2Check.INSTANCE.invoke() }

    /** superapp **/
    private val SUPERAPP_ON_INIT_LAZY = lazy { SuperAppLayoutCheck.INSTANCE.invoke() }
    /**
     * These constants mostly feed the superapp and superappv2 lists. Which list gets an item is
     * decided only in the init block, not by where it is declared here.
     */
    private val SUPERAPP_ON_GPS_SELECTED_LAZY = lazy { NearByEventCheck.INSTANCE.invoke() }
    private val SUPERAPP_V2_PLAY_CONTINUOUSLY_ON_PAUSE_LAZY = lazy { FragmentPauseCheck.invoke() }
    /**
     * ResumePlaybackCheck (superappv2) and PlaybackResumeSpeedCheck further down (superapp) are
     * distinct checks. Each gives its own item, so matching one does not register the other.
     */
    private val SUPERAPP_V2_RESUME_NO_LIMITED_LAZY = lazy { ResumePlaybackCheck.invoke() }
    private val SUPERAPP_V2_APPLICATION_INIT_LAZY = lazy { AppInitCheck.invoke() }
    private val SUPERAPP_ON_ACTIVITY_STARTED_LAZY = lazy { ActivityMonitorStartCheck.INSTANCE.invoke() }
    private val SUPERAPP_ON_ACTIVITY_STOPPED_LAZY = lazy { ActivityMonitorStopCheck.INSTANCE.invoke() }
    private val SUPERAPP_BOOT_INTENT_LAZY = lazy { AppIntentFlagCheck.INSTANCE.invoke() }
    private val SUPERAPP_NET_LOGGER_INTERCEPTOR_LAZY = lazy { RequestLogInterceptorCheck.INSTANCE.invoke() }
    private val GET_SCHEMA_1128_LAZY = lazy { ApkSdkSchema1128Check.INSTANCE.invoke() }
    private val GET_SCHEMA_2955_LAZY = lazy { ApkSdkSchema2955Check.INSTANCE.invoke() }
    private val SUPERAPP_FRESCO_INIT_LAZY = lazy { FrescoChannelCheck.INSTANCE.invoke() }
    private val SUPERAPP_LOGIN_DIALOG_LAZY = lazy { LoginDialogCheck.INSTANCE.invoke() }
    private val SUPERAPP_ON_KEY_UP_1_LAZY = lazy { CarPlayKeyUpCheck.INSTANCE.invoke() }
    private val SUPERAPP_AVATAR_1_LAZY = lazy { MenuAvatarDelayCheck.INSTANCE.invoke() }
    private val SUPERAPP_AVATAR_2_LAZY = lazy { MenuAvatarExitCheck.INSTANCE.invoke() }
    private val SUPERAPP_AVATAR_3_LAZY = lazy { MenuAvatarResetCheck.INSTANCE.invoke() }
    private val SUPERAPP_ROUTER_1_LAZY = lazy { CarPlayMusicExitCheck.invoke() }
    private val SUPERAPP_ROUTER_2_LAZY = lazy { CarPlayProfileExitCheck.invoke() }
    private val SETTING_VIEW_LAZY = lazy { CarplaySettingPanelCheck.INSTANCE.invoke() }
    private val SUPERAPP_SCREEN_ADAPTER_DP_LAZY = lazy { ScreenDpCheck.invoke() }
    private val SUPERAPP_SEEK_BAR_TOUCH_1_LAZY = lazy { SeekBarStartTouchCheck.invoke() }
    private val SUPERAPP_SEEK_BAR_TOUCH_2_LAZY = lazy { SeekBarStopTouchCheck.invoke() }
    /**
     * This constant's property is callingFinish, not a splash-named field. Pair constants with
     * properties by the delegate, not by the name.
     */
    private val SHOW_SPLASH_LAZY = lazy { DetailActivityFinishCheck.INSTANCE.invoke() }
    private val SUPERAPP_ON_KEY_UP_2_LAZY = lazy { DetailKeyUpCheck.INSTANCE.invoke() }
    private val SUPERAPP_PLAY_ICON_1_LAZY = lazy { VideoPlayButtonCheck.INSTANCE.invoke() }
    private val SUPERAPP_PLAY_ICON_2_LAZY = lazy { VideoPauseButtonCheck.INSTANCE.invoke() }
    /**
     * This constant backs the verticalScreen property, which is used in the superapp list.
     */
    private val SDK_INIT_TASK_2_LAZY = lazy { VerticalScreenCheck.INSTANCE.invoke() }
    private val SUPERAPP_TOAST_LAZY = lazy { ErrorToastCheck.invoke() }

    /**
     * This item and the two settings-related checks below it are all used only in the superapp
     * list.
     */
    private val UPDATE_SETTINGS_LAZY = lazy { SettingsCenterInitCheck.invoke() }

    private val CHECK_CONFIG_LAZY = lazy { SettingsConfigCheck.invoke() }

    private val OBTAIN_MANAGER_LAZY = lazy { SettingsManagerCheck.INSTANCE.invoke() }

    private val SDK_CALLER_NAME_LAZY = lazy { SdkRequestCallerCheck.INSTANCE.invoke() }

    private val TTPLAYER_HARDWARE_DECODE_SWITCH_LAZY = lazy { HwDecodeDefaultCheck.invoke() }

    private val DAY_NIGHT_MODE_OPERATION_LAZY = lazy { DayModeSystemConfigCheck.INSTANCE.invoke() }

    private val LAUNCH_TRACE_LAZY = lazy { AmeActivityFocusCheck.INSTANCE.invoke() }

    private val TTPLAYER_EVENT_TRACKING_LAZY = lazy { PlayerStatsDisableCheck.invoke() }

    private val PRIVACY_AGREED_LAZY = lazy { PrivacyAgreementCheck.INSTANCE.invoke() }

    private val SUPERAPP_RESUME_NO_LIMITED_LAZY = lazy { PlaybackResumeSpeedCheck.INSTANCE.invoke() }

    /**
     * Each of these two player-type checks is placed in exactly one flavor list.
     */
    private val TMALL_PLAYER_TYPE_SETTINGS_LAZY = lazy { TmallPlayerTypeCheck.invoke() }

    private val XIAODU_PLAYER_TYPE_SETTINGS_LAZY = lazy { XiaoduPlayerTypeCheck.invoke() }

    /**
     * dayNightSwitchSetting from this check is shared by three flavor lists.
     */
    private val DEFAULT_DAY_NIGHT_SWITCH_SETTINGS_LAZY = lazy { DarkModeDefaultCheck.INSTANCE.invoke() }

    /** wide **/
    private val SUPERAPP_V2_WIDE_FOLLOW_VIEW_DELEGATE_LAZY = lazy { FollowButtonCheck.invoke() }

    /**
     * The wide constants feed only the superappv2wide list.
     */
    private val SUPERAPP_V2_WIDE_COMMENT_DIALOG_PERCENTAGE_LAZY = lazy { WideCommentRatioCheck.invoke() }

    private val SUPERAPP_V2_WIDE_FEED_ITEM_INFLATE_LAZY = lazy { LayoutResIdCheck.invoke() }

    private val SUPERAPP_V2_WIDE_FEED_SUPERAPP_APPLICATION_LAZY = lazy { SuperAppLayoutInitCheck.invoke() }

    /**
     * FragmentPauseCheckCopy is a different check from FragmentPauseCheck above. It has its own
     * Lazy and yields its own CheckItem.
     */
    private val SUPERAPP_V2_WIDE_PLAY_CONTINUOUSLY_ON_PAUSE_LAZY = lazy { FragmentPauseCheckCopy.invoke() }

    private val SUPERAPP_V2_WIDE_EASE_OUT_WIDGETS_LAZY = lazy { SeekBarEaseOutCheck.invoke() }

    private val SUPERAPP_V2_WIDE_EASE_IN_WIDGETS_LAZY = lazy { SeekBarEaseInCheck.invoke() }

    private val SUPERAPP_V2_WIDE_RESUME_NO_LIMITED_LAZY = lazy { WideResumePlaybackCheck.invoke() }

    private val SUPERAPP_V2_WIDE_APPLICATION_INIT_LAZY = lazy { WideAppInitCheck.invoke() }

    private val SUPERAPP_V2_WIDE_AWEME_DESC_LAZY = lazy { WideVideoDescCheck.invoke() }

    /**
     * Reading a property declared this way calls the Lazy's getValue, which forces it on first
     * use. Object properties initialize in textual order. So each Lazy constant must stay above
     * the property that delegates to it, and both must stay above the init block, or the delegate
     * is read before it is set.
     */
    private val speedSetting: CheckItem by SPEED_SETTING_LAZY
    private val clientMonitor: CheckItem by CLIENT_MONITOR_LAZY
    private val tempAbStrategy: CheckItem by TEMP_AB_STRATEGY_LAZY
    /**
     * Property names do not always follow their constants. For example, dataForSetting uses
     * DATA_FOR_SETTINGS_LAZY.
     */
    private val carplayTabInfo : CheckItem by CARPLAY_TAB_INFO_LAZY
    private val initQrCodeView: CheckItem by INIT_QR_CODE_VIEW_LAZY
    private val commentPanelStyle: CheckItem by COMMENT_LIST_STYLE_LAZY

    private val childMode: CheckItem by CHILD_MODE_LAZY
    private val detailAdapter: CheckItem by DETAIL_ADAPTER_LAZY
    private val carSpeedAlertBackground: CheckItem by CAR_SPEED_ALERT_BACKGROUND_LAZY
    private val backView: CheckItem by BACK_VIEW_LAZY
    private val dataForSetting : CheckItem by DATA_FOR_SETTINGS_LAZY
    private val ttplayerSwitch : CheckItem by TTPLAYER_SWITCH_LAZY
    private val checkNetwork1 : CheckItem by CHECK_NETWORK_1_LAZY
    private val checkNetwork2 : CheckItem by CHECK_NETWORK_2_LAZY
    private val fixMainActivityLifecycle : CheckItem by FIX_MAIN_ACTIVITY_LIFECYCLE_LAZY

    private val initKeyboard : CheckItem by BUX_INIT_KEYBOARD_LAZY
    private val mediaButton : CheckItem by BUX_MEDIA_BUTTON_LAZY
    private val audioFocus1 : CheckItem by BUX_AUDIO_FOCUS_1_LAZY
    private val audioFocus2 : CheckItem by BUX_AUDIO_FOCUS_2_LAZY
    private val audioFocus3 : CheckItem by BUX_AUDIO_FOCUS_3_LAZY
    private val checkBuxPlatform: CheckItem by CHECK_BUX_PLATFORM_LAZY
    private val bux10SetSurfaceDelay1 : CheckItem by BUX10_SET_SURFACE_DELAY_1_LAZY
    private val bux10SetSurfaceDelay2 : CheckItem by BUX10_SET_SURFACE_DELAY_2_LAZY
    private val bux10MediaSessionRelease : CheckItem by BUX10_MEDIA_SESSION_RELEASE_LAZY
    private val bux10MediaSessionRelease2 : CheckItem by BUX10_MEDIA_SESSION_RELEASE_2_LAZY
    private val bux10SearchNetworkErrorView: CheckItem by BUX10_SEARCH_NETWORK_ERROR_VIEW_LAZY
    private val bux10StatusBarColorSpecify : CheckItem by BUX10_STATUS_BAR_COLOR_SPECIFY_LAZY
    private val bux10AudioManagerHelperIsFront: CheckItem by BUX10_AUDIO_MANAGER_HELPER_ISFRONT_LAZY
    private val bux10VideoControlPanelIsFront: CheckItem by BUX10_VIDEO_CONTROL_PANEL_ISFRONT_LAZY
    private val bux10DayNightHelper: CheckItem by BUX10_DAY_NIGHT_HELPER_LAZY
    private val bux06WindowBackgroundDelay : CheckItem by BUX06_WINDOW_BACKGROUND_DELAY_LAZY
    /**
     * This property is grouped with the bux06 ones, but its item is only listed under superappv2.
     */
    private val bux06VoiceControlCommand : CheckItem by VOICE_CONTROL_COMMAND_LAZY
    private val bux06DensityForSplash : CheckItem by BUX06_DENSITY_FOR_SPLASH_LAZY
    private val bux06BackgroundNullOccasion : CheckItem by BUX06_BACKGROUND_NULL_OCCASION_LAZY


    /**
     * settings2 and the superapp properties below are listed in the superapp, superappv2 or
     * superappv2wide maps as arranged in the init block.
     */
    private val settings2 : CheckItem by SETTINGS_FOR_SUPERAPP_V2_LAZY
    /** superapp **/
    private val superAppOnInit : CheckItem by SUPERAPP_ON_INIT_LAZY
    private val superAppOnGpsSelected: CheckItem by SUPERAPP_ON_GPS_SELECTED_LAZY
    private val superAppContinuousPlayOnPause : CheckItem by SUPERAPP_V2_PLAY_CONTINUOUSLY_ON_PAUSE_LAZY
    private val superAppV2ResumeNoLimited : CheckItem by SUPERAPP_V2_RESUME_NO_LIMITED_LAZY
    private val superAppApplicationInit : CheckItem by SUPERAPP_V2_APPLICATION_INIT_LAZY
    private val superAppActivityOnStarted : CheckItem by SUPERAPP_ON_ACTIVITY_STARTED_LAZY
    private val superAppActivityOnStopped : CheckItem by SUPERAPP_ON_ACTIVITY_STOPPED_LAZY
    private val superAppBootIntent: CheckItem by SUPERAPP_BOOT_INTENT_LAZY
    private val netLoggerPerformanceDisable: CheckItem by SUPERAPP_NET_LOGGER_INTERCEPTOR_LAZY
    private val getSchema1128 : CheckItem by GET_SCHEMA_1128_LAZY
    private val getSchema2955 : CheckItem by GET_SCHEMA_2955_LAZY
    private val frescoChannelDisable : CheckItem by SUPERAPP_FRESCO_INIT_LAZY
    private val loginDialog : CheckItem by SUPERAPP_LOGIN_DIALOG_LAZY
    private val specialKeyEvent1 : CheckItem by SUPERAPP_ON_KEY_UP_1_LAZY
    private val menuAvatar1: CheckItem by SUPERAPP_AVATAR_1_LAZY
    private val menuAvatar2: CheckItem by SUPERAPP_AVATAR_2_LAZY
    private val menuAvatar3: CheckItem by SUPERAPP_AVATAR_3_LAZY
    private val superAppRouter1: CheckItem by SUPERAPP_ROUTER_1_LAZY
    private val superAppRouter2: CheckItem by SUPERAPP_ROUTER_2_LAZY
    private val settingView : CheckItem by SETTING_VIEW_LAZY
    private val screenAdapterDp: CheckItem by SUPERAPP_SCREEN_ADAPTER_DP_LAZY
    private val seekBarTouch1 : CheckItem by SUPERAPP_SEEK_BAR_TOUCH_1_LAZY
    private val seekBarTouch2 : CheckItem by SUPERAPP_SEEK_BAR_TOUCH_2_LAZY
    /**
     * callingFinish delegates to SHOW_SPLASH_LAZY, so its item comes from
     * DetailActivityFinishCheck.
     */
    private val callingFinish : CheckItem by SHOW_SPLASH_LAZY
    private val specialKeyEvent2: CheckItem by SUPERAPP_ON_KEY_UP_2_LAZY
    private val playIcon1 : CheckItem by SUPERAPP_PLAY_ICON_1_LAZY
    private val playIcon2 : CheckItem by SUPERAPP_PLAY_ICON_2_LAZY
    /**
     * verticalScreen delegates to SDK_INIT_TASK_2_LAZY, whose item comes from VerticalScreenCheck.
     */
    private val verticalScreen: CheckItem by SDK_INIT_TASK_2_LAZY
    private val toast : CheckItem by SUPERAPP_TOAST_LAZY

    private val updateSettingDetails: CheckItem by UPDATE_SETTINGS_LAZY
    private val checkConfig : CheckItem by CHECK_CONFIG_LAZY
    private val obtainManager : CheckItem by OBTAIN_MANAGER_LAZY

    private val sdkCallerName : CheckItem by SDK_CALLER_NAME_LAZY

    private val ttplayerHardwareDecodeSwitch : CheckItem by TTPLAYER_HARDWARE_DECODE_SWITCH_LAZY
    private val dayNightModeOperation : CheckItem by DAY_NIGHT_MODE_OPERATION_LAZY
    private val launchTrace : CheckItem by LAUNCH_TRACE_LAZY
    private val ttplayerEventTracking : CheckItem by TTPLAYER_EVENT_TRACKING_LAZY

    private val privacyAgreed : CheckItem by PRIVACY_AGREED_LAZY

    private val superAppResumeNoLimited: CheckItem by SUPERAPP_RESUME_NO_LIMITED_LAZY

    private val tmallPlayerTypeSetting : CheckItem by TMALL_PLAYER_TYPE_SETTINGS_LAZY

    private val xiaoduPlayerTypeSettings: CheckItem by XIAODU_PLAYER_TYPE_SETTINGS_LAZY

    private val dayNightSwitchSetting : CheckItem by DEFAULT_DAY_NIGHT_SWITCH_SETTINGS_LAZY

    /** wide **/
    private val followButtonDelegate: CheckItem by SUPERAPP_V2_WIDE_FOLLOW_VIEW_DELEGATE_LAZY
    private val wideCommentDialog: CheckItem by SUPERAPP_V2_WIDE_COMMENT_DIALOG_PERCENTAGE_LAZY
    private val wideFeedItemInflate : CheckItem by SUPERAPP_V2_WIDE_FEED_ITEM_INFLATE_LAZY
    private val wideContinuousPlayOnPause : CheckItem by SUPERAPP_V2_WIDE_PLAY_CONTINUOUSLY_ON_PAUSE_LAZY
    private val wideEaseOutWidgets : CheckItem by SUPERAPP_V2_WIDE_EASE_OUT_WIDGETS_LAZY
    private val wideEaseInWidget : CheckItem by SUPERAPP_V2_WIDE_EASE_IN_WIDGETS_LAZY
    private val wideResumeNoLimited : CheckItem by SUPERAPP_V2_WIDE_RESUME_NO_LIMITED_LAZY
    private val wideApplicationInit : CheckItem by SUPERAPP_V2_WIDE_APPLICATION_INIT_LAZY
    private val wideVideoDesc : CheckItem by SUPERAPP_V2_WIDE_AWEME_DESC_LAZY
    /**
     * This property is declared last, but in the superappv2wide list it comes fourth. List order
     * does not affect matching.
     */
    private val wideFeedSuperAppApplication : CheckItem by SUPERAPP_V2_WIDE_FEED_SUPERAPP_APPLICATION_LAZY

    /** Registered check items per flavor; only filled in debug builds. */
    lateinit var FLAVOR_MAP : ConcurrentHashMap<String,List<CheckItem>>
    /**
     * Runs during object initialization, after every property above is set. In debug builds,
     * building the lists reads each listed property and so runs each listed check's invoke here.
     * If any invoke throws, object initialization fails, and on the JVM later uses of the object
     * fail too.
     */
    init {
        // This is an exact, case-sensitive string comparison. Under any other build type
        // FLAVOR_MAP stays uninitialized, and reading it throws
        // UninitializedPropertyAccessException.
        if (BuildConfig.BUILD_TYPE == "debug") {
            // apply returns the map only after every put below has run, so FLAVOR_MAP is assigned
            // a fully filled map.
            FLAVOR_MAP = ConcurrentHashMap<String,List<CheckItem>>().apply{
                val jd = listOf(
                    speedSetting, clientMonitor, tempAbStrategy, carplayTabInfo
                )
                // Keys are matched exactly in checkRegistered, so a caller's flavor string must
                // use this same spelling and case. A second put with the same key would replace
                // the earlier list.
                put("jd", jd)

                val hozon = listOf(
                    initQrCodeView,clientMonitor
                )
                put("hozon", hozon)
                val ford = listOf(
                    initQrCodeView,commentPanelStyle
                )
                put("ford", ford)
                val xiaoai = listOf(
                    speedSetting, clientMonitor, tempAbStrategy, carplayTabInfo, childMode, dayNightSwitchSetting
                )
                put("xiaoai", xiaoai)
                val xiaodu = listOf(
                    speedSetting, clientMonitor, tempAbStrategy, carplayTabInfo, xiaoduPlayerTypeSettings,
                    dayNightSwitchSetting
                )
                put("xiaodu", xiaodu)
                val greatwall = listOf(
                    dataForSetting, ttplayerSwitch, clientMonitor, fixMainActivityLifecycle
                )
                put("greatwall", greatwall)
                val tmall = listOf(
                    childMode, detailAdapter, speedSetting, clientMonitor, tempAbStrategy, carplayTabInfo,
                    tmallPlayerTypeSetting, dayNightSwitchSetting
                )
                put("tmall", tmall)
                // Single-item lists like this one pass only callers from one method. Any other
                // frame throws.
                val tcl = listOf(speedSetting)
                put("tcl", tcl)
                val viomi = listOf(speedSetting)
                put("viomi", viomi)
                val haier = listOf(
                    speedSetting, tempAbStrategy
                )
                put("haier", haier)
                val mijia = listOf(speedSetting)
                put("mijia", mijia)
                val bux = listOf(
                    initQrCodeView, speedSetting, detailAdapter, initKeyboard, mediaButton, audioFocus1, audioFocus2,
                    audioFocus3, checkNetwork1, checkNetwork2
                )
                put("bux", bux)
                val bux05 = listOf(checkBuxPlatform)
                put("bux05", bux05)
                val bux06 = listOf(
                    bux06WindowBackgroundDelay, bux06DensityForSplash, bux06BackgroundNullOccasion, checkBuxPlatform
                )
                put("bux06", bux06)
                // This list holds the same four items as bux06 but is a separate list object.
                // Changing one list does not change the other.
                val bux07 = listOf(
                    bux06WindowBackgroundDelay, bux06DensityForSplash, bux06BackgroundNullOccasion, checkBuxPlatform
                )
                put("bux07", bux07)
                // This is the largest of the bux lists: ten items, with checkBuxPlatform shared
                // with bux05, bux06 and bux07.
                val bux10 = listOf(
                    bux10SetSurfaceDelay1, bux10SetSurfaceDelay2, checkBuxPlatform, bux10MediaSessionRelease,
                    bux10MediaSessionRelease2, bux10SearchNetworkErrorView, bux10StatusBarColorSpecify,
                    bux10AudioManagerHelperIsFront, bux10VideoControlPanelIsFront, bux10DayNightHelper
                )
                put("bux10", bux10)
                val anbofu = listOf(
                    initQrCodeView, carSpeedAlertBackground
                )
                put("anbofu", anbofu)
                val huayang = listOf(
                    initQrCodeView, carSpeedAlertBackground
                )
                put("huayang", huayang)
                val harman = listOf(
                    initQrCodeView, carSpeedAlertBackground, backView
                )
                put("harman", harman)
                // This list pulls items from other sections: bux06VoiceControlCommand and
                // carplayTabInfo, the latter also used by four other flavor lists.
                val superAppV2 = listOf(
                    bux06VoiceControlCommand, settings2, carplayTabInfo, superAppOnInit, superAppOnGpsSelected,
                    superAppContinuousPlayOnPause, superAppV2ResumeNoLimited, superAppApplicationInit
                )
                put("superappv2", superAppV2)
                // This holds 35 items and is the longest list. checkRegistered scans it in order,
                // so an unregistered caller makes up to 35 pair comparisons before the throw.
                val superApp = listOf(
                    ttplayerHardwareDecodeSwitch, ttplayerSwitch, sdkCallerName, obtainManager, checkConfig,
                    updateSettingDetails, toast, verticalScreen, playIcon1, playIcon2, specialKeyEvent2,
                    callingFinish, seekBarTouch1, seekBarTouch2, screenAdapterDp, superAppActivityOnStarted,
                    superAppActivityOnStopped, superAppBootIntent, netLoggerPerformanceDisable, getSchema1128,
                    getSchema2955, frescoChannelDisable, loginDialog, specialKeyEvent1, menuAvatar1, menuAvatar2,
                    menuAvatar3, superAppRouter1, superAppRouter2, settingView, dayNightModeOperation, launchTrace,
                    ttplayerEventTracking, privacyAgreed, superAppResumeNoLimited
                )
                put("superapp", superApp)
                // These ten items, including wideEaseInWidget listed before wideEaseOutWidgets,
                // are only reachable under the superappv2wide key.
                val superAppV2Wide = listOf(
                    followButtonDelegate, wideCommentDialog, wideFeedItemInflate, wideFeedSuperAppApplication,
                    wideContinuousPlayOnPause, wideEaseInWidget, wideEaseOutWidgets, wideResumeNoLimited,
                    wideApplicationInit, wideVideoDesc
                )
                put("superappv2wide", superAppV2Wide)
            }

        }
    }

    /** Returns true when the caller is registered for the flavor, otherwise throws. */
    @JvmStatic
    fun checkRegistered(flavor: String?, element: StackTraceElement): Boolean {
        // A flavor with no key skips the loop and falls through to the throw. A null flavor makes
        // the ConcurrentHashMap key lookup throw NullPointerException first. Outside debug builds,
        // reading FLAVOR_MAP itself throws UninitializedPropertyAccessException.
        if (FLAVOR_MAP.keys.contains(flavor)) {
            // The !! relies on the contains check just above. The init block adds entries but does
            // not remove them.
            for (item in FLAVOR_MAP[flavor]!!) {
                // Both names must match exactly, and the frame's line number and file are not
                // compared. So any call site in the same method matches, and overloads with the
                // same name share one entry. Example: under bux05 the list holds only
                // checkBuxPlatform. A frame whose class and method equal that item's returns true,
                // while a frame from another method of the same class throws.
                if (item.className == element.className && item.methodName == element.methodName) {
                    // Returns at the first match. The method never returns false: it either
                    // returns true or throws.
                    return true
                }
            }
        }
        // Reached when the key is missing or the scan finds no match. The message is the fixed
        // text followed by the frame's class name and, after ", [MethodName]", its method name.
        // RuntimeException is unchecked, so callers need not catch it.
        throw RuntimeException("\u8be5\u9002\u914d\u5224\u65ad\u64cd\u4f5c\u672a\u5728FlavorItemManager\u7c7b\u4e2d\u6ce8\u518c\uff0c\u8bf7\u524d\u5f80FlavorItemManager\u7c7b\u6dfb\u52a0\u3002\u64cd\u4f5c\u6765\u6e90:[ClassName]"
                + element.className + ", [MethodName]" + element.methodName)
    }
}
