/*
 * Exercises base widgets in a themed AppCompat activity, driving each directly and then reading
 * its visible state. The widgets are the loading view's states, a data-bound list adapter, two
 * dialogs, the spinner and the draggable container. Clicks go through performClick, and animated
 * steps are settled by idling the main looper.
 */
package com.bytedance.auto.lite.base

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.databinding.BaseListPlaceholderBinding
import com.bytedance.auto.lite.base.ui.BaseClickEvent
import com.bytedance.auto.lite.base.ui.BaseData
import com.bytedance.auto.lite.base.ui.BaseListAdapter
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.ui.widget.move.CoordinateContainer
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView
import com.bytedance.auto.lite.base.ui.widget.skip.style.Wave
import com.bytedance.auto.lite.base.ui20.DialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The base UI pieces the screens are built from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "land")
class BaseUiTest {

    /**
     * The theme is set after setup, so only views created later use it.
     */
    private fun activity(): Activity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }

    @Test
    fun loadingStatusViewShowsOneStateAtATimeAndRetryCallsBack() {
        val view = LoadingStatusView(activity())
        var retries = 0
        view.onErrorRetryListener = { retries++ }

        view.showLoading()
        val loading = view.requireViewById<TextView>(R.id.tv_tips)
        // Loading and error each live in their own parent, so the assertions read the parent's
        // visibility.
        assertEquals(View.VISIBLE, (loading.parent as View).visibility)

        view.setDefaultErrorTip(R.string.network_offline)
        view.showError()
        assertEquals(View.GONE, (loading.parent as View).visibility)
        val retry = view.requireViewById<View>(R.id.tv_retry)
        assertEquals(View.VISIBLE, (retry.parent as View).visibility)
        // The error tip is looked up inside the retry's parent, because the loading parent also
        // has a tv_tips.
        val errorTip = (retry.parent as View).requireViewById<TextView>(R.id.tv_tips)
        assertEquals(view.context.getString(R.string.network_offline), errorTip.text.toString())

        retry.performClick()
        assertEquals(1, retries)
        view.hide()
        assertEquals(View.GONE, (retry.parent as View).visibility)
    }

    class Row(id: Int) : BaseData(id, false)

    /**
     * Only the item layout is given; binding each row is left to BaseListAdapter.
     */
    class RowAdapter(click: BaseClickEvent<Row>) : BaseListAdapter<BaseListPlaceholderBinding, Row>(click) {
        override fun setItemLayout() = R.layout.base_list_placeholder
    }

    @Test
    fun listAdapterBindsEachRowThroughTheDataBindingMapper() {
        val a = activity()
        val list = RecyclerView(a).apply { layoutManager = LinearLayoutManager(a) }
        a.setContentView(FrameLayout(a).apply { addView(list, 600, 600) })
        val adapter = RowAdapter(object : BaseClickEvent<Row> {
            override fun onClick(position: Int, id: Int, item: Row) {}
        })
        list.adapter = adapter
        val rows = listOf(Row(1), Row(2))

        adapter.submitList(rows)
        shadowOf(Looper.getMainLooper()).idle()
        // The raw 600 passes as a MeasureSpec whose mode bits are zero, which means UNSPECIFIED
        // with size 600.
        list.measure(600, 600); list.layout(0, 0, 600, 600)

        val holder = list.findViewHolderForAdapterPosition(1)!!
        val binding = androidx.databinding.DataBindingUtil.getBinding<BaseListPlaceholderBinding>(holder.itemView)!!
        assertSame(rows[1], binding.item)
        // The binding also receives the adapter position and the click handler.
        assertEquals(1, binding.position)
        assertNotNull(binding.click)
    }

    @Test
    fun dialogButtonDismissesUnlessTheClickIsConsumed() {
        val clicks = mutableListOf<Int>()
        // The callback returns true to consume a click. The neutral button is consumed and keeps
        // the dialog open, while the positive button is not consumed and dismisses it.
        val dialog = DialogHelper.show(activity(), cancelable = false, fillBuilder = {
            title = "t"
            showBtnNeutral = true
        }) { _, which -> clicks += which; which == DialogHelper.BTN_NEUTRAL }

        dialog.findViewById<View>(R.id.btn_dialog_neutral)!!.performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(DialogHelper.BTN_NEUTRAL, DialogHelper.BTN_POSITIVE), clicks)
    }

    @Test
    fun defaultDialogRunsTheLeftActionThenCloses() {
        var confirmed = false
        val dialog = DefaultDialog(activity(), title = "t", message = "m", leftAction = { confirmed = true })
        dialog.show()
        assertTrue(dialog.isShowing())

        // The dialog's view is reached through the latest dialog Robolectric recorded.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().requireViewById<View>(R.id.left_btn).performClick()

        assertTrue(confirmed)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun spinKitViewAnimatesItsWaveAndHoldsItOnPause() {
        val spinner = SpinKitView(activity())
        val sprite = spinner.indeterminateDrawable
        assertTrue(sprite is Wave)
        // Gives the drawable a size before the spinner starts it.
        sprite!!.setBounds(0, 0, 200, 200)

        spinner.resume()
        assertTrue(sprite.isRunning)
        spinner.pause()
        assertFalse(sprite.isRunning)
        spinner.resume()
        assertTrue(sprite.isRunning)
    }

    @Test
    fun coordinateContainerKeepsTheDraggedDividerWhenItsStartViewLaysOutAgain() {
        val a = activity()
        // startId names the view the divider starts from.
        val container = CoordinateContainer(a, Robolectric.buildAttributeSet().addAttribute(R.attr.startId, "@id/tv_tips").build())
        val start = View(a).apply { id = R.id.tv_tips }
        container.addView(start, ConstraintLayout.LayoutParams(100, 100))
        start.layout(0, 0, 100, 100)
        // The divider is dragged to 40, then the start view lays out again at a new height. The
        // assertion shows that this second layout leaves the divider where it was dragged.
        container.setDividerBegin(40)

        start.layout(0, 0, 100, 80)
        val divider = container.findViewById<View>(R.id.coordinate_guideline_vertical)!!
        assertEquals(40, (divider.layoutParams as ConstraintLayout.LayoutParams).guideBegin)
    }

    @Test
    fun coordinateContainerSnapsToTheStartWhenAskedAfterItsFirstLayout() {
        val a = activity()
        val container = CoordinateContainer(a, Robolectric.buildAttributeSet().addAttribute(R.attr.startId, "@id/tv_tips").build())
        container.addView(View(a).apply { id = R.id.tv_tips }, ConstraintLayout.LayoutParams(100, 100))
        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        // The first pass only measures; the next two also lay out. After that, the divider sits at
        // the start view's 100 px width.
        repeat(3) { container.requestLayout(); container.measure(size, size); if (it > 0) container.layout(0, 0, 400, 400) }
        val divider = container.findViewById<View>(R.id.coordinate_guideline_vertical)!!
        assertEquals(100, divider.x.toInt())

        container.setStatus(CoordinateContainer.AbsorbStatus.START)
        // Idling one second lets the snap animation finish, leaving the divider at begin 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, (divider.layoutParams as ConstraintLayout.LayoutParams).guideBegin)
    }
}
