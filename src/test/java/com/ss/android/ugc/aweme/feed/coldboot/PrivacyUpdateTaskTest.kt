/*
 * Builds an item from JSON with private status 0, binds a view, asks the task to set visibility 1,
 * then calls onSuccess directly and checks that the item's private status is now 1.
 */
package com.ss.android.ugc.aweme.feed.coldboot

import androidx.core.util.Pair
import com.google.gson.Gson
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A visibility change the server accepts is written to the item's status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyUpdateTaskTest {

    @Test
    fun acceptedChangeSetsTheItemsPrivateStatus() {
        val aweme = Gson().fromJson("{\"aweme_id\":\"p1\",\"status\":{\"private_status\":0}}", Aweme::class.java)
        val task = PrivacyUpdateTask()
        // The view's callbacks do nothing and it reports page type 1; only the item's status is
        // checked.
        task.bindView(object : PrivacyView {
            override fun onCountResult(pair: Pair<String, Int>) {}
            override fun onError(e: Exception) {}
            override fun getPageType() = 1
        })

        task.sendRequest(aweme, 1)
        // No network is involved, so the status written must come from the value given to
        // sendRequest: 0 becomes 1.
        task.onSuccess() // the model's answer

        assertEquals(1, aweme.status.privateStatus)
    }
}
