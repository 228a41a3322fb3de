/*
 * Common base for the author media holders. It exposes the root view's context, reports the
 * client_show event for a bound item, and sets title line layout. The line layout comes from
 * dimension resources that are read once per holder, on first use.
 */
package com.bytedance.auto.lite.author.ui.adapter.viewholder

import android.content.Context
import android.os.Build
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.author.R
import com.bytedance.auto.lite.author.ui.adapter.BaseClickEvent
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.cube.launch.applog.EventReporter

abstract class AbstractMediaBaseHolder<T : ViewDataBinding>(
        val binding: T,
        listener: BaseClickEvent
) : BaseListHolder<T, FeedItemModel>(binding, listener) {

    protected val context: Context
        get() = binding.root.context


    private val lineHeight: Int by lazy {
        context.resources.getDimensionPixelSize(
                R.dimen.author_holder_title_line_height
        )
    }

    private val lineSpacing: Float by lazy {
        context.resources.getDimension(
                R.dimen.author_holder_title_line_spacing
        )
    }

    abstract fun getPageCategoryName():String

    abstract fun isVideo(): Boolean

    fun reportClientShow(content:FeedItemModel){
        EventReporter.report("client_show") { params ->
            params.put(if (isVideo()) "group_id" else "audio_id", content.itemId)
            params.put("page_name", "AuthorHome")
            params.put("category_name", getPageCategoryName())
            params.put("show_from", 0)
            params.put("type", "content")
        }
    }

    /**
     * From API 28 the line height dimension is applied directly. Older versions instead add the
     * line spacing dimension on top of the normal spacing, with multiplier 1.
     */
    protected fun setTitleLineAttr(view: TextView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.lineHeight = lineHeight
        } else {
            view.setLineSpacing(lineSpacing, 1f)
        }
    }
}
