package com.ss.android.ugc.aweme.discover.adapter

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.music.model.Music
import org.json.JSONObject

/**
 * A track row of the music search results: cover, name (keyword marked), author, use count,
 * duration and the "original" badge. Each bound track is reported as shown, with its rank in the
 * results.
 */
class MusicSearchViewHolder(
    itemView: View,
    @JvmField var keyword: String?,
    trackParam: TrackParam?,
    private val indexProvider: MusicIndexProvider?
) : BaseSearchViewHolder(itemView) {

    @JvmField
    var music: Music? = null

    @JvmField
    var enterFrom: String? = null

    @JvmField
    val cover: RemoteImageView = itemView.findViewById<RemoteImageView>(R.id.search_music_cover)!!

    @JvmField
    val useCountView: TextView = itemView.findViewById<TextView>(R.id.search_music_use_count)!!

    @JvmField
    val originBadge: View = itemView.findViewById<View>(R.id.search_music_origin_badge)!!

    @JvmField
    val musicNameView: TextView = itemView.findViewById<TextView>(R.id.search_music_name)!!

    @JvmField
    val authorView: TextView = itemView.findViewById<TextView>(R.id.search_music_author)!!

    @JvmField
    val durationView: TextView = itemView.findViewById<TextView>(R.id.search_music_duration)!!

    /** Reports the bound track as shown; made here unless one is handed in. */
    @JvmField
    var trackParam: TrackParam? = trackParam ?: TrackParam()

    inner class TrackParam {
        var music: Music? = null
        var pageFrom: String? = null

        fun bindMusic() {
            val current = music ?: return
            val params = JSONObject()
            params.put("music_id", current.mid)
            params.put("search_keyword", keyword ?: "")
            params.put("rank", indexProvider?.indexOfMusic(current) ?: -1)
            params.put("enter_from", pageFrom ?: enterFrom ?: "")
            EventLogger.onEvent(MobClick.obtain().setEventName("search_result_show").setJsonObject(params))
        }
    }
}
