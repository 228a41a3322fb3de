/*
 * Builds a LoadingStatusView from a Builder holding two plain views. Each show call must make its
 * own view visible and set the other to INVISIBLE rather than GONE. The second pair of assertions
 * shows that switching state also hides the view shown before.
 */
package com.ss.android.ugc.aweme.common.widget

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The status view shows the state view that was asked for, one at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingStatusViewTest {

    @Test
    fun loadingAndEmptyShowTheirOwnViews() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val loading = View(context)
        val empty = View(context)
        val status = LoadingStatusView(context)
        status.setBuilder(LoadingStatusView.Builder(context).setLoadingView(loading).setEmptyView(empty))

        status.showLoading()
        assertEquals(View.VISIBLE, loading.visibility)
        // The empty view stays hidden while loading shows.
        assertEquals(View.INVISIBLE, empty.visibility)

        status.showEmpty()
        assertEquals(View.INVISIBLE, loading.visibility)
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
