/*
 * Describes one play request's outcome for a media item; index and start stay mutable, and
 * toString prints a multi-line summary.
 */
package com.bytedance.auto.lite20.uishell.play.core

import com.bytedance.auto.lite20.uishell.data.FeedItemModel

data class PlayInfo(
  val success: Boolean, val media: FeedItemModel, val key: String, var index: Int, var start: Int = 0
) {
  private val playType: String = media.playType
  
  override fun toString(): String {
    return "PlayInfo:\n" + "success: ${success}\n" + "media: ${media.title}\n" + "type: $playType\n" + "index: $index\n" + "start: $start"
  }
}
