/*
 * Checks how BaseStateViewModel.fetchTask turns a task's result into a delivered Resource and a
 * PageStatus. The task either throws, or returns a value that the empty checker flags.
 */
package com.bytedance.auto.lite.base

import android.app.Application
import android.os.Looper
import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.core.state.Resource
import com.bytedance.auto.lite.base.core.state.Status
import com.bytedance.auto.lite.base.core.vm.BaseStateViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Page state of the screens that load through BaseStateViewModel.fetchTask. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseStateViewModelTest {
    /**
     * Observes pageState before starting the fetch, so no state is missed. Running the task on
     * Dispatchers.Main keeps it on the main looper, and the five idles let the chained posts
     * finish.
     */
    private fun <T> collect(vm: BaseStateViewModel, task: suspend (Int) -> T, empty: (T) -> Pair<Boolean, String>): Pair<List<Resource<T>>, List<PageStatus>> {
        val results = mutableListOf<Resource<T>>()
        val pages = mutableListOf<PageStatus>()
        vm.pageState.observeForever { pages += it }
        vm.fetchTask(1, task, emptyChecker = empty, withState = true, coroutineContext = Dispatchers.Main)
            .observeForever { results += it }
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        return results to pages
    }

    @Test
    fun aFailedRequestShowsTheErrorPageAndCarriesTheReason() {
        val (results, pages) = collect(BaseStateViewModel(), { _: Int -> throw IllegalStateException("timeout") }, { Pair(false, "") })

        assertEquals(Status.ERROR, results.single().status)
        assertEquals("timeout", results.single().message)
        assertTrue(pages.last() is PageStatus.ERROR)
    }

    @Test
    fun anEmptyAnswerShowsTheEmptyPageAndDeliversNothing() {
        // With n = 1, List(0) is empty, so the checker returns true with "none". The EMPTY page
        // carries that text and no Resource is delivered.
        val (results, pages) = collect(BaseStateViewModel(), { n: Int -> List(n - 1) { it } }, { Pair(it.isEmpty(), "none") })

        assertTrue(results.isEmpty())
        assertEquals("none", (pages.last() as PageStatus.EMPTY).msg)
    }
}
