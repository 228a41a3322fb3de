/*
 * Data-binding adapters that let search layouts format numbers and times into TextViews, animate
 * an expand arrow and throttle item clicks. They also map load-more states onto SmartRefreshLayout
 * and push lists into RecyclerView adapters.
 */
package com.bytedance.auto.lite20.search

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.base.util.ViewUtils
import com.bytedance.auto.lite20.search.adapter.BaseSearchAdapter
import com.bytedance.auto.lite20.search.adapter.ResultAdapter
import com.bytedance.auto.lite20.search.data.ResultItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@BindingAdapter(value = ["formatTimeText"])
fun formatTimeText(textView: TextView, value: Int) {
    // The value is in seconds and is converted to milliseconds in Int, so it must stay below
    // 2,147,484 seconds to avoid overflow.
    textView.text = TimeUtils.formatMS(value * 1000)
}

@BindingAdapter(value = ["formatCountText"])
fun formatCountText(textView: TextView, value: Long) {
    textView.text = ViewUtils.formatCount(textView.context, value)
}

@BindingAdapter(value = ["formatDateText"])
fun formatDateText(textView: TextView, value: Long) {
    // The value is in seconds and is widened to milliseconds as a Long, so large timestamps fit.
    textView.text = TimeUtils.timeFormat(value * 1000)
}

/**
 * The count is shortened by formatCount first, then placed into the follower-count string
 * resource.
 */
@BindingAdapter(value = ["formatFansCountText"])
fun formatFansCountText(textView: TextView, value: Long) {
    textView.text = textView.context.getString(
        R.string.search_user_follower_count,
        ViewUtils.formatCount(
            textView.context,
            value
        )
    )
}

@BindingAdapter(value = ["formatMusicUsedCountText"])
fun formatMusicUsedCountText(textView: TextView, value: Long) {
    textView.text =
        textView.context.getString(
            R.string.search_music_used_count,
            ViewUtils.formatCount(textView.context, value)
        )
}

/**
 * Only expanding animates, rotating back to 0 over 500 ms. Collapsing leaves the rotation as it
 * is.
 */
@BindingAdapter(value = ["rotateView"])
fun rotateView(view: ImageView, expand: Boolean) {
    if (expand) {
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, -180f, 0f)
        animator.duration = 500
        animator.start()
    }
}

@BindingAdapter(
    value = ["onItemClick", "viewHolder"],
    requireAll = false
)
/**
 * Each binding installs a new listener with its own timer, so rebinding resets the throttle.
 */
fun onItemClick(view: View, onItemClick: View.OnClickListener, viewHolder: RecyclerView.ViewHolder) {
    // clicks within 800 ms of binding or of the last handled click are ignored
    var lastClickTime = System.currentTimeMillis()
    view.setOnClickListener {
        val current = System.currentTimeMillis()
        // A click 500 ms after binding is dropped, while one at 900 ms runs and restarts the
        // timer. A holder with NO_POSITION, such as one being removed, never forwards clicks.
        if (current - lastClickTime > 800 && viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
            onItemClick.onClick(it)
            lastClickTime = System.currentTimeMillis()
        }
    }
}

@BindingAdapter(value = ["refreshLayout"])
fun refreshLayout(smartRefreshLayout: SmartRefreshLayout, state: Int) {
    LogUtils.d("Search", "refreshLayout(), state = $state")
    // States 2 and 3 end load-more as successful, 4 as failed, and 5 as having no more data; any
    // other value leaves the layout alone.
    when (state) {
        2, 3 -> smartRefreshLayout.finishLoadMore(true)
        4 -> smartRefreshLayout.finishLoadMore(false)
        5 -> smartRefreshLayout.finishLoadMoreWithNoMoreData()
        else -> {}
    }
}

/**
 * A null list leaves the current contents in place. The adapter must be a BaseSearchAdapter, or
 * the cast throws.
 */
@BindingAdapter(value = ["updateCommonList"])
fun <T> updateCommonList(recyclerView: RecyclerView, list: List<T>?) {
    list?.let {
        LogUtils.d("Search", "updateCommonList(), size = " + it.size)
        (recyclerView.adapter as BaseSearchAdapter<T>).submitList(it)
    }
}

@BindingAdapter(
    value = ["updateResultList", "dataType", "viewType", "commitCallback"],
    requireAll = false
)
fun updateResultList(
    recyclerView: RecyclerView,
    list: List<ResultItem>?,
    dataType: String?,
    viewType: String,
    callback: Runnable
) {
    // A list is submitted only when dataType is non-null and equals this view's viewType. A
    // RecyclerView bound with a different viewType keeps its list, and callback goes to
    // ResultAdapter.submitList.
    dataType?.takeIf { viewType == it }?.let {
        list?.let {
            LogUtils.d("Search", "updateResultList(), size = " + it.size)
            (recyclerView.adapter as ResultAdapter).submitList(it, callback)
        }
    }
}
