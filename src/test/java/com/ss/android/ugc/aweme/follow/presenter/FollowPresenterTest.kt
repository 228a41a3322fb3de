/*
 * Loads one page of items into a follow list model, binds the model to a presenter, and checks
 * removeItem. Given an item whose aweme_id matches a listed one, it returns true and puts the
 * given object in that slot, keeping the list size. Given an id that is not listed, it returns
 * false and leaves the list unchanged.
 */
package com.ss.android.ugc.aweme.follow.presenter

import com.google.gson.Gson
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.response.FeedResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The follow feed: a changed video handed to the presenter replaces its listed copy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FollowPresenterTest {

    /**
     * Sets only the id and description from JSON, so two items can share an id and still differ in
     * description.
     */
    private fun aweme(aid: String, desc: String) =
        Gson().fromJson("{\"aweme_id\":\"$aid\",\"desc\":\"$desc\"}", Aweme::class.java)

    /**
     * The model is filled through onDataLoaded with a single page before the presenter is bound to
     * it.
     */
    private fun presenterWith(vararg awemes: Aweme): FollowPresenter {
        val model = FollowListModel()
        val page = FeedResponse()
        page.awemeList = awemes.toMutableList()
        model.onDataLoaded(page)
        val presenter = FollowPresenter()
        presenter.bindModel(model)
        return presenter
    }

    @Test
    fun changedVideoReplacesItsListedCopy() {
        val presenter = presenterWith(aweme("f1", "old"), aweme("f2", "other"))
        val changed = aweme("f1", "new")

        assertTrue(presenter.removeItem(changed))

        val items = presenter.getModel().items
        assertEquals(2, items.size)
        // assertSame shows that the slot holds the passed object itself, not the old object with
        // its fields updated.
        assertSame(changed, items[0])
    }

    @Test
    fun videoNotInTheListIsNotUpdated() {
        val presenter = presenterWith(aweme("f3", "a"))

        assertFalse(presenter.removeItem(aweme("f4", "b")))
        // The ids are compared in order, so an added, dropped or reordered item would fail the
        // check.
        assertEquals(listOf("f3"), presenter.getModel().items.map { it.aid })
    }
}
