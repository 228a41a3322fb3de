/*
 * Holds used and total storage in bytes and derives display text, a percentage and free space from
 * them. A quota of zero or less marks the data invalid, and each derived value then returns a
 * placeholder.
 */
package com.bytedance.auto.lite.capture.album.core.data

import com.bytedance.auto.lite.base.util.formatAsSize

data class Storage(

    /** 已使用 */
    val usage: Long,

    /** 总容量 */
    val quota: Long
) {
    val info: String
        get() = if (isValid) "${usage.formatAsSize()} / ${quota.formatAsSize()}" else "- G / - G"

    /** 使用比例（0-100取整） */
    val ratioPercentage: Int
        get() = if (isValid) (usage / quota.toFloat() * 100).toInt() else 0
    val ratioPercentageString: String
        get() = if (isValid) "${ratioPercentage}%" else "加载失败"


    /** 空闲容量 */
    val spareSpace: Long
        get() = if (isValid) quota - usage else (1024 * 1024 * 1024).toLong()

    /**
     * Every getter checks this. For example, a quota of 0 gives a ratio of 0, "加载失败" and 1 GiB of
     * spare space. Usage 512 with quota 2048 gives 25%.
     */
    val isValid get() = quota > 0

    /**
     * Compares only the two stored fields, so it matches data-class equality.
     */
    fun hasChanged(another: Storage): Boolean {
        return usage != another.usage || quota != another.quota
    }

    override fun toString(): String {
        return buildString {
            append("Storage:\n")
            append("usage: $usage\n")
            append("quota: $quota\n")
            append("info: $info\n")
            append("percent: $ratioPercentageString")
        }
    }
}
