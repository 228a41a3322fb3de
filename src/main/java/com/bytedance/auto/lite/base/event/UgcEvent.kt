/*
 * Lists UGC actions and lets a caller attach a content id, source and count before posting one.
 */
package com.bytedance.auto.lite.base.event

enum class UgcEvent(
    private var id: String = "",
    private var sourceLong: Int = 0,
    private var sourceFrom: String = ""
) {
    DIGG,
    DIGG_CANCEL,
    COLLECT,
    COLLECT_CANCEL,
    UNFOLLOW,
    FOLLOWING,
    FRIEND,
    PENDING,
    SUBSCRIBE,
    UNSUBSCRIBE;

    val contentId get() = id
    val count get() = sourceLong
    val source get() = sourceFrom

    /**
     * Each constant is one shared instance, so this overwrites the fields seen by every holder and
     * returns that same constant.
     */
    fun setContent(contentId: String, source: String = "", sourceLong: Int = 0): UgcEvent {
        this.id = contentId
        this.sourceLong = sourceLong
        this.sourceFrom = source
        return this
    }
}
