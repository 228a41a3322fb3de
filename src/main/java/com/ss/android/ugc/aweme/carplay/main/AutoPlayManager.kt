/*
 * Tracks whether autoplay may run as bit flags in one Int, where each blocking condition sets its
 * own bit and autoplay is allowed only when no bit is set. The setting bit is saved to shared
 * preferences on every enable or disable, while the mask and comment bits are stripped from what
 * is saved. Every write goes through the shared lock, because each is a read-modify-write of
 * state.
 */
package com.ss.android.ugc.aweme.carplay.main

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.SharePrefCache

object AutoPlayManager {
    private const val TAG = "AutoPlayManager"
    private const val MASK = 4
    private const val COMMENT = 2
    private const val SETTING = 1
    /**
     * No method here sets this bit, and only exitAdMaskPage clears it.
     */
    private const val OFF_MASK_SHOW = 64

    /**
     * Volatile lets the unlocked reads in the two query methods see the latest value written under
     * the lock.
     */
    @Volatile
    @JvmField
    var state: Int = SharePrefCache.inst().autoPlayToken.value
    @JvmField
    val lock = Any()

    @JvmStatic
    fun isAutoPlayEnabled(): Boolean {
        Logger.d(TAG, "read state, mState = $state")
        // 自动播放需要满足所有状态都为0
        return state == 0
    }

    @JvmStatic
    fun isSettingEnabled(): Boolean {
        // 判断自动播放开关是否开启
        return state and SETTING != SETTING
    }

    @JvmStatic
    fun markCommentExpanded() {
        synchronized(lock) {
            // 每次使用是“或”方式更新状态
            state = state or COMMENT
            Logger.d(TAG, "comment is expand, mState=$state")
        }
    }

    @JvmStatic
    fun showMask() {
        synchronized(lock) {
            state = state or MASK
            Logger.d(TAG, "mask is shown, mState=$state")
        }
    }

    @JvmStatic
    fun hideMask() {
        synchronized(lock) {
            // Only bit 4 is cleared, so state 5 becomes 1.
            state = state and MASK.inv()
            Logger.d(TAG, "mask is hide, mState=$state")
        }
    }

    @JvmStatic
    fun disableSettings() {
        synchronized(lock) {
            // 禁用时，关闭自动播放，保存的状态不包含mask
            state = state or SETTING
            // The mask and comment bits are not saved. For example, state 5 (setting off, mask shown) is saved
            // as 1.
            SharePrefCache.inst().autoPlayToken.value = state and (MASK or COMMENT).inv()
            Logger.d(TAG, "settings is disable, mState=$state")
        }
    }

    @JvmStatic
    fun enableSettings() {
        synchronized(lock) {
            // 启用开关，不修改mask 状态
            state = state and SETTING.inv()
            // For example, state 7 becomes 6 in memory, and 0 is saved.
            SharePrefCache.inst().autoPlayToken.value = state and (MASK or COMMENT).inv()
            Logger.d(TAG, "settings is enable, mState=$state")
        }
    }

    @JvmStatic
    fun exitAdMaskPage() {
        // 关闭广告蒙层
        synchronized(lock) {
            // For example, state 68 becomes 4.
            state = state and OFF_MASK_SHOW.inv()
            Logger.d(TAG, "exit ad mask page, mState=$state")
        }
    }
}
