/*
 * Keeps a fixed catalogue of code locations, each pairing a short readable title with a fully
 * qualified class name and a method name. Each entry is a nested singleton function object whose
 * invoke builds a new CheckItem on every call. The outer companion gathers these singletons into
 * the read-only checks list without invoking any of them. Class names come either from class
 * literals or from string literals. Class literals follow renames but need the class loadable when
 * invoke runs; string literals need no class on the classpath but must be kept in step by hand.
 */
package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.app.AdsAppActivity
import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.app.NightModeManager
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.base.component.LoginActivityComponent
import com.ss.android.ugc.aweme.carplay.account.login.QrCodeLoginFragment
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.comment.CommentDialogFragment
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment
import com.ss.android.ugc.aweme.carplay.setting.view.CarPlaySettingFragment
import com.ss.android.ugc.aweme.carplay.setting.view.usage.NetworkUsageHelper
import com.ss.android.ugc.aweme.carplay.speed.SpeedSettingsChecker
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder
import com.ss.android.ugc.aweme.player.PlayerController
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyHelper
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.impl.SettingsRequestServiceImpl
import com.ss.android.ugc.aweme.setting.type.DefaultAnyOfThreeFlagsProvider
import com.ss.android.ugc.aweme.splash.SplashActivity
import com.ss.android.ugc.aweme.startup.FrescoInitTask
import com.ss.android.ugc.aweme.startup.MainInitTask
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Instances carry no state; everything useful is reached statically, through the nested classes
 * and the companion's checks list.
 */
class CheckList {
    // SuperApp 模块
    // 多设备交互GPS 事件
    class NearByEventCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Returns a fresh CheckItem on each call for the event sent after a choice in the GPS
         * dialog. The class is named by a string literal, so renaming or moving that class leaves
         * this entry stale and no compile error flags it.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱2.0 GPS 对话框选择后，发送不同type的Event ",
                className = "com.ss.android.ugc.aweme.carplay.main.superapp.SuperAppApplication",
                methodName = "sendNearByEvent"
        )

        companion object {
            // Created once, when this nested companion is first touched. The private constructor
            // makes it the only instance of its class, so consumers can compare entries by
            // identity; the same pattern holds for every nested check below.
            val INSTANCE = NearByEventCheck()
        }
    }

    class SuperAppLayoutCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Uses the same literal class name as NearByEventCheck, so the two entries differ only by
         * methodName and title; here the title says the layout file differs in that mode.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱2.0 layout文件不一样",
                className = "com.ss.android.ugc.aweme.carplay.main.superapp.SuperAppApplication",
                methodName = "init"
        )

        companion object {
            val INSTANCE = SuperAppLayoutCheck()
        }
    }

    // 壳项目 模块
    // ActivityMonitor
    class ActivityMonitorStartCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * The backslash stops Kotlin from reading $1 as a string template, so the string holds the
         * literal binary name ActivityMonitor$1 of an anonymous class inside ActivityMonitor. Per
         * the title, the lifecycle callbacks must tell host activities apart in SDK form.
         */
        override fun invoke() = CheckItem(
                title = "SDK形式下会涉及到宿主的Activity，在ActivityMonitor生命周期回调方法要区分",
                className = "com.ss.android.ugc.aweme.ActivityMonitor\$1",
                methodName = "onActivityStarted"
        )

        companion object {
            val INSTANCE = ActivityMonitorStartCheck()
        }
    }

    class ActivityMonitorStopCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Shares its title and class name with ActivityMonitorStartCheck and differs only in
         * methodName, so a consumer has to use the method name, not the title, to tell the start
         * and stop entries apart.
         */
        override fun invoke() = CheckItem(
                title = "SDK形式下会涉及到宿主的Activity，在ActivityMonitor生命周期回调方法要区分",
                className = "com.ss.android.ugc.aweme.ActivityMonitor\$1",
                methodName = "onActivityStopped"
        )

        companion object {
            val INSTANCE = ActivityMonitorStopCheck()
        }
    }

    // 壳 模块

    // Fresco的区别 初始化
    class FrescoChannelCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * The class name comes from a class literal and so tracks renames of FrescoInitTask, but
         * methodName is a plain string that nothing here checks against that class.
         */
        override fun invoke() = CheckItem(
                title = "Fresco初始化判断车娱渠道",
                className = FrescoInitTask::class.java.name,
                methodName = "type"
        )

        companion object {
            val INSTANCE = FrescoChannelCheck()
        }
    }

    // 登录对话框查看对话框
    class LoginDialogCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Points at showLoginDialog of LoginActivityComponent, the login dialog that the title
         * marks as differing for this variant.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 登录对话框",
                className = LoginActivityComponent::class.java.name,
                methodName = "showLoginDialog"
        )

        companion object {
            val INSTANCE = LoginDialogCheck()
        }
    }

    // worker 模块
    // 请求日志监听器
    class RequestLogInterceptorCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Marks allCommonInterceptors in RetrofitFactory, where, per the title, a request logging
         * interceptor is switched on.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 开启请求log拦截器",
                className = RetrofitFactory::class.java.name,
                methodName = "allCommonInterceptors"
        )

        companion object {
            val INSTANCE = RequestLogInterceptorCheck()
        }
    }

    // 主页模块
    // 菜单栏
    class MenuAvatarExitCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * MenuAvatarExitCheck and MenuAvatarResetCheck carry an identical title about replacing
         * the top-left avatar with an exit control. They target onClick and resetAvatar of
         * CarplayMenuFragment, so a change to that behaviour should touch both titles.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 左上角头像换成退出",
                className = CarplayMenuFragment::class.java.name,
                methodName = "onClick"
        )

        companion object {
            val INSTANCE = MenuAvatarExitCheck()
        }
    }

    class MenuAvatarResetCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        override fun invoke() = CheckItem(
                title = "火山车娱 左上角头像换成退出",
                className = CarplayMenuFragment::class.java.name,
                methodName = "resetAvatar"
        )

        companion object {
            val INSTANCE = MenuAvatarResetCheck()
        }
    }

    class MenuAvatarDelayCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * The title says no avatar needs to show when the back button is in use; the entry is tied
         * to the delayed avatar handling in the same fragment.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 使用返回按钮，不需要显示头像",
                className = CarplayMenuFragment::class.java.name,
                methodName = "handleAvatarProcessDelayed"
        )

        companion object {
            val INSTANCE = MenuAvatarDelayCheck()
        }
    }

    // 启动部分
    class AppIntentFlagCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, cold and warm starts that go into the detail page need an extra marker,
         * added where AdsAppActivity builds its app intent.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 冷启动和热启动进入抖音详情页需要增加特殊标识",
                className = AdsAppActivity::class.java.name,
                methodName = "getAppIntent"
        )

        companion object {
            val INSTANCE = AppIntentFlagCheck()
        }
    }

    // 播放
    class CarplaySettingPanelCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Tied to initView of CarPlaySettingFragment, where the settings panel differs for this
         * variant.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 设置面板区别",
                className = CarPlaySettingFragment::class.java.name,
                methodName = "initView"
        )

        companion object {
            val INSTANCE = CarplaySettingPanelCheck()
        }
    }

    class PlaybackResumeSpeedCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, resuming playback in superapp mode does not check vehicle speed; the
         * entry targets PlayerController.resume.
         */
        override fun invoke() = CheckItem(
                title = "supperapp 恢复播放不判断车速",
                className = PlayerController::class.java.name,
                methodName = "resume"
        )

        companion object {
            val INSTANCE = PlaybackResumeSpeedCheck()
        }
    }

    class CarplaySettings2Check private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Targets the same class and method as SdkRequestCallerCheck, so a className and
         * methodName pair is not unique across the catalogue and only the title separates the two.
         * This one covers settings being fetched separately for the 2.0 version.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱2.0版本单独下发settings",
                className = SettingsRequestServiceImpl::class.java.name,
                methodName = "request"
        )

        companion object {
            val INSTANCE = CarplaySettings2Check()
        }
    }

    class SpeedSettingCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, vehicle speed is checked after startup except on speaker or
         * connected-appliance devices.
         */
        override fun invoke() = CheckItem(
                title = "启动后车速判断（音箱或互联网家电无需判断）",
                className = SpeedSettingsChecker::class.java.name,
                methodName = "checkSpeedSetting"
        )

        companion object {
            val INSTANCE = SpeedSettingCheck()
        }
    }

    class BackViewAlphaCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Marks BackView.init, where the alpha value differs for one device line.
         */
        override fun invoke() = CheckItem(
                title = "星澜BackView的alpha值不同",
                className = BackView::class.java.name,
                methodName = "init"
        )

        companion object {
            val INSTANCE = BackViewAlphaCheck()
        }
    }

    class SdkRequestCallerCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Second entry on SettingsRequestServiceImpl.request; its title covers adding caller_name
         * to the request in SDK form.
         */
        override fun invoke() = CheckItem(
                title = "sdk添加caller_name",
                className = SettingsRequestServiceImpl::class.java.name,
                methodName = "request"
        )

        companion object {
            val INSTANCE = SdkRequestCallerCheck()
        }
    }

    class VerticalScreenCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, the SDK init task decides whether the screen is portrait, through
         * setVertical of MainInitTask.
         */
        override fun invoke() = CheckItem(
                title = "SdkInitTask 设置是否竖屏",
                className = MainInitTask::class.java.name,
                methodName = "setVertical"
        )

        companion object {
            val INSTANCE = VerticalScreenCheck()
        }
    }

    class ApkSdkSchema1128Check private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * ApkSdkSchema1128Check and ApkSdkSchema2955Check share the title about supporting both
         * APK and SDK modes. They differ only in which CarModelDetector getter they name.
         */
        override fun invoke() = CheckItem(
                title = "兼容APK和SDK模式",
                className = CarModelDetector::class.java.name,
                methodName = "getSchema1128"
        )

        companion object {
            val INSTANCE = ApkSdkSchema1128Check()
        }
    }

    class ApkSdkSchema2955Check private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        override fun invoke() = CheckItem(
                title = "兼容APK和SDK模式",
                className = CarModelDetector::class.java.name,
                methodName = "getSchema2955"
        )

        companion object {
            val INSTANCE = ApkSdkSchema2955Check()
        }
    }

    class PrivacyAgreementCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * <clinit> is the JVM name of a class's static initializer, so this entry targets
         * PrivacyPolicyHelper's static initialization rather than a named method. Per the title,
         * superapp accepts the privacy agreement by default there.
         */
        override fun invoke() = CheckItem(
                title = "supperapp 默认同意隐私协议",
                className = PrivacyPolicyHelper::class.java.name,
                methodName = "<clinit>"
        )

        companion object {
            val INSTANCE = PrivacyAgreementCheck()
        }
    }

    class SettingsManagerCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, obtain in SettingsCenter chooses between SettingsManager and
         * IndividualManager depending on superapp mode.
         */
        override fun invoke() = CheckItem(
                title = "SettingsCenter SettingsManager/IndividualManager 区别superApp",
                className = SettingsCenter::class.java.name,
                methodName = "obtain"
        )

        companion object {
            val INSTANCE = SettingsManagerCheck()
        }
    }

    class DarkModeDefaultCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Marks where the default state of the light and dark mode switch in settings is created.
         */
        override fun invoke() = CheckItem(
                title = "默认是否开启设置中的深浅模式开关",
                className = DefaultAnyOfThreeFlagsProvider::class.java.name,
                methodName = "create"
        )

        companion object {
            val INSTANCE = DarkModeDefaultCheck()
        }
    }

    class SettingsSystemInfoCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * The title speaks of system information on the settings page, while the named method is
         * getMobileData of NetworkUsageHelper.
         */
        override fun invoke() = CheckItem(
                title = "设置页显示系统信息",
                className = NetworkUsageHelper::class.java.name,
                methodName = "getMobileData"
        )

        companion object {
            val INSTANCE = SettingsSystemInfoCheck()
        }
    }

    class DayModeSystemConfigCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, this flavor skips the day and night mode updates because the host app
         * controls them.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱Flavor下不执行深浅模式操作（车娱宿主会控制）",
                className = NightModeManager::class.java.name,
                methodName = "updateDayModeAccordingToSystemConfig"
        )

        companion object {
            val INSTANCE = DayModeSystemConfigCheck()
        }
    }

    class SplashBackgroundCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * The title explains that clearing the splash background at once leaves the wrong colour
         * in the gap before the main screen starts; the entry is tied to goMainActivity.
         */
        override fun invoke() = CheckItem(
                title = "BUX06 如果立即将background设为null，main启动前的间隙背景颜色不对",
                className = SplashActivity::class.java.name,
                methodName = "goMainActivity"
        )

        companion object {
            val INSTANCE = SplashBackgroundCheck()
        }
    }

    // 个人页面
    // 登录
    class QrCodeDialogCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Marks where the QR code login screen decides whether to show its close and back buttons.
         */
        override fun invoke() = CheckItem(
            title = "二维码界面是否显示关闭和返回按钮",
            className = QrCodeLoginFragment::class.java.name,
            methodName = "init"
        )

        companion object {
            val INSTANCE = QrCodeDialogCheck()
        }
    }

    // 配合退出页面保证不执行掉onDestory
    class PlatformDestroyCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * The title is two literals joined with +, which Kotlin folds into one constant string.
         * The class is named by a literal, so building this entry never loads that class.
         */
        override fun invoke() = CheckItem(
                title = "远岭部分车机（比如博瑞斯，青川）" +
                        "在退出登录时，MainActivity的onDestroy生命周期会在onCreate后调用，特殊处理，避免功能异常",
                className = "com.ss.android.ugc.aweme.vehicle.platform.VehiclePlatformHandler",
                methodName = "avoidDestroyActionOnGreatwallPlatform"
        )

        companion object {
            val INSTANCE = PlatformDestroyCheck()
        }
    }

    // 评论面板
    class CommentPanelStyleCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Points at onCreate of CommentDialogFragment, where the comment panel style differs.
         */
        override fun invoke() = CheckItem(
                title = "评论面板样式区别",
                className = CommentDialogFragment::class.java.name,
                methodName = "onCreate"
        )

        companion object {
            val INSTANCE = CommentPanelStyleCheck()
        }
    }

    class DetailPanelAdapterCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Marks where DetailFragmentPanel creates its adapter, which differs by variant.
         */
        override fun invoke() = CheckItem(
                title = "详情页适配器区别",
                className = DetailFragmentPanel::class.java.name,
                methodName = "onCreateAdapter"
        )

        companion object {
            val INSTANCE = DetailPanelAdapterCheck()
        }
    }

    // 播放
    class VideoPlayButtonCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * The title says no play button shows before playback starts; the entry is tied to
         * bindView of VideoViewHolder.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 起播前不显示播放按钮",
                className = VideoViewHolder::class.java.name,
                methodName = "bindView"
        )

        companion object {
            val INSTANCE = VideoPlayButtonCheck()
        }
    }

    class VideoPauseButtonCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * This title says a pause button shows before playback, while VideoPlayButtonCheck speaks
         * of the play button. Both target VideoViewHolder, but in different methods.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱的项目 未播放之前都显示暂停按钮",
                className = VideoViewHolder::class.java.name,
                methodName = "initAndHideIvPlay"
        )

        companion object {
            val INSTANCE = VideoPauseButtonCheck()
        }
    }

    // 详情页
    class DetailActivityFinishCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, DetailActivity.finish decides whether the splash screen shows when the
         * main page is brought up.
         */
        override fun invoke() = CheckItem(
                title = "调起主页面时，是否显示splash页",
                className = DetailActivity::class.java.name,
                methodName = "finish"
        )

        companion object {
            val INSTANCE = DetailActivityFinishCheck()
        }
    }

    // 全局事件
    class CarPlayKeyUpCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * CarPlayKeyUpCheck and DetailKeyUpCheck share one title about key events and differ in
         * the activity class whose onKeyUp they name.
         */
        override fun invoke() = CheckItem(
                title = "火山车娱 按键事件",
                className = CarPlayMainActivity::class.java.name,
                methodName = "onKeyUp"
        )

        companion object {
            val INSTANCE = CarPlayKeyUpCheck()
        }
    }

    class DetailKeyUpCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        override fun invoke() = CheckItem(
                title = "火山车娱 按键事件",
                className = DetailActivity::class.java.name,
                methodName = "onKeyUp"
        )

        companion object {
            val INSTANCE = DetailKeyUpCheck()
        }
    }

    class AmeActivityFocusCheck private constructor() : Lambda<CheckItem>(0), Function0<CheckItem> {
        /**
         * Per the title, APK mode turns on a custom startup trace point in
         * AmeSSActivity.onWindowFocusChanged.
         */
        override fun invoke() = CheckItem(
                title = "apk下开启自定义启动trace埋点",
                className = AmeSSActivity::class.java.name,
                methodName = "onWindowFocusChanged"
        )

        companion object {
            val INSTANCE = AmeActivityFocusCheck()
        }
    }

    /**
     * Initialized with the outer CheckList class. Building the list reads each INSTANCE, which
     * initializes every listed nested companion in list order.
     */
    companion object {
        /**
         * Holds the function objects, not CheckItems, so a consumer must call each entry to get
         * its data, and every call yields a new CheckItem. The order follows the module comments
         * below, not the declaration order above, and listOf gives a read-only list.
         */
        val checks = listOf(
                // app Scope Module
                CarplaySettingPanelCheck.INSTANCE,
                PlaybackResumeSpeedCheck.INSTANCE,
                CarplaySettings2Check.INSTANCE,
                BackViewAlphaCheck.INSTANCE,
                SpeedSettingCheck.INSTANCE,
                SdkRequestCallerCheck.INSTANCE,
                VerticalScreenCheck.INSTANCE,
                ApkSdkSchema1128Check.INSTANCE,
                ApkSdkSchema2955Check.INSTANCE,
                PrivacyAgreementCheck.INSTANCE,
                SettingsManagerCheck.INSTANCE,
                AmeActivityFocusCheck.INSTANCE,
                DarkModeDefaultCheck.INSTANCE,
                SettingsSystemInfoCheck.INSTANCE,
                DayModeSystemConfigCheck.INSTANCE,
                SplashBackgroundCheck.INSTANCE,
                // shell 壳项目
                FrescoChannelCheck.INSTANCE,
                LoginDialogCheck.INSTANCE,
                ActivityMonitorStartCheck.INSTANCE,
                ActivityMonitorStopCheck.INSTANCE,
                // 壳 / worker 模块
                RequestLogInterceptorCheck.INSTANCE,
                // home Module
                MenuAvatarExitCheck.INSTANCE,
                MenuAvatarResetCheck.INSTANCE,
                AppIntentFlagCheck.INSTANCE,
                MenuAvatarDelayCheck.INSTANCE,
                QrCodeDialogCheck.INSTANCE,
                SuperAppLayoutCheck.INSTANCE,
                NearByEventCheck.INSTANCE,
                VideoPlayButtonCheck.INSTANCE,
                VideoPauseButtonCheck.INSTANCE,
                DetailActivityFinishCheck.INSTANCE,
                CommentPanelStyleCheck.INSTANCE,
                DetailPanelAdapterCheck.INSTANCE,

                // global
                CarPlayKeyUpCheck.INSTANCE,
                DetailKeyUpCheck.INSTANCE
        )
    }
}
