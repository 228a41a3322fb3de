/*
 * Boots the SDK under Robolectric in a landscape 1280x720 configuration with native graphics. The
 * StubServer's address goes into the byteauto.server system property for the whole class. Each
 * test enters through a deep link, a route or a directly built activity. It then follows started
 * intents with follow, which checks the target class and builds the activity, and polls with
 * runUntil until the UI shows server data. Writes such as likes and follows are confirmed by
 * reading the server's own endpoints back over HTTP with get. texts and views walk the view tree
 * depth-first to collect the shown strings and every view.
 */
package com.ss.android.ugc.aweme.detail

import com.bytedance.auto.lite20.runUntil
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.uishell.ui.AwemeLaunchActivity
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AdsAppActivity
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity
import com.ss.android.ugc.aweme.carplay.comment.adapter.CommentAdapter
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity
import com.ss.android.ugc.aweme.comment.adapter.ReplyButtonViewHolder
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.model.CommentCursor
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.discover.adapter.DiscoverAdapter
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.net.URL
import java.util.concurrent.TimeUnit

/** The short-video SDK's detail screens (video, comments, music, hashtag, relation lists, search) with the replacement server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreensTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 lets the stub pick a free port; url() gives the address that every request in
            // this class uses.
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // The property is cleared before stopping, so later classes do not reach a stopped
            // server.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    @Before
    fun sdkStarted() {
        // The lambda checks that AwemeApplication.getApplication() is non-null for the aweme init.
        LazyInitTaskManager.onInitOrAction("aweme") { assertTrue(AwemeApplication.getApplication() != null) }
        UserManager.inst().setLogin(true)
        // the comment panel drops a request within 300 ms of the last one it showed, a static time that may
        // come from an earlier test's clock
        ReflectionHelpers.setStaticField(com.ss.android.ugc.aweme.carplay.comment.CommentDialogFragment::class.java, "lastShowTime", 0L)
    }

    /**
     * A TextView contributes its text, a ViewGroup its children's texts in child order, and
     * anything else nothing. A null root gives an empty list, so callers can pass a view that is
     * not there yet inside a poll.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists v followed by every descendant in pre-order, which is used to find image views
     * anywhere in the window.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The videos a grid shows. */
    private fun covers(grid: RecyclerView?) = grid?.let { g -> (0 until g.childCount).count { g.getChildAt(it).findViewById<View>(R.id.riv_cover) != null } } ?: 0

    /** The activity a link or route started, built as Android would. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once. If nothing was started, next is null and the test fails at the
        // component lookup.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        // The started intent is replayed into a new activity, so the extras and data it carries
        // reach the target as they would in the app.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * Opens the URI as an ACTION_VIEW link in AdsAppActivity, whose started activity callers then
     * follow.
     */
    private fun link(uri: String) = Robolectric.buildActivity(AdsAppActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()

    /**
     * Reads the server's state back, to confirm that a like or follow was stored.
     */
    private fun get(path: String) = URL(server.url() + path).readText()

    /** The host's link as another app sends it: AwemeLaunchActivity forwards it to the SDK's link activity. */
    private fun hostLink(uri: String): Activity {
        // The forwarded intent is read from the application's shadow rather than the launching
        // activity's, because that is where this launch records it.
        Robolectric.buildActivity(AwemeLaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup()
        val forwarded = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(AdsAppActivity::class.java, forwarded).setup().get()
    }

    /** The comment dialog of a video opened from the host's link, once its first rows show. */
    private fun comments(itemId: String): Pair<DetailActivity, () -> RecyclerView> {
        val detail = follow(hostLink("byted://deeplink/aweme?page=detail&item_id=$itemId"), DetailActivity::class.java)
        // A non-empty description means the item arrived from the server before the comment button
        // is used.
        assertTrue(runUntil { detail.findViewById<TextView>(R.id.aweme_desc)?.text?.isNotEmpty() == true })
        // the comment panel ignores a request within 300 ms of the clock's start (the test clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        detail.findViewById<View>(R.id.comment_container)!!.performClick()
        // This is a lambda rather than a value: the fragment and its list are looked up again on
        // each call, so a rebuilt view is still found.
        val rows = { detail.supportFragmentManager.findFragmentByTag("comment_fragment_tag")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!! }
        // Polls until the dialog fragment's view exists and its list holds more than one child.
        assertTrue(runUntil { detail.supportFragmentManager.findFragmentByTag("comment_fragment_tag")?.view != null && rows().childCount > 1 })
        return detail to rows
    }

    @Test
    fun linkedVideosCommentsPageThroughOnceAndALikedOneShowsItsLike() {
        // 27 comments on the server: two in its data and 25 posted now, so a second page follows the first 20
        repeat(25) { i ->
            val post = URL(server.url() + "/aweme/v1/comment/publish/").openConnection() as java.net.HttpURLConnection
            post.doOutput = true
            post.outputStream.use { it.write("aweme_id=3001&text=comment$i".toByteArray()) }
            // Every post has to come back with status_code 0 before the list is opened, so the
            // count of 27 is known.
            assertTrue(post.inputStream.reader().readText().contains("\"status_code\":0"))
        }
        val (_, rows) = comments("3001")
        // The list's adapter wraps the comment adapter, which is unwrapped on each call because
        // the list is looked up afresh.
        val adapter = { (rows().adapter as DiscoverAdapter<*>).wrappedAdapter as CommentAdapter }
        // scrolled to the end, the list asks for the next page
        assertTrue(runUntil { rows().scrollToPosition(adapter().itemCount - 1); adapter().data.size == 27 && adapter().loadMoreState == 3 })
        // 27 distinct ids shows that the second page appended the remaining 7 after the first 20
        // without repeating any of them.
        assertEquals(27, adapter().data.map { it.cid }.toSet().size)

        rows().scrollToPosition(0)
        // Idling after the scroll lets the list lay out, so position 0 has a view holder.
        shadowOf(Looper.getMainLooper()).idle()
        val first = { rows().findViewHolderForAdapterPosition(0)!!.itemView }
        first().findViewById<View>(R.id.layout_digg)!!.performClick()
        // The shown count has to become 1 and the like icon selected, and the server's list must
        // then mark the comment as liked by this user.
        assertTrue(runUntil { first().findViewById<TextView>(R.id.tv_digg_count)!!.text.toString() == "1" })
        assertTrue(first().findViewById<View>(R.id.iv_digg)!!.isSelected)
        assertTrue(get("/aweme/v2/comment/list/?aweme_id=3001").contains("\"user_digged\":1"))
    }

    @Test
    fun linkedVideosCommentWithRepliesShowsThem() {
        val (detail, rows) = comments("3003")
        val dialog = { detail.supportFragmentManager.findFragmentByTag("comment_fragment_tag")!!.view }
        // The comment with two replies shows a reply row before any reply is opened.
        assertTrue(texts(dialog()).contains("View 2 replies"))
        (0 until rows().childCount).map { rows().getChildAt(it) }.first { it.findViewById<View>(R.id.layout_reply_comment_button) != null }.performClick()
        // The replies load into the same dialog; if the wait times out, the message lists every
        // text shown.
        assertTrue("shown: ${texts(dialog())}", runUntil { texts(dialog()).containsAll(listOf("谢谢，用的是延时模式", "求拍摄参数")) })
    }

    @Test
    fun aReplyRowReusedForAnotherCommentShowsItsReplies() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain activity supplies the context, and the holder is used on its own, the way a list
        // would reuse it.
        val row = ReplyButtonViewHolder(android.widget.FrameLayout(host), null)
        // a comment whose one reply already shows inline has no reply row
        row.bindState(CommentCursor(Comment().apply { cid = "1"; replyCommentTotal = 1; replyComments = listOf(Comment()) }, 0))
        // A height of 0 collapses the row.
        assertEquals(0, row.itemView.layoutParams.height)
        // the list reuses the row for a comment with two replies not shown yet
        row.bindState(CommentCursor(Comment().apply { cid = "2"; replyCommentTotal = 2 }, 1))
        assertNotEquals(0, row.itemView.layoutParams.height)
        // The label follows the new total, so the row keeps neither the zero height nor the text
        // of its previous bind.
        assertTrue(texts(row.itemView).contains("View 2 replies"))
    }

    @Test
    fun videoLinkShowsTheVideoAndItsCommentsWhoseLikeReachesTheServer() {
        // An SDK link rather than the host's, opened straight in AdsAppActivity without
        // AwemeLaunchActivity.
        val detail = follow(link("snssdk1128_SDK://aweme/detail/3004"), DetailActivity::class.java)
        val desc = { detail.findViewById<TextView>(R.id.aweme_desc)?.text?.toString() ?: "" }
        // If the wait fails, the message shows the description as it stood.
        assertTrue("desc: ${desc()}", runUntil { desc().startsWith("一分钟学会倒车入库") })

        // the comment panel ignores a request within 300 ms of the clock's start (the test clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        detail.findViewById<View>(R.id.comment_container)!!.performClick()
        val dialog = { detail.supportFragmentManager.findFragmentByTag("comment_fragment_tag")?.view }
        assertTrue(runUntil { texts(dialog()).contains("讲得清楚") })
        // The first row is taken after its text appeared, so the like lands on a comment that came
        // from the server.
        val row = dialog()!!.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0)
        row.findViewById<View>(R.id.layout_digg)!!.performClick()
        // The server's list is polled because the like reaches the server after the click returns.
        assertTrue(runUntil { get("/aweme/v2/comment/list/?aweme_id=3004").contains("\"user_digged\":1") })
    }

    @Test
    fun musicLinkShowsTheSoundAndItsVideosWhichOpenTheirDetail() {
        val music = follow(link("snssdk1128_SDK://music/detail?id=91004"), CarPlayMusicDetailActivity::class.java)
        assertTrue(runUntil { music.findViewById<TextView>(R.id.tv_music_title)?.text?.toString() == "汽车百科的原声" })
        val grid = { music.findViewById<RecyclerView>(R.id.recycler_view)!! }
        // Counts the laid-out grid children that have a cover view; four are expected for this
        // sound.
        assertTrue(runUntil { covers(music.findViewById(R.id.recycler_view)) == 4 })

        grid().getChildAt(0).findViewById<View>(R.id.riv_cover)!!.performClick()
        // The started intent is only inspected, not built: it must target DetailActivity with
        // video_from set to from_music.
        val next = shadowOf(music).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component!!.className)
        assertEquals("from_music", next.getStringExtra("video_from"))
    }

    @Test
    fun soundsVideosShowAgainWhenItsPageIsPutBack() {
        val music = follow(link("snssdk1128_SDK://music/detail?id=91004"), CarPlayMusicDetailActivity::class.java)
        assertTrue(runUntil { covers(music.findViewById(R.id.recycler_view)) == 4 })
        // the page leaves the screen and comes back, its list built on a new view
        val page = music.supportFragmentManager.findFragmentByTag("music_detail_fragment_tag")!!
        // commitNow runs each transaction at once, so the page's view is destroyed and created
        // again before the wait starts.
        music.supportFragmentManager.beginTransaction().detach(page).commitNow()
        music.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertTrue("videos: ${covers(music.findViewById(R.id.recycler_view))}",
            runUntil { covers(music.findViewById(R.id.recycler_view)) == 4 })
    }

    @Test
    fun hashtagRouteShowsTheChallengeAndItsVideos() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // open returns true when it handles the route; the activity it started is then read from
        // the opening activity.
        assertTrue(RouterFacade.open(from, "aweme://challenge/detail/4012"))
        val challenge = follow(from, CarPlayChallengeDetailActivity::class.java)
        val name = { challenge.findViewById<TextView>(R.id.tv_challenge_name)?.text?.toString() ?: "" }
        assertTrue("name: ${name()}", runUntil { name().contains("续航") })
        // Two video cells are expected for this challenge.
        assertTrue(runUntil { covers(challenge.findViewById(R.id.recycler_view)) == 2 })
    }

    @Test
    fun ownFollowerListShowsTheFansAndFollowReachesTheServer() {
        UserManager.inst().loginQueryUser()
        // The profile below is opened for the user id this wait settles on.
        assertTrue("signed in as ${UserManager.inst().curUserId}", runUntil { UserManager.inst().curUserId == "1000" })
        val profile = Robolectric.buildActivity(CarPlayUserProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity::class.java).putExtra("uid", "1000")).setup().get()
        // the followers' count opens the list once the profile's user has loaded
        val followers = profile.findViewById<View>(R.id.car_play_follower_layout)!!
        // The click is repeated inside the loop until it starts something. peekNextStartedActivity
        // leaves the intent in place for follow to consume.
        assertTrue(runUntil { followers.performClick(); shadowOf(profile).peekNextStartedActivity() != null })
        val list = follow(profile, FollowingFollowerActivity::class.java)
        val rows = { list.findViewById<RecyclerView>(R.id.recycler_view)!! }
        // All four names have to be in the list before the header and a row are checked.
        assertTrue(runUntil { texts(list.findViewById(R.id.recycler_view)).containsAll(listOf("城市漫游者", "汽车百科", "山路骑行", "咖啡与公路")) })
        // the list's header counts the fans it lists
        assertEquals("4", list.findViewById<TextView>(R.id.follower_following_count)!!.text.toString())

        val row = (0 until rows().childCount).map { rows().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.following_user_name)?.text == "汽车百科" }
        row.findViewById<View>(R.id.following_user_follow)!!.performClick()
        // The follow is confirmed on the server's user endpoint for that row's user.
        assertTrue(runUntil { get("/app/v1/user/?user_id=1004").contains("\"follow_status\":2") })
    }

    @Test
    fun searchShowsTheServersUsersSoundsAndVideosWithTheirCovers() {
        // the SDK's main screen from the host's link, then its menu's 搜索
        val main = Robolectric.buildActivity(CarPlayMainActivity::class.java, shadowOf(hostLink("byted://deeplink/aweme?page=main")).nextStartedActivity).setup()
        val host = main.get()
        // The search input is added after this click, hence the wait for it below.
        host.findViewById<View>(R.id.txt_search)!!.performClick()
        assertTrue(runUntil { host.findViewById<EditText>(R.id.search_input) != null })
        host.findViewById<EditText>(R.id.search_input)!!.setText("汽车")
        host.findViewById<View>(R.id.search_submit)!!.performClick()
        // Searching from the decor view covers every view in the window.
        val root = host.window.decorView
        assertTrue("shown: ${texts(root)}", runUntil { texts(root).containsAll(listOf("汽车百科", "汽车百科的原声")) })
        // each video cell's cover is fetched and decoded, and drawn over the cell's grey once Fresco's fade-in,
        // which starts at the first frame, has run
        val cells = { views(root).filterIsInstance<RemoteImageView>().filter { it.id == R.id.riv_cover && it.isShown } }
        // A cell counts only once it is laid out with a size and has an image set in its Fresco
        // hierarchy.
        assertTrue(runUntil { cells().size == 4 && cells().all { it.width > 0 && it.height > 0 && it.hierarchy.hasImage() } })
        val frame = { Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) } }
        // This first frame only starts the fade-in; its pixels are never checked.
        frame()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val screen = frame()
        cells().forEach { c ->
            val at = IntArray(2).also { c.getLocationInWindow(it) }
            // The centre pixel of each cell has to differ from the fixed colour it is compared
            // with.
            assertNotEquals(0xFF2F3035.toInt(), screen.getPixel(at[0] + c.width / 2, at[1] + c.height / 2))
        }
        // The main activity is taken through pause, stop and destroy so that it does not stay
        // alive into the next test.
        main.pause().stop().destroy()
    }
}
