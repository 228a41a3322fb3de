/*
 * Supplies the monitoring and web settings that the framework's ISettings asks for, reading
 * nullable setting groups from the RifleSettingManager singleton and falling back to false, an
 * empty string or an empty list when a group or field is absent. The bizTag given at construction
 * is the only state the instance holds. The Lynx and web monitor configs are anonymous objects
 * whose flags query the manager each time they are called rather than caching a value. The RN
 * flags and RN config are fixed to false and do not depend on any setting.
 */
package com.bytedance.ies.android.rifle.initializer

import com.bytedance.ies.android.rifle.settings.RifleSettingManager
import com.bytedance.ies.bullet.core.monitor.ISettings
import com.bytedance.ies.bullet.core.monitor.LynxMonitorConfig
import com.bytedance.ies.bullet.core.monitor.MonitorConfig
import com.bytedance.ies.bullet.core.monitor.RnMonitorConfig

class RifleDefaultBulletSettings(private val bizTag: String?) : ISettings.Base() {

    /**
     * Fixed literal, independent of bizTag and of every setting group.
     */
    override fun getVirtualAID(): String {
        return "1288"
    }

    /**
     * A null bizTag becomes an empty string, so callers always receive a non-null value.
     */
    override fun getBiz(): String {
        return bizTag ?: ""
    }

    override fun getWebViewType(): String {
        // todo 根据setting 配置判断使用哪个WebView
        return "SystemWebView"
    }

    override fun isTTWebView(): Boolean {
        // todo 如果非Lynx容器，需要根据settings配置判断
        return false
    }

    /**
     * Read from the common kit settings group; when that group is null, touch recording stays off.
     */
    override fun enableTouchRecord(): Boolean {
        return RifleSettingManager.instance.getBulletKitCommonSettings()?.enableTouchRecord
            ?: false
    }

    /**
     * This getter and the ones down to getStaticResourceReportWhiteList read the older web kit
     * settings group, not the web monitor group that getMonitorConfig uses.
     */
    override fun enableBlankScreenMonitor(): Boolean {
        return RifleSettingManager.instance.getBulletOldWebKitSettings()?.enableBlankScreenMonitor
            ?: false
    }

    override fun enableStaticResourceReport(): Boolean {
        return RifleSettingManager.instance.getBulletOldWebKitSettings()?.enableStaticResourceReport
            ?: false
    }

    /**
     * An absent group gives an empty string, not null, so callers cannot tell "unset" from "set to
     * empty".
     */
    override fun getSlardarSdkConfig(): String {
        return RifleSettingManager.instance.getBulletOldWebKitSettings()?.slardarSdkConfig ?: ""
    }

    /**
     * When the group is missing, a new empty mutable list is built on each call, so nothing shared
     * is handed out for the fallback.
     */
    override fun getCacheUrls(): List<String> {
        return RifleSettingManager.instance.getBulletOldWebKitSettings()?.cacheUrls
            ?: mutableListOf()
    }


    /**
     * The WhiteList getters return the settings' AllowList fields; a missing group yields an empty
     * list as above.
     */
    override fun getPerformanceMonitorWhiteList(): List<String> {
        return RifleSettingManager.instance.getBulletOldWebKitSettings()?.performanceMonitorAllowList
            ?: mutableListOf()
    }

    override fun getStaticResourceReportWhiteList(): List<String> {
        return RifleSettingManager.instance.getBulletOldWebKitSettings()?.staticResourceReportAllowList
            ?: mutableListOf()
    }

    /**
     * Each call builds a new config object; every flag reads the Lynx monitor group at the moment
     * it is queried, so a group that appears later is picked up, and a null group means false.
     */
    override fun getLynxMonitorConfig(): LynxMonitorConfig {
        return object : LynxMonitorConfig {

            override fun enableBlankScreenMonitor(): Boolean {
                return RifleSettingManager.instance.getBulletLynxMonitorSettings()?.enableBlankScreenMonitor
                    ?: false
            }

            override fun enableFetchReport(): Boolean {
                return RifleSettingManager.instance.getBulletLynxMonitorSettings()?.enableFetchReport
                    ?: false
            }

            override fun enableJsbReport(): Boolean {
                return RifleSettingManager.instance.getBulletLynxMonitorSettings()?.enableJsbReport
                    ?: false
            }

            override fun enableMonitorSdkReport(): Boolean {
                return RifleSettingManager.instance.getBulletLynxMonitorSettings()?.enableMonitorSdkReport
                    ?: false
            }

            override fun enableOldMonitorReport(): Boolean {
                return RifleSettingManager.instance.getBulletLynxMonitorSettings()?.enableOldMonitorReport
                    ?: false
            }

            override fun enablePerformanceReport(): Boolean {
                return RifleSettingManager.instance.getBulletLynxMonitorSettings()?.enablePerformanceReport
                    ?: false
            }
        }
    }

    /**
     * Same shape as the Lynx config but backed by the web monitor group, plus needInjectBrowser,
     * which is also false when that group is null.
     */
    override fun getMonitorConfig(): MonitorConfig {
        return object : MonitorConfig {

            override fun enableBlankScreenMonitor(): Boolean {
                return RifleSettingManager.instance.getBulletWebMonitorSettings()?.enableBlankScreenMonitor
                    ?: false
            }

            override fun enableFetchReport(): Boolean {
                return RifleSettingManager.instance.getBulletWebMonitorSettings()?.enableFetchReport
                    ?: false
            }

            override fun enableJsbReport(): Boolean {
                return RifleSettingManager.instance.getBulletWebMonitorSettings()?.enableJsbReport
                    ?: false
            }

            override fun enableMonitorSdkReport(): Boolean {
                return RifleSettingManager.instance.getBulletWebMonitorSettings()?.enableMonitorSdkReport
                    ?: false
            }

            override fun enableOldMonitorReport(): Boolean {
                return RifleSettingManager.instance.getBulletWebMonitorSettings()?.enableOldMonitorReport
                    ?: false
            }

            override fun enablePerformanceReport(): Boolean {
                return RifleSettingManager.instance.getBulletWebMonitorSettings()?.enablePerformanceReport
                    ?: false
            }

            override fun needInjectBrowser(): Boolean {
                return RifleSettingManager.instance.getBulletWebMonitorSettings()?.needInjectBrowser
                    ?: false
            }
        }
    }

    /**
     * Hard-coded off, matching getRnMonitorConfig below, where every flag returns false.
     */
    override fun enableRnPerformanceMonitor(): Boolean {
        return false
    }

    override fun getRnMonitorConfig(): RnMonitorConfig {
        return object : RnMonitorConfig {

            override fun enableBlankScreenMonitor(): Boolean {
                return false
            }

            override fun enableFetchReport(): Boolean {
                return false
            }

            override fun enableJsbReport(): Boolean {
                return false
            }

            override fun enableMonitorSdkReport(): Boolean {
                return false
            }

            override fun enableOldMonitorReport(): Boolean {
                return false
            }

            override fun enablePerformanceReport(): Boolean {
                return false
            }
        }
    }
}
