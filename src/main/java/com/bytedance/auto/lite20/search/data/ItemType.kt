/*
 * Enumerates search result kinds, pairing each with a view type (0 to 8 in declaration order), an
 * item type string, a search type and a source.
 */
package com.bytedance.auto.lite20.search.data

/**
 * 搜索结果类型
 */
enum class ItemType(val viewType: Int, val itemType: String, val searchType: String, val source: String,
                    var extra: String = "") {
    DOUYIN(0, "douyin", "video", "douyin"),
    XIGUA(1, "xigua", "video", "xigua"),
    /**
     * VOICE and MUSIC share the "audio" search type and differ in source.
     */
    VOICE(2, "audio", "audio", ""),
    ALBUM(3, "album", "audio_album", ""),
    MUSIC(4, "music", "audio", "douyin"),
    USER_DOUYIN(5, "user_douyin", "douyin", "douyin"),
    USER_TOUTIAO(6, "user_toutiao", "toutiao", "toutiao"),
    LIVE(7, "live", "live", "douyin"),
    POI(8, "poi", "poi", "all");
}
