/*
 * Holds the cover and rank badge views for one video row and handles taps on the cover. The
 * adapter sets aweme on each bind, and the click handler reads it when the tap happens. A deleted
 * video shows a toast; any other tap passes the view, item and event label to the listener. The
 * cover size limit is worked out once per holder from the screen width.
 */
package com.ss.android.ugc.aweme.carplay.detail2

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.util.ScreenUtils
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener
import com.ss.android.ugc.aweme.feed.model.Aweme

class DetailAwemeViewHolder(
    itemView: View,
    mEventLabel: String,
    listener: AwemeItemClickListener?
) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    var aweme: Aweme? = null

    @JvmField
    val cover: RemoteImageView = itemView.findViewById<RemoteImageView>(R.id.riv_cover)!!
    @JvmField
    val top3Label: ImageView = itemView.findViewById<ImageView>(R.id.top3_label)!!
    @JvmField
    val eventLabel = mEventLabel
    private val clickListener = listener
    private val context: Context = itemView.context

    private val mCoverWithLimit: Int

    init {
        cover.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // When aweme or its status is null this check is false, so the listener is called,
                // possibly with a null aweme.
                if (aweme?.status?.isDelete == true) {
                    UIUtils.displayToast(context, R.string.video_deleted)
                    return
                }
                val listener = clickListener
                listener?.onItemClick(view, aweme, eventLabel)
            }

        })
        // On a vertical screen the limit is a third of the screen width, otherwise a sixth: a
        // 1920-pixel-wide landscape screen gives 320.
        mCoverWithLimit = if (CarModelDetector.isVerticalScreen()) {
            ScreenUtils.getScreenWidth() / 3
        } else {
            ScreenUtils.getScreenWidth() / 6
        }
        Log.d("DetailAwemeViewHolder", "init mCoverWithLimit:${mCoverWithLimit}")
    }

    /**
     * Gives the adapter read-only access to the limit worked out in init.
     */
    internal val coverWithLimit: Int
        get() = mCoverWithLimit
}
