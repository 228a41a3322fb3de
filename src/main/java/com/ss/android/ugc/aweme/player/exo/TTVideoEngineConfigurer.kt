/*
 * Sets fixed integer options on each new TTVideoEngine, two of them driven by SDK settings for
 * hardware decoding and H.265, then sets engine-wide DNS and log-reporting state. The settings are
 * read on every call, so each new engine picks up their current values.
 */
package com.ss.android.ugc.aweme.player.exo

import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.ttvideoengine.TTVideoEngine

object TTVideoEngineConfigurer : (TTVideoEngine) -> Unit {
    override fun invoke(engine: TTVideoEngine) {
        // Each boolean setting becomes the integer 1 when true and 0 when false.
        val useHardwareDecode =
            SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).isHardwareDecodeEnabeld
        Logger.i("TTPlayer", "useHardwareDecode: $useHardwareDecode")

        engine.setIntOption(
            7,
            if (useHardwareDecode) 1 else 0
        )

        engine.setIntOption(18, 1)

        val enableH265 =
            SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).useH265()
        Logger.i("TTPlayer", "enableH265: $enableH265")
        engine.setIntOption(
            6,
            if (enableH265) 1 else 0
        )

        engine.setIntOption(
            509,
            1
        )

        engine.setIntOption(
            402,
            1
        )

        TTVideoEngine.setTTDNSServerHost("dns.example")
        // Report logging is switched on only when CarModelDetector.isSuperApp() is false; this
        // call and the DNS host call are static and apply to every engine.
        if (!CarModelDetector.isSuperApp()) {
            TTVideoEngine.setReportLogByEngine(true, GlobalContext.getContext())
        }
    }
}
