/*
 * Sends a down event and then a horizontal move past the touch slop to the layout's intercept
 * method, and checks that it intercepts while the allowing listener returns true and calls the
 * second listener once.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.app.Application
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A drag past the slop is taken by the layout when its listener allows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomInterceptTouchEventFrameLayoutTest {

    @Test
    fun dragPastTheSlopIsIntercepted() {
        val layout = CustomInterceptTouchEventFrameLayout(ApplicationProvider.getApplicationContext<Application>())
        var taken = 0
        // The first lambda always allows interception; the second counts how often the layout
        // reports taking the gesture.
        layout.setInterceptListener({ true }, { taken++ })

        // The down event comes first so that the move has a start point at (10, 10).
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The move lands touchSlop + 5 pixels right of x 10, so it passes the slop whatever
        // touchSlop is.
        val move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f + CustomInterceptTouchEventFrameLayout.touchSlop + 5, 10f, 0)

        assertTrue(layout.onInterceptTouchEvent(move))
        assertEquals(1, taken)
    }
}
