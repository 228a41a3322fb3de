/*
 * Sets plain text on the view and then gives it two mention extras parsed from JSON. One covers
 * characters 0 to 6, and the other starts past the end of the 17-character text. Only the mention
 * in range becomes a ClickableSpan, covering exactly 0 to 6, and clicking it passes that same
 * struct object to the span click listener.
 */
package com.ss.android.ugc.aweme.shortvideo.view

import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A description's mentions become clickable spans that report the mention tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MentionTextViewTest {
    @Test
    fun mentionRangeIsClickableAndOutOfRangeExtrasAreSkipped() {
        val view = MentionTextView(ApplicationProvider.getApplicationContext())
        // The text is set before the extras, so the spans are laid over this text.
        view.text = "@alice likes this"
        val mention = Gson().fromJson("""{"start":0,"end":6,"user_id":"42"}""", TextExtraStruct::class.java)
        // Its range of 40 to 50 lies past the 17 characters, so no span is added for it and no
        // error is raised.
        val outside = Gson().fromJson("""{"start":40,"end":50,"user_id":"7"}""", TextExtraStruct::class.java)
        var tapped: TextExtraStruct? = null
        view.setOnSpanClickListener { _, struct -> tapped = struct }

        view.setTextExtraList(listOf(mention, outside))

        // Reading the text back as Spanned shows that the view keeps the spans inside its text.
        val text = view.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(0, text.getSpanStart(spans[0]))
        assertEquals(6, text.getSpanEnd(spans[0]))
        // Calling onClick on the span directly acts as a tap, with the view as the clicked widget.
        spans[0].onClick(view)
        assertSame(mention, tapped)
    }
}
