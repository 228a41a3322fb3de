package com.ss.android.ugc.aweme.feed

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.player.PlayerController

/**
 * Remembers which aweme was last started in the player, so a page that binds that aweme again
 * (back from another screen, a rebind of the same page) resumes at the player's position instead
 * of its own saved one.
 */
object PlayRecordManager {
    private var lastPlayedAid: String = ""

    @JvmStatic
    fun recordPlayed(aid: String) {
        lastPlayedAid = aid
    }

    /** The player's position for this aweme if it is the one last played and still loaded, else null. */
    @JvmStatic
    fun getPlayPosition(aweme: Aweme): Int? {
        val aid = aweme.aid
        if (aid.isNullOrEmpty() || aid != lastPlayedAid) {
            return null
        }
        if (PlayerController.currentAweme?.aid != aid) {
            return null
        }
        val position = PlayerController.position
        return if (position > 0) position.toInt() else null
    }
}
