/*
 * Gives media rows a shared "client_show" analytics report. Subclasses declare through three
 * abstract properties whether they show albums or videos and which category name to send.
 * reportClientShow turns those flags into the event's id key and type.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import android.view.View
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.cube.launch.applog.EventReporter
import org.json.JSONObject

abstract class BaseMediaViewHolder(itemView: View, listener: OnItemViewClickListener)
    : BaseViewHolder<FeedItemModel>(itemView, listener) {

    abstract val isVideo: Boolean
    abstract val isAlbum: Boolean
    abstract val pageCategoryName: String

    fun reportClientShow(content: FeedItemModel) {
        // Album wins over video: a holder flagging both reports album_id, and a holder flagging
        // neither reports audio_id.
        val id_name =
            if (isAlbum)  "album_id"
            else if (isVideo) "group_id"
            else "audio_id"
        EventReporter.report("client_show") { params: JSONObject ->
            params.put(id_name, if (isAlbum) content.collectionId else content.itemId)
            params.put("page_name", "PersonalHome")
            params.put("category_name", pageCategoryName)
            params.put("show_from", 0)
            params.put("type", if (isAlbum) "album" else "content")
        }
    }
}
