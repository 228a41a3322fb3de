/*
 * Error panel for a player: it inflates its layout into itself and runs onReplayOrder when the
 * retry trigger is clicked, with clicks passed through setDebounceOnClickListener.
 */
package com.bytedance.auto.lite20.uishell.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.uishell.R

class PlayerErrorView(c: Context, attrs: AttributeSet? = null) : ConstraintLayout(c, attrs) {
    /**
     * Read at click time, so it can be replaced after construction.
     */
    var onReplayOrder: () -> Unit = {}

    init {
        LayoutInflater.from(c)
            .inflate(R.layout.uishell_player_error_view, this, true)

        findViewById<View>(R.id.v_retry_trigger)!!
            .setDebounceOnClickListener {
                onReplayOrder.invoke()
            }
    }
}
