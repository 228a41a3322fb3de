/*
 * Shows report options as a RecyclerView list of radio buttons and keeps one of them checked at a
 * time. Each button is built in code in onCreateViewHolder. Each holder's listener records which
 * button is checked and its position. onBindViewHolder restores the checked state from
 * selectedPosition when rows are rebound.
 */
package com.ss.android.ugc.aweme.carplay.report

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.report.model.ReportOption
import com.ss.android.ugc.aweme.utils.ui.getColor
import com.ss.android.ugc.aweme.utils.ui.dpToPx

class ReportOptionAdapter(
    private val options: List<ReportOption>,
    private val onOptionSelected: ((ReportOption) -> Unit)?
) : RecyclerView.Adapter<ReportOptionAdapter.OptionViewHolder>() {

    /**
     * The last button the user checked, kept so the listener can uncheck it when another row is
     * chosen.
     */
    var checkedButton: CompoundButton? = null
    /**
     * A value of -1 means nothing has been selected yet, so no row is checked on bind.
     */
    var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.radioButton.text = option.text
        // Changing isChecked here fires the holder's listener. Unchecking returns early there,
        // while checking the selected row reruns the selection logic and the callback.
        holder.radioButton.isChecked = position == selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val button = RadioButton(parent.context).apply {

            setButtonDrawable(R.drawable.selector_btn_radio)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPx(6).toInt(), 0, 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(getColor(R.color.s2_75))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)


            layoutParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        dpToPx(4).toInt(),
                        dpToPx(6).toInt(),
                        dpToPx(4).toInt(),
                        dpToPx(6).toInt()
                    )
                }
        }
        return OptionViewHolder(button)
    }

    inner class OptionViewHolder(val radioButton: RadioButton) : RecyclerView.ViewHolder(radioButton) {
        init {
            radioButton.setOnCheckedChangeListener { view, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener

                checkedButton?.isChecked = false
                checkedButton = view
                selectedPosition = adapterPosition

                onOptionSelected?.invoke(options[selectedPosition])
            }
        }
    }
}
