/*
 * Shows a full-screen bar chart of FPS samples passed as a dash-separated string in the "fps_data"
 * extra, with max, min, average and threshold counts under it. onCreate and onNewIntent both call
 * refreshChart, which configures the chart and then fills it from the activity's intent. The
 * activity closes itself when there are no samples.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class FpsChartActivity : AmeSSActivity() {

    private var title = ""

    /**
     * Configures the chart before filling it, so the formatters and axis limits are in place when
     * data is set.
     */
    private fun refreshChart() {
        val chart = setupChart()
        populateChart(chart)
    }

    private fun setupChart(): BarChart {
        // The layout must contain chart1, or the !! throws.
        val chart = findViewById<BarChart>(R.id.chart1)!!
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)

        val description = chart.description
        description.isEnabled = false

        // scaling can now only be done on x- and y-axis separately
        chart.setMaxVisibleValueCount(60)
        chart.setPinchZoom(false)
        chart.setDrawBarShadow(false)
        chart.setDrawGridBackground(false)

        val legend = chart.legend
        legend.isEnabled = false

        chart.setDoubleTapToZoomEnabled(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = FpsAxisFormatter()

        val right = chart.axisRight
        right.isEnabled = false
        val left = chart.axisLeft
        // The left axis is fixed at 0 to 60, so charts from different runs share one scale.
        left.axisMinimum = 0f
        left.axisMaximum = 60f

        return chart
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the full-screen flag before the content view is inflated.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setContentView(R.layout.developer_fps_chart)

        refreshChart()

    }

    /**
     * Rebuilds the chart from whatever the activity's intent property holds when this runs.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshChart()
    }

    private fun populateChart(chart : BarChart) {
        // A missing extra or bundle leaves fpsList null, and that is handled like an empty list.
        val bundle = intent?.extras
        val fpsString = bundle?.getString("fps_data")
        // trailing empty segments are dropped
        val fpsList = fpsString?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // A missing extra closes the screen. So does an empty string: "" splits to [""], and the
        // trailing empty entry is dropped, leaving an empty list.
        if (fpsList.isNullOrEmpty()) {
            finish()
        } else {
            val values = ArrayList<BarEntry>()
            for (index in fpsList.indices) {
                // Each bar's x is its sample index. For "58-60-59" the bars sit at x = 0, 1, 2
                // with heights 58, 60, 59.
                val value = fpsList[index].toFloat()
                values.add(BarEntry(index.toFloat(), value))
            }
            val set = BarDataSet(values, "FPS Result")
            set.valueFormatter = FpsValueFormatter()
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            chart.data = data

            // Max and min keep the original string of the first extreme value found. Every entry
            // must be an integer string, because toInt throws on "58.5" even though toFloat
            // accepts it.
            var max = fpsList[0]
            var maxTimes = max.toInt()
            for (i in 1 until fpsList.size) {
                val curr = fpsList[i].toInt()
                if (maxTimes < curr) {
                    max = fpsList[i]
                    maxTimes = curr
                }
            }

            var min = fpsList[0]
            var minTimes = min.toInt()
            for (i in 1 until fpsList.size) {
                val curr = fpsList[i].toInt()
                if (minTimes > curr) {
                    min = fpsList[i]
                    minTimes = curr
                }
            }

            var sum = 0
            for (i in fpsList.indices) {
                sum += fpsList[i].toInt()
            }
            // Integer division drops the fraction. [59, 60] sums to 119, and 119 / 2 shows
            // "Average: 59".
            val average = sum / fpsList.size

            // The counts are cumulative, not bands. A sample of 5 counts toward all five lines,
            // and 25 counts toward <30, <40 and <50.
            val lowerThanTen = fpsList.filter {
                it.toInt() < 10
            }
            val lowerThanTwenty = fpsList.filter {
                it.toInt() < 20
            }
            val lowerThanThirty = fpsList.filter {
                it.toInt() < 30
            }
            val lowerThanForty = fpsList.filter {
                it.toInt() < 40
            }
            val lowerThanFifty = fpsList.filter {
                it.toInt() < 50
            }
            findViewById<TextView>(R.id.chart_statistic_max_fps)!!.text = "Max: $max"
            findViewById<TextView>(R.id.chart_statistic_min_fps)!!.text = "Min: $min"
            findViewById<TextView>(R.id.chart_statistic_average_fps)!!.text = "Average: $average"
            findViewById<TextView>(R.id.chart_statistic_lower_than_ten)!!.text = "<10 : ${lowerThanTen.size}"
            findViewById<TextView>(R.id.chart_statistic_lower_than_twenty)!!.text = "<20 : ${lowerThanTwenty.size}"
            findViewById<TextView>(R.id.chart_statistic_lower_than_thirty)!!.text = "<30 : ${lowerThanThirty.size}"
            findViewById<TextView>(R.id.chart_statistic_lower_than_forty)!!.text = "<40 : ${lowerThanForty.size}"
            findViewById<TextView>(R.id.chart_statistic_lower_than_fifty)!!.text = "<50 : ${lowerThanFifty.size}"
        }
    }

}
