/*
 * Starts JumpKllkActivity under Robolectric with and without a link in its intent, and checks
 * which activity it launches and that it finishes either way.
 */
package com.ss.android.downloadlib.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The market-jump page opens the given market link and goes away; without a link it just goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JumpKllkActivityTest {
    @Test
    fun opensTheMarketLinkAndFinishes() {
        // The link travels in the p extra, with an id extra beside it.
        val intent = Intent().putExtra("p", "market://details?id=com.example.app").putExtra("id", 1234L)
        val activity = Robolectric.buildActivity(JumpKllkActivity::class.java, intent).create().get()

        // The data of the next started activity must equal the parsed link.
        assertEquals(Uri.parse("market://details?id=com.example.app"), shadowOf(activity).nextStartedActivity.data)
        assertTrue(activity.isFinishing)

        // This intent has no extras. Nothing is started, yet the activity still finishes rather
        // than staying open.
        val empty = Robolectric.buildActivity(JumpKllkActivity::class.java, Intent()).create().get()
        assertEquals(null, shadowOf(empty).nextStartedActivity)
        assertTrue(empty.isFinishing)
    }
}
