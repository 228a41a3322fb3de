/*
 * Checks BlankUtils' blank detection on a 60 by 60 laid-out FrameLayout that is plain white, or
 * white with a 10 by 10 red child in the top-left corner. NATIVE graphics mode makes Robolectric
 * render real pixels, so the red square counts as content. A second test calls isViewPureColor
 * from a worker thread and checks the state it reports and that the view's drawing cache is left
 * disabled.
 */
package com.bytedance.ies.bullet.core.monitor.utils

import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlankUtilsTest {

    /**
     * Measures with EXACTLY 60 on both axes and lays out at (0, 0, 60, 60), so the view has a real
     * size to draw before BlankUtils reads its pixels.
     */
    private fun page(withContent: Boolean): View {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context).apply { setBackgroundColor(Color.WHITE) }
        if (withContent) {
            root.addView(View(context).apply { setBackgroundColor(Color.RED) }, FrameLayout.LayoutParams(10, 10))
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 60, 60)
        return root
    }

    @Test
    fun pageWithoutContentIsBlank() {
        assertTrue(BlankUtils.isViewBlank(page(false)))
        assertFalse(BlankUtils.isViewBlank(page(true)))
    }

    @Test
    fun offTheMainThreadDetectionFails() {
        val view = page(false)
        var state: BlankUtils.PureColorState? = null
        // join() makes sure the worker has stored its result before the test reads state.
        Thread { state = BlankUtils.isViewPureColor(view) }.apply { start(); join() }
        // Called off the main thread, the expected blankState is 3.
        assertEquals(3, state!!.blankState)
        assertFalse(view.isDrawingCacheEnabled)
    }
}
