/*
 * Keeps the chosen feed source trend in memory, seeded from the key-value store under
 * "prefer_source" with the comma-joined video trend as default, and writes every save back to the
 * store.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite.base.settings.SettingsManager

object FeedTrend {

    const val KEY_TREND_VIDEO = "douyin,xigua" // 视频feed
    const val KEY_TREND_AUDIO = "audio" // 音频feed
    const val KEY_TREND_DOUYIN = "douyin" // 抖音视频
    const val KEY_TREND_XIGUA = "xigua" // 西瓜视频

    private const val KEY_TREND = "prefer_source"

    private var trend = getOrDefault()

    private fun getOrDefault(): String {
        return SettingsManager.keyValueStore.getValueWithDefault(KEY_TREND, "douyin,xigua")
    }


    /**
     * 获取当前数据源类型
     */
    fun get(): String {
        // An empty in-memory value falls back to a fresh store read with the default.
        return trend.ifEmpty { null } ?: getOrDefault()
    }


    val asList: List<String>
        get() = get().split(",")

    fun save(trendStr: String) {
        trend = trendStr
        SettingsManager.keyValueStore.storeValue(KEY_TREND, trendStr)
    }

    fun save(trendList: List<String> ) {
        trend = trendList.joinToString(",")
        SettingsManager.keyValueStore.storeValue(KEY_TREND, trend)
    }

}
