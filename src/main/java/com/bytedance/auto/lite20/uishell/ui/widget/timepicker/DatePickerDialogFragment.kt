/*
 * Shows the date picker as a centred dialog that cannot be cancelled, preset from the stored GPS
 * deadline. The picker's buttons close it: Ok saves the chosen end-of-day millis and flags the
 * previous back-stack entry, while Cancel only pops. The binding exists from onCreateView to
 * onDestroyView, and the binding getter throws outside that span.
 */
package com.bytedance.auto.lite20.uishell.ui.widget.timepicker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.databinding.UishellDatePickerDialogBinding

class DatePickerDialogFragment : DialogFragment() {

    private var _binding: UishellDatePickerDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UishellDatePickerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back presses and outside touches do not dismiss the dialog, which leaves Ok and
            // Cancel as the user's way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.run {
                setBackgroundDrawableResource(R.color.transaction_color)
                setGravity(Gravity.CENTER)
                setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.timePicker.run {
            // setInitValue parses this string with the yyyy-MM-dd pattern. A string in any other
            // form leaves the picker on its defaults.
            val new_time = TimeUtils.millsToDate(Preference.gpsDeadline)
            setInitValue(new_time)
            setSelectListener {
                // Cancel gives null and nothing is saved. A selection stores the end-of-day millis
                // and sets the flag on the entry that opened the dialog before popping.
                it?.also {
                    Preference.updateGpsDeadline(it.second)
                    // If there is no previous entry the flag is not set, but the deadline has
                    // already been saved.
                    findNavController().previousBackStackEntry?.savedStateHandle
                        ?.set("date_selected", true)
                }
                findNavController().popBackStack()
            }
        }
    }
}
