/*
 * Wires a ListPresenter to a view that records each call and to a model whose loads post a fixed
 * answer to its own handler as message 0. Sending a request shows loading at once. The answer
 * reaches the view only when the main looper delivers the message. A list answer ends in showData,
 * and an Exception answer ends in showLoadError with that same instance. While a request is in
 * flight, sendRequest refuses another one, so the loading flag is what keeps requests in order.
 */
package com.ss.android.ugc.aweme.common.list

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SDK's list MVP: a model's result (or failure) posted to its handler reaches the view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListPresenterTest {

    /** Answers each load with what the test gives, through the model's handler, as TaskExecutor does. */
    class Pages(private val answer: Any) : ListModel<String, List<String>>() {
        override fun hasMore() = false
        /**
         * getData returns ListModel's data field, which is where the delivered list has to be for
         * showData to receive it.
         */
        override fun getData(): List<String>? = data
        override fun loadMore(vararg params: Any?) = post()
        override fun loadRefresh(vararg params: Any?) = post()
        private fun post() {
            // obtainMessage(0, answer) puts the answer in obj without checking its type, so a list
            // and an exception travel the same way.
            handler.sendMessage(handler.obtainMessage(0, answer))
        }
    }

    class Screen : ListView<String> {
        val calls = mutableListOf<String>()
        var shown: List<String>? = null
        var error: Exception? = null
        override fun showData(list: List<String>, hasMore: Boolean) { calls += "data"; shown = list }
        override fun showLoading() { calls += "loading" }
        override fun showLoadError(exc: Exception) { calls += "error"; error = exc }
        override fun showLoadMoreError(exc: Exception) { calls += "moreError" }
        override fun showMoreData(list: List<String>, hasMore: Boolean) { calls += "more" }
        override fun showRefreshing() { calls += "refreshing" }
        override fun showRefreshError(exc: Exception) { calls += "refreshError" }
        override fun showRefreshData(list: List<String>, hasMore: Boolean) { calls += "refresh" }
        override fun showEmpty() { calls += "empty" }
        override fun showLoadMoreEnd() { calls += "end" }
    }

    @Test
    fun firstPageIsShownAfterLoading() {
        val presenter = ListPresenter<Pages>()
        val screen = Screen()
        presenter.bindView(screen)
        presenter.bindModel(Pages(listOf("a", "b")))

        assertTrue(presenter.sendRequest(1))
        assertTrue(presenter.isLoading)
        // The first answer is still queued on the main looper at this point, so the presenter is
        // still loading and refuses.
        assertFalse("a second request waits for the first", presenter.sendRequest(1))
        shadowOf(Looper.getMainLooper()).idle()

        // Only loading and then data: a first page goes to showData, not to the refresh or more
        // callbacks.
        assertEquals(listOf("loading", "data"), screen.calls)
        assertEquals(listOf("a", "b"), screen.shown)
        assertFalse(presenter.isLoading)
    }

    @Test
    fun failedLoadShowsTheError() {
        val presenter = ListPresenter<Pages>()
        val screen = Screen()
        val failure = IllegalStateException("offline")
        presenter.bindView(screen)
        presenter.bindModel(Pages(failure))

        presenter.sendRequest(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("loading", "error"), screen.calls)
        // assertSame shows that the exception is passed through unchanged rather than wrapped.
        assertSame(failure, screen.error)
    }
}
