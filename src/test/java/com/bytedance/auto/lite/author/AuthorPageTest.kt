/*
 * Opens the author page through the main navigation graph, with the author flow as its start
 * destination, against a local stub server, and polls the views until the server's data shows. The
 * test class starts the server once and points the app at it through a system property. Each test
 * then builds a fresh activity with a NavHostFragment. Two further tests check view pieces
 * directly: a view holder that rebinds to an item with no cover, and a card whose height follows
 * its width.
 */
package com.bytedance.auto.lite.author

import com.bytedance.auto.lite.author.ui.view.FixRatioCardView
import android.view.View
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bytedance.auto.lite.author.databinding.AuthorItemAuthorVideoBinding
import com.bytedance.auto.lite.author.databinding.AuthorItemShortVideoBinding
import com.bytedance.auto.lite.author.ui.adapter.BaseClickEvent
import com.bytedance.auto.lite.author.ui.adapter.viewholder.ShortVideoViewHolder
import com.bytedance.auto.lite.author.ui.adapter.viewholder.VideoViewHolder
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.glide.GlideRequestProvider
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite.init.DataBindingInitTask
import com.bytedance.keva.KevaBuilder
import io.reactivex.plugins.RxJavaPlugins
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The author page as lite20's action_global_author_flow opens it (the main graph's author flow,
 * user_id put as a String): the author's card and the works tabs, from the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "land")
class AuthorPageTest {
    /**
     * Shared by every test, so the server starts once before the class and stops once after it.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 lets the server bind any free port; url() then reports the one it got.
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // Cleared before stopping, so no later class sees a property pointing at a dead
            // server.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    /**
     * Advances the main looper's clock by `ms` and runs what falls due, so delayed posts run too.
     */
    private fun idle(ms: Long = 100) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Polls up to 100 times, advancing the main looper 100 ms and sleeping 100 ms of real time on
     * each pass, for roughly 20 s in all. It checks once more after the last pass.
     */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            idle()
            Thread.sleep(100)
        }
        return done()
    }

    private fun openAuthor(userId: String): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
        // A no-op handler swallows errors RxJava cannot deliver, instead of passing them to the
        // thread's uncaught handler.
        RxJavaPlugins.setErrorHandler { }
        DataBindingInitTask.run()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The graph's own start is swapped for the author flow so that the arguments below go to
        // that destination.
        val graph = host.navController.navInflater.inflate(com.bytedance.auto.lite20.R.navigation.navigation_main_nav_graph)
        graph.setStartDestination(com.bytedance.auto.lite20.R.id.navigation_author_flow)
        // user_id is passed as a String, the form the author flow is opened with.
        host.navController.setGraph(graph, bundleOf("user_id" to userId, "enter_from_page" to "SearchResult"))
        idle()
        return activity
    }

    @Test
    fun theAuthorsCardAndVideosComeFromTheServer() {
        val activity = openAuthor("1004")
        val name = activity.findViewById<TextView>(R.id.tv_author_name)!!
        assertTrue(waitUntil { name.text.toString() == "汽车百科" })

        val pager = activity.findViewById<ViewPager2>(R.id.author_viewpager)!!
        // Three works tabs.
        assertEquals(3, pager.adapter!!.itemCount)
        // The first tab lists the author's (long) videos; the server has two.
        assertTrue(waitUntil {
            activity.findViewById<RecyclerView>(R.id.author_recycler)?.adapter?.itemCount == 2
        })
    }

    @Test
    fun theShortVideoTabListsOnlyTheShortVideos() {
        val activity = openAuthor("1004")
        val pager = activity.findViewById<ViewPager2>(R.id.author_viewpager)!!
        // Jumps to tab 1 without smooth scrolling, so no animation has to run first.
        pager.setCurrentItem(1, false)
        idle()
        // The page in view is the short-video grid: the server's two douyin videos of this author.
        assertTrue(waitUntil {
            // ViewPager2 keeps its pages in an internal RecyclerView, child 0, and the short-video
            // page is its holder at position 1.
            val grid = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)
                ?.itemView?.findViewById<RecyclerView>(R.id.author_recycler)
            // The grid layout manager tells this list apart from the first tab's linear one.
            grid?.layoutManager is androidx.recyclerview.widget.GridLayoutManager && grid.adapter?.itemCount == 2
        })
    }

    @Test
    fun aRecycledRowWhoseItemHasNoCoverNoLongerShowsThePreviousCover() {
        val activity = openAuthor("1004")
        // A getter, so each read builds a new drawable request on the activity.
        val glide = object : GlideRequestProvider {
            override val glideRequest: RequestBuilder<*> get() = Glide.with(activity).asDrawable()
        }
        val click = object : BaseClickEvent { override fun onClick(position: Int, id: Int, item: FeedItemModel) {} }
        val video = AuthorItemAuthorVideoBinding.inflate(activity.layoutInflater)
        val short = AuthorItemShortVideoBinding.inflate(activity.layoutInflater)
        // A distinct drawable, so the assertions can detect that it was replaced.
        val previous = ColorDrawable(0)
        video.imgBg.setImageDrawable(previous)
        short.imgShort.setImageDrawable(previous)

        // An empty coverUrl is the case under test: the holder must clear the earlier image and
        // not leave it.
        VideoViewHolder(video, click) { glide }.update(0, FeedItemModel(itemId = "2", coverUrl = ""))
        ShortVideoViewHolder(short, click) { glide }.update(0, FeedItemModel(itemId = "2", coverUrl = ""))
        idle()
        // Only checks that the old drawable is gone, not what replaced it.
        assertNotSame(previous, video.imgBg.drawable)
        assertNotSame(previous, short.imgShort.drawable)
    }

    @Test
    fun aFixRatioCardMeasuresItsContentToTheHeightItTakes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = View(activity)
        // -1 for both sizes is MATCH_PARENT.
        val card = FixRatioCardView(activity, null).apply { addView(content, -1, -1) }
        card.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        // With an exact width of 300, the card takes height 400 and ignores the exact 100. A value
        // of exactly 400 also shows that no too-small state bit is set.
        assertEquals(400, card.measuredHeightAndState)
        assertEquals(400, content.measuredHeight)
    }
}
