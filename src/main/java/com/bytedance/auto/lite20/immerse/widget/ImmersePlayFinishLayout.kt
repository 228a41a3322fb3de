/*
 * Shows a play-finished state with a replay text and a description, both optionally set from the
 * XML attributes state_title and state_desc. Tapping the replay text calls onReplayClick, which is
 * read at tap time, so it can be assigned after inflation.
 */
package com.bytedance.auto.lite20.immerse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.auto.lite20.immerse.R

class ImmersePlayFinishLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var root: View? = null

    var onReplayClick: (() -> Unit)? = null

    init {
        // With attachToRoot true, inflate returns this layout itself, so root is this view and
        // lookups search its inflated children.
        root = LayoutInflater.from(context).inflate(R.layout.immerse_play_finish_layout, this, true)
        root?.findViewById<TextView>(R.id.immerse_replay_tx)?.setOnClickListener {
            onReplayClick?.invoke()
        }

        attrs?.let {
            initAttrs(it)
        }
    }

    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImmersePlayFinishLayout)
        typedArray.getString(R.styleable.ImmersePlayFinishLayout_state_title)?.let {
            //设置标题文案
            setStatTitle(it)
        }
        typedArray.getString(R.styleable.ImmersePlayFinishLayout_state_desc)?.let {
            setStatDesc(it)
        }
        // The typed array must be recycled after reading, since the framework reuses it.
        typedArray.recycle()
    }

    private fun setStatDesc(text: String) {
        (root?.findViewById<TextView>(R.id.immerse_play_finish_tx))?.text = text
    }

    /**
     * The title attribute goes to the replay text view, the same view that takes the replay click.
     */
    private fun setStatTitle(text: String) {
        (root?.findViewById<TextView>(R.id.immerse_replay_tx))?.text = text
    }

    /**
     * Hides the whole layout, unlike ImmerseAuthorView.show, which toggles only its child.
     */
    fun show(show: Boolean) {
        visibility = if(show) View.VISIBLE else View.GONE
    }
}
