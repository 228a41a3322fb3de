/*
 * Lets the user pick a date no earlier than tomorrow on three wheels, and returns the chosen day
 * as a "yyyy-MM-dd" string paired with the epoch millis of its last millisecond. One Calendar is
 * shared by all the code. init uses it to fix the earliest date (the year wheel's minimum,
 * minMonth and minDay). After that, getDayCountOfMonth, the date getter and setInitValue all
 * overwrite its fields. A change on the year or month wheel recomputes the bounds of the narrower
 * wheels, so the month and day minimums rise only in the earliest year and month. setInitValue can
 * preset the wheels, and the listener gets the result on Ok or null on Cancel.
 */
package com.bytedance.auto.lite20.uishell.ui.widget.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.databinding.UishellTimePickerBinding
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Three-wheel date picker whose earliest selectable date is tomorrow. Years run from tomorrow's
 * year up to maxYear more (default 50). Ok reports the chosen date, Cancel reports null.
 */
class DatePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "DatePicker"

        /**
         * Used when the layout gives no maxYear attribute. With tomorrow in 2025, the year wheel
         * ends at 2075.
         */
        private const val DEFAULT_MAX_YEAR = 50

        /**
         * Replaces the locale's default pattern in init, so formatting in date and parsing in
         * setInitValue both use it.
         */
        private const val DEFAULT_DATE_PATTERN = "yyyy-MM-dd"
    }

    private val binding: UishellTimePickerBinding =
        UishellTimePickerBinding.inflate(LayoutInflater.from(context), this, true)

    private val calendar: Calendar = Calendar.getInstance()

    /**
     * The 1-based month of tomorrow, fixed in init. The calendar moves later, so this value and
     * minDay are the only record of the earliest date.
     */
    private val minMonth: Int

    private val minDay: Int
    private val sdf: SimpleDateFormat = DateFormat.getDateInstance() as SimpleDateFormat

    /**
     * month is 0-based. day places the calendar inside the month before its length is read. A day
     * past the month's end would push the lenient calendar into the next month: February with day
     * 31 would report March's 31 days.
     */
    private fun getDayCountOfMonth(year: Int, month: Int, day: Int): Int {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }


    private val yearPicker: NumberPickerEx
        get() = binding.timepickerYear

    private val monthPicker: NumberPickerEx
        get() = binding.timepickerMonth

    private val dayPicker: NumberPickerEx
        get() = binding.timepickerDay

    private val timerCancel: TextView
        get() = binding.timepickerCancel

    private val timerOk: TextView
        get() = binding.timepickerOk

    private fun initDay(): NumberPickerEx {
        return dayPicker.apply {
            setFormatter { newVal ->
                resources.getString(R.string.uishell_day_formater, newVal)
            }
            setMinValue(1)
            // The calendar is on the day after tomorrow here, so the wheel starts one past minDay.
            // For example, today the 10th gives minDay 11 and a starting value of 12.
            val v = calendar.get(Calendar.DAY_OF_MONTH)
            updateDay(v)
            setValue(v)
        }
    }


    private fun initListener() {
        // Month bounds are refreshed first, because updateDay compares the month with minMonth
        // only when the year is at its minimum.
        yearPicker.setOnValueChangedListener { _, _, _ ->
            updateMonth(yearPicker.value)
            updateDay()
        }
        monthPicker.setOnValueChangedListener { _, _, _ ->
            updateDay()
        }
        timerOk.setOnClickListener {
            // date reads the wheel values at the moment of the click. Until a listener is set,
            // both buttons do nothing.
            selectListener?.invoke(date)
        }
        timerCancel.setOnClickListener {
            selectListener?.invoke(null)
        }
    }

    /**
     * The day minimum is minDay only in the earliest year and month, and 1 otherwise. The default
     * day of 1 stays inside every month, so getDayCountOfMonth cannot overflow. For example, 2024
     * and month 2 give 1 to 29.
     */
    private fun updateDay(day: Int = 1) {
        if (yearPicker.value == yearPicker.minValue && monthPicker.value == minMonth) {
            dayPicker.minValue = minDay
        } else {
            dayPicker.minValue = 1
        }
        dayPicker.maxValue = getDayCountOfMonth(yearPicker.value, monthPicker.value - 1, day)
    }

    private fun initMonth(): NumberPickerEx {
        return  monthPicker.apply {
            setFormatter { value->
                resources.getString(R.string.uishell_month_formater, value)
            }
            maxValue = 12
            updateMonth(yearPicker.value)
            value = minMonth
        }
    }

    private fun updateMonth(year: Int) {
        if (year == yearPicker.minValue) {
            monthPicker.minValue = minMonth
        } else {
            monthPicker.minValue = 1
        }
    }

    private fun initYear(maxYear: Int): NumberPickerEx {
        return yearPicker.apply {
            setFormatter { value ->
                resources.getString(R.string.uishell_year_formater, value)
            }
            // This runs before init moves the calendar ahead, so the minimum is read as tomorrow's
            // year, the year of the earliest selectable date.
            minValue = (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.YEAR)
            maxValue = minValue + maxYear
            value = minValue
            wrapSelectorWheel = false
        }
    }

    private val date: Pair<String, Long>
        get() {
            // Overwrites the shared calendar with the chosen day at 23:59:59.999 in the default
            // time zone. For example, 2025-03-10 yields "2025-03-10" and that day's final
            // millisecond.
            val date = calendar.apply {
                set(Calendar.YEAR, yearPicker.value)
                set(Calendar.MONTH, monthPicker.value - 1)
                set(Calendar.DAY_OF_MONTH, dayPicker.value)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.time
            return sdf.format(date) to date.time
        }

    /**
     * Expects the yyyy-MM-dd pattern. A ParseException is only logged and leaves the wheels
     * unchanged.
     */
    fun setInitValue(date: String) {
        try {
            sdf.parse(date)?.also {
                calendar.time = it
                // Each wheel's bounds are set before the next narrower wheel is assigned, since
                // those bounds depend on the wider wheels' values.
                yearPicker.value = calendar.get(Calendar.YEAR)
                updateMonth(yearPicker.value)
                monthPicker.value = calendar.get(Calendar.MONTH) + 1
                // The day is read before updateDay, which rewrites the calendar's fields.
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                updateDay(day)
                dayPicker.value = day
                updateDay()
            }
        } catch (e: ParseException) {
            LogUtils.d(TAG, "parse exception:${e.message}")
        }
    }

    private var selectListener: ((Pair<String, Long>?) -> Unit)? = null

    fun setSelectListener(listener: (Pair<String, Long>?) -> Unit) {
        this.selectListener = listener
    }

    /**
     * These steps run in order. initYear reads tomorrow's year. Then the calendar moves to tomorrow
     * to set minMonth and minDay, which initMonth and initDay read.
     */
    init {
        with(context) {
            obtainStyledAttributes(attrs, R.styleable.uishell_data_picker_view).also {
                initYear(it.getInt(R.styleable.uishell_data_picker_view_maxYear, DEFAULT_MAX_YEAR))
            }.recycle()
        }
        // The earliest selectable date is tomorrow
        calendar.add(Calendar.DAY_OF_MONTH, +1)
        // Calendar months are 0-based and the wheels are 1-based, so the value is raised by 1 here
        // and lowered by 1 wherever a wheel value goes back into the calendar.
        minMonth = calendar.get(Calendar.MONTH) + 1
        minDay = calendar.get(Calendar.DAY_OF_MONTH)

        sdf.applyPattern(DEFAULT_DATE_PATTERN)
        // Moves the calendar one more day. Only initDay reads this day, for the day wheel's
        // starting value.
        calendar.add(Calendar.DAY_OF_MONTH, +1)
        initMonth()
        initDay()
        initListener()
    }
}
