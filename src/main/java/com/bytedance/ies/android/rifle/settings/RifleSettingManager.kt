/*
 * Keeps one parsed copy of the Rifle settings JSON and hands its sections to callers. The lazily
 * created singleton reads the JSON from the host's setting dependency while it is built, then
 * registers a callback that parses again on each update. Without that dependency it keeps a
 * default model. Every getter and parse locks on the instance, and parse swaps in a whole new
 * model rather than editing the old one, so a reader sees either the old settings or the new ones.
 */
package com.bytedance.ies.android.rifle.settings

import com.bytedance.ies.android.rifle.initializer.depend.RifleHostDependManager
import com.bytedance.ies.android.rifle.initializer.depend.global.OnSettingUpdateCallback
import com.bytedance.ies.android.rifle.settings.modle.RifleSettingsModel
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleUtils
import com.bytedance.ies.bullet.core.Experiments

class RifleSettingManager private constructor() {
    /**
     * 本类对应 所有单key配置的解析类
     */
    private var rifleSettings = RifleSettingsModel()

    companion object {

        private const val TAG = "RifleSettingManager"

        @JvmStatic
        val instance: RifleSettingManager by lazy { RifleSettingManager() }
    }

    /**
     * Runs inside the lazy initializer, so the first access to instance pays for the initial parse
     * and the callback registration.
     */
    init {
        val settingDepend = RifleHostDependManager.settingDepend
        settingDepend?.let { setting ->
            // 主动拉取一次全局配置
            parse(setting.getRifleSettingsJsonString())
            setting.registerSettingUpdate(object : OnSettingUpdateCallback {
                override fun callback() {
                    parse(setting.getRifleSettingsJsonString())
                }
            })
        }
    }

    @Synchronized fun getBridgeSettings() = rifleSettings.bridgeSettings

    @Synchronized fun getGeckoSettings() = rifleSettings.geckoSettings

    val webViewSettings @Synchronized get() = rifleSettings.webViewSettings

    /**
     * Builds a new Experiments from the experiment section on every read. Returns null when either
     * the Bullet section or its experiment section is absent.
     */
    val bulletExperimentSettings: Experiments? @Synchronized get() {
        val bulletSettings = rifleSettings.bulletSettings
        bulletSettings?.let {
            return it.experimentSettings?.run {
                Experiments(
                    enableAutoPlayBGMParam = enableAutoPlayBGMParam,
                    useSourceUrlLast = useSourceUrlLast,
                    convertToMapWhenUsingParamsBundle = convertToMapWhenUsingParamsBundle,
                    lazyLoadKits = lazyLoadKits,
                    lazyLoadParams = lazyLoadParams,
                    lazyBridgesInit = lazyBridgesInit,
                    useUnitedInitData = useUnitedInitData,
                    isOpenPreRenderViewOpt = openPreRenderViewOpt,
                    isOpenReuseViewOpt = openReuseViewOpt,
                    useWebx = useWebx
                )
            }
        }
        return null
    }

    @Synchronized fun getRifleSelfSettings() = rifleSettings.rifleSelfSettings

    val landPageSettings @Synchronized get() = rifleSettings.landPageSettings


    /**
     * Each Bullet getter yields null when the parsed model has no Bullet section.
     */
    @Synchronized fun getBulletLynxMonitorSettings() = rifleSettings.bulletSettings?.lynxMonitorSettings

    @Synchronized fun getBulletWebMonitorSettings() = rifleSettings.bulletSettings?.webMonitorSettings

    @Synchronized fun getBulletKitCommonSettings() = rifleSettings.bulletSettings?.kitCommonSettings

    @Synchronized fun getBulletOldWebKitSettings() = rifleSettings.bulletSettings?.oldWebSettings

    /**
     * Null or empty input is ignored. A parse failure is logged and leaves the previous model in
     * place, so a bad update does not clear the settings already held.
     */
    @Synchronized
    fun parse(json: String?) {
        (json?.takeIf { it.isNotEmpty() })?.let {
            try {
                rifleSettings = RifleUtils.gson.fromJson(json, RifleSettingsModel::class.java)
            } catch (t: Throwable) {
                RifleLogger.e(TAG, "parse rifle setting json string failed", t)
            }
        }
    }
}
