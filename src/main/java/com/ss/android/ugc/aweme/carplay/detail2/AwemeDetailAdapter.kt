/*
 * Binds video items to DetailAwemeViewHolder rows, building on AwemeListAdapter. The event label
 * given at construction and the current clickListener are handed to each holder when it is
 * created, so clickListener must be set before holders exist to reach them. Binding stores the
 * item on the holder, loads its cover at the holder's size limit and shows rank badges for the
 * first three rows only under the "single_song" label.
 */
package com.ss.android.ugc.aweme.carplay.detail2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.AwemeImageLoader
import com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeDetailAdapter(mEventLabel: String) : AwemeListAdapter<Aweme>() {

    private val eventLabel = mEventLabel
    @JvmField
    var clickListener: AwemeItemClickListener? = null

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.carplay_item_detail_aweme, parent, false)
        return DetailAwemeViewHolder(view, eventLabel, clickListener)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is DetailAwemeViewHolder) {
            // A null item skips binding entirely, so a recycled holder keeps its previous item and
            // cover.
            val aweme = items[position] ?: return
            holder.aweme = aweme
            // The same limit is passed for width and height, so covers are requested at a square
            // size.
            AwemeImageLoader.displayModelSized(
                holder.cover,
                aweme.video?.cover,
                holder.coverWithLimit,
                holder.coverWithLimit
            )
            // Every branch sets the badge visibility, so a recycled holder never keeps a stale
            // badge: position 3 under "single_song" becomes INVISIBLE, which keeps its layout
            // space.
            when (holder.eventLabel) {
                "single_song" -> {
                    holder.top3Label.setVisibility(View.VISIBLE)
                    when (position) {
                        0 -> {
                            holder.top3Label.setImageResource(R.drawable.ic_video_no1)
                        }
                        1 -> {
                            holder.top3Label.setImageResource(R.drawable.ic_video_no2)
                        }
                        2 -> {
                            holder.top3Label.setImageResource(R.drawable.ic_video_no3)
                        }
                        else -> holder.top3Label.setVisibility(View.INVISIBLE)
                    }
                }
                else -> holder.top3Label.setVisibility(View.INVISIBLE)
            }
        }
    }
}
