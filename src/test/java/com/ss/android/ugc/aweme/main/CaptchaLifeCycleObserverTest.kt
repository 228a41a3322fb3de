/*
 * Registers the observer through onCreate, posts two pending actions on the default EventBus, and
 * checks three things: nothing runs before onResume, two resumes run only the latest action, and
 * it runs once. onDestroy is called in finally, so the observer is torn down even when an
 * assertion fails.
 */
package com.ss.android.ugc.aweme.main

import com.ss.android.ugc.aweme.base.AwemeActivity
import com.ss.android.ugc.aweme.event.PendingActionEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A pending action posted while no activity is attached runs once, on the next resume. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptchaLifeCycleObserverTest {

    @Test
    fun actionWaitsForResumeAndRunsOnce() {
        val observer = CaptchaLifeCycleObserver(null)
        observer.onCreate()
        var runs = 0
        try {
            // The actions add 100 and 1, so the final count shows which ran and how often: 1 means
            // only the latest ran, and only once.
            val first = PendingActionEvent { runs += 100 }
            val latest = PendingActionEvent { runs += 1 }
            EventBus.getDefault().post(first)
            EventBus.getDefault().post(latest)
            assertEquals("nothing runs before the resume", 0, runs)

            observer.onResume()
            // The second resume must not run the action again.
            observer.onResume()
            assertEquals("only the latest action runs, once", 1, runs)
        } finally {
            observer.onDestroy()
        }
    }
}
