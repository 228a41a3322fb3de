/*
 * Refreshes a percentage seek bar and a position label from the player, and reposts itself on the
 * seek bar every 500 ms.
 */
package com.bytedance.auto.lite.player.component

import android.annotation.SuppressLint
import android.widget.SeekBar
import android.widget.TextView
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.player.IPlayer

class ProgressBarUpdate(
    private val seekBar: SeekBar,
    private val currentPosition: TextView,
    private val player: IPlayer
) : Runnable {
    private val delayTimeMs = 500L

    @SuppressLint("SetTextI18n")
    override fun run() {
        val duration = player.duration
        if (duration > 0) {
            if (duration - player.currentPosition < delayTimeMs) {
                seekBar.progress = 100
                currentPosition.text = "${TimeUtils.formatMS(duration)} "
            } else {
                // Integer percent: for example, 30000 of 120000 ms gives 25. The bar moves forward
                // freely but moves back only when it is more than 5 points ahead of the player.
                val pos: Int = 100 * player.currentPosition / duration
                val progressDiff = pos - seekBar.progress
                if (progressDiff > 0 || progressDiff < -5) {
                    seekBar.progress = pos
                }
                currentPosition.text = "${TimeUtils.formatMS(player.currentPosition)} "
            }
        }

        // Reposted even when the duration is unknown, so polling goes on.
        seekBar.postDelayed(this, delayTimeMs)
    }
}
