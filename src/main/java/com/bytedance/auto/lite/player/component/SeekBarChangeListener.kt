/*
 * Seeks the player when the user drags the seek bar, treating progress as a percentage.
 */
package com.bytedance.auto.lite.player.component

import android.widget.SeekBar
import com.bytedance.auto.lite.player.IPlayer

class SeekBarChangeListener(private val player: IPlayer) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // For example, progress 50 of a 120000 ms duration seeks to 60000, then plays.
            val updatePos = progress * player.duration / 100
            player.seekTo(updatePos)
            player.play()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
