/*
 * Checks two inflation paths on a Robolectric AppCompat activity. AndInflater builds the audio and
 * video feed pages in code, and they must match what layout inflation would give: the root type,
 * layout params from the parent, attach-or-not behaviour, and the tag strings the data bindings
 * read. InflateCore, given a layout without a code inflater, must fall back to LayoutInflater.
 * With attach set to true, it must return the parent.
 */
package com.by.inflate_lib

import android.app.Application
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.auto.lite20.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feed pages built in code (com.by.andInflater), and LayoutInflater for every other layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InflaterTest {
    /**
     * The AppCompat theme is applied after setup and before any test inflates views with this
     * activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    }

    @Test
    fun feedPagesAreBuiltInCodeWithTheTagsTheirBindingsRead() {
        val parent = FrameLayout(activity)
        // With attachToRoot false, the page gets the parent's kind of layout params but no parent,
        // as with LayoutInflater.
        val page = AndInflater.inflate(activity, R.layout.home_feed_item_base_audio_layout, parent, false)

        assertTrue(page is ConstraintLayout)
        assertNull(page.parent)
        assertTrue(page.layoutParams is FrameLayout.LayoutParams)
        assertEquals("layout/home_feed_item_base_audio_layout_0", page.tag)
        val content = page.requireViewById<View>(R.id.home_content_indeed)
        assertEquals("layout/home_feed_child_audio_fragment_0", content.tag)
        assertEquals(listOf("binding_1", "binding_2", "binding_3"),
            listOf(R.id.tv_home_feed_audio_album, R.id.tv_home_feed_audio_author, R.id.tv_home_feed_audio_duration)
                .map { content.requireViewById<TextView>(it).tag })

        // With attachToRoot true, the page is added to parent, and the returned view is the page
        // itself. Compare the fallback below, which returns the parent.
        val video = AndInflater.inflate(activity, R.layout.home_feed_item_base_video_layout, parent, true)
        assertSame(parent, video.parent)
        assertTrue(video.requireViewById<View>(R.id.home_sv) is SurfaceView)
    }

    @Test
    fun aLayoutWithoutACodeInflaterComesFromLayoutInflater() {
        val parent = FrameLayout(activity)
        val view = InflateCore.inflate(activity, com.bytedance.cube.launch.R.layout.activity_web_base, parent, true)
        // On the LayoutInflater path with attach set to true, the parent is returned and the
        // inflated layout becomes its first child.
        assertSame(parent, view)
        assertTrue(parent.getChildAt(0) is ConstraintLayout)
    }
}
