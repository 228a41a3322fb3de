/*
 * Binds SearchMusic items into MusicSearchViewHolder rows and lets those rows look up a music's
 * flattened list position. Holders created here get the adapter's callback param. Each bind
 * refreshes keyword, cover, use count, name, author, duration and tracking. After every bind a
 * singleton runnable reports to SearchMonitor. setData also notifies the optional data listener,
 * while addData does not.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.AwemeImageLoader
import com.ss.android.ugc.aweme.base.util.TextWidthUtils
import com.ss.android.ugc.aweme.discover.listener.SearchDataListener
import com.ss.android.ugc.aweme.discover.model.SearchCardType
import com.ss.android.ugc.aweme.discover.model.SearchMusic
import com.ss.android.ugc.aweme.discover.monitor.SearchMonitor
import com.ss.android.ugc.aweme.format.NumberFormatter
import com.ss.android.ugc.aweme.music.model.Music

class MusicSearchAdapter(private val dataListener: SearchDataListener?, mobParam: SearchMobParam, mKeyword: String) : SearchListAdapter<SearchMusic>(mobParam, mKeyword), MusicIndexProvider {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MusicSearchViewHolder) {
            // An item whose music is null leaves the holder's views as they were, though the
            // monitor runnable is still posted.
            val music = items[position].music
            music?.let {
                holder.keyword = keyword
                holder.music = music

                if (music.coverThumb != null) {
                    AwemeImageLoader.displayModel(holder.cover, music.coverThumb)
                }
                // The use count is shortened by NumberFormatter and put into the format slot of
                // the string resource.
                holder.useCountView.text = AwemeApplication.getApplication()
                        .getString(R.string.search_music_used_count)
                        .format(NumberFormatter.format(music.userCount.toLong()))

                if (!TextUtils.isEmpty(music.musicName)) {
                    if (music.isOriginMusic) {
                        holder.originBadge.visibility = View.VISIBLE
                    } else {
                        holder.originBadge.visibility = View.GONE
                    }
                    // music.positions gives the ranges highlighted within the name.
                    holder.musicNameView.text = TextWidthUtils.highlightSpans(holder.musicNameView.context, music.musicName, music.positions)
                }

                holder.authorView.text = music.authorName ?: ""
                holder.authorView.visibility = if (music.authorName.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Duration is in seconds and shown as minutes and seconds, so 125 becomes 02:05;
                // zero or a negative value shows an empty text.
                holder.durationView.text = if (music.duration > 0)
                    "%02d:%02d".format(music.duration / 60, music.duration % 60)
                else ""

                // Tracking is rebound only when the holder has a track param.
                holder.trackParam?.let {
                    it.music = music
                    it.bindMusic()
                }
            }
        } else {
            super.bindItem(holder, position)
        }
        // Posted for every bound row, music or not, so the monitor callback runs from the view's
        // message queue after binding returns.
        holder.itemView.post(MusicRefreshRunnable)
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The keyword is captured once here; bindItem sets the current keyword again on each bind.
        val currentKeyword = keyword
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_music, parent, false)
        val holder = MusicSearchViewHolder(view, currentKeyword, null, this)
        holder.enterFrom = "search_result"
        holder.trackParam?.pageFrom = "search_result"
        // The holder then holds the same object as callback, so later changes to it show in every
        // holder built here.
        if (callback != null) {
            holder.mobParam = callback
        }
        return holder
    }

    override fun resetLoadMoreState() {
        super.resetLoadMoreState()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun addData(list: List<SearchMusic>?) {
        super.addData(list)
    }

    override fun setData(list: List<SearchMusic>?) {
        super.setData(list)
        dataListener?.onDataLoaded()
    }

    override fun getContentItemViewType(position: Int): Int {
        return if (items[position].cardType == SearchCardType.TYPE_MUSICIAN.value) {
            18
        } else {
            16
        }
    }

    /**
     * Maps a music to a flattened slot. A plain card takes one slot, and a musician card takes one
     * per listed music, plus one when hasMore is set. For items [musician with 2 musics and
     * hasMore false, card X], the result goes from -1 to 1, skips the increment, and matching X
     * gives 2. With hasMore true, X gives 3. Matching uses identity, and -1 means the items are
     * empty or nothing matched.
     */
    override fun indexOfMusic(music: Music): Int {
        if (CollectionUtils.isEmpty(items)) {
            return -1
        }
        // A non-negative position already set on the callback is returned without scanning.
        if (callback.position >= 0) {
            return callback.position
        }
        var result = -1
        items.forEach { item ->
            if (music === item.music) {
                result++
                return result
            }
            if (item.cardType == SearchCardType.TYPE_MUSICIAN.value) {
                // Any music of a musician card is matched at its own slot.
                if (!CollectionUtils.isEmpty(item.musicList)) {
                    val musicIndex = item.musicList!!.indexOfFirst { it === music }
                    if (musicIndex >= 0) {
                        result += musicIndex + 1
                        return result
                    }
                }
            }
            // Musician cards count one slot per music, plus one only when more are available
            if (item.cardType == SearchCardType.TYPE_MUSICIAN.value) {
                if (!CollectionUtils.isEmpty(item.musicList)) {
                    result += item.musicList!!.size
                }
                if (!item.hasMore) {
                    return@forEach
                }
            }
            result++
        }
        return -1
    }

    /**
     * One shared instance is posted on every bind, so binding allocates no new runnable.
     */
    private object MusicRefreshRunnable : Runnable {
        override fun run() {
            SearchMonitor.onItemBound()
        }
    }
}
