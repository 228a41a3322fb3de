package com.ss.android.ugc.aweme.carplay.main

import com.bytedance.auto.lite20.runUntil
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvonia.ActivityTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.feed.ui.FeedListFragment
import com.ss.android.ugc.aweme.feed.adapter.BaseFeedViewHolder
import com.ss.android.ugc.aweme.feed.adapter.FeedListAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.feed.ui.FollowFeedFragment
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlReceiver
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.player.PlayerController
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import com.ss.android.ugc.aweme.carplay.comment.CommentDialogFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer
import java.net.URL

/** The short-video main screen, opened by its route, with the feed and its actions on the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarPlayMainActivityTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    /**
     * Depth-first search with children in index order: the first TextView whose text equals the
     * given one exactly is returned, hidden or not, since visibility is not checked; null when
     * none matches.
     */
    private fun byText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) byText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Before
    fun sdkStarted() = LazyInitTaskManager.onInitOrAction("aweme") { assertTrue(AwemeApplication.getApplication() != null) }

    /**
     * Unlike byText, only shown TextViews are collected; recursion still enters hidden groups, but
     * their TextViews then fail isShown. The same list is filled and returned, so matches come in
     * depth-first order.
     */
    private fun texts(v: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    /**
     * Returns v followed by all its descendants in pre-order; a view that is not a ViewGroup gives
     * a one-element list.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The shown feed page bound to the item aid. */
    private fun page(v: View, aid: String): View? {
        // A page is recognised by its tag holding a BaseFeedViewHolder bound to the aid; pages the
        // pager keeps off screen fail isShown and are skipped, and the first match in depth-first
        // order is returned.
        if ((v.tag as? BaseFeedViewHolder)?.aweme?.aid == aid && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) page(v.getChildAt(i), aid)?.let { return it }
        return null
    }

    /**
     * Filled by openMain so that close() can pause, stop and destroy each screen; JUnit makes a
     * new test instance per test, so the list starts empty in each test.
     */
    private val opened = mutableListOf<ActivityController<CarPlayMainActivity>>()

    /** The main screen as its route aweme://main/carplay/ starts it. */
    private fun openMain(): CarPlayMainActivity {
        // A bare Activity is the caller: RouterFacade.open is retried until it returns true, and
        // the intent it started is popped from that activity's shadow to build the main screen.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(runUntil { RouterFacade.open(from, "aweme://main/carplay/") })
        return Robolectric.buildActivity(CarPlayMainActivity::class.java, shadowOf(from).nextStartedActivity).setup().also { opened += it }.get()
    }

    /** The screen is closed, so its feeds leave the bus (which outlives each test's application). */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * A blocking HTTP read of the path on the server, parsed as JSON; a body that is not a JSON
     * object makes asJsonObject throw.
     */
    private fun get(path: String): JsonObject = JsonParser.parseString(URL(server.url() + path).readText()).asJsonObject

    /**
     * The first entry of the feed the server gives for count 6; tests expect the screen to show a
     * page bound to this item.
     */
    private fun firstItem() = get("/aweme/v1/feed/?count=6").getAsJsonArray("aweme_list")[0].asJsonObject

    /**
     * Flattens the fragment tree depth-first, each fragment followed by all its child fragments.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The feed the user sees. */
    private fun feedOf(activity: CarPlayMainActivity) = fragments(activity.supportFragmentManager)
        .firstOrNull { it is BaseFeedListFragment<*, *> && it.isResumed && it.userVisibleHint }

    /**
     * Null when no feed fragment is both resumed and user-visible, or when its view is not created
     * yet.
     */
    private fun feed(activity: CarPlayMainActivity) = feedOf(activity)?.view

    /** The item under that feed's pager. */
    private fun shown(activity: CarPlayMainActivity): Aweme? {
        // The first VerticalViewPager in the feed's tree is used; no feed or no pager ends in
        // null.
        val pager = feed(activity)?.let { views(it) }?.filterIsInstance<VerticalViewPager>()?.firstOrNull() ?: return null
        // The adapter is cast to FeedListAdapter, which throws for any other adapter, and
        // currentItem indexes its list.
        return (pager.adapter as FeedListAdapter).getAwemeAt(pager.currentItem)
    }

    /** The page of that item. */
    private fun shownPage(activity: CarPlayMainActivity) = shown(activity)?.let { item -> feed(activity)?.let { page(it, item.aid) } }

    /** The host's voice assistant: a VOICE_CMD broadcast with the command's control link (its registration: AwemeSdkStartTest). */
    private fun voice(command: String) = VoiceControlReceiver().onReceive(RuntimeEnvironment.getApplication(),
        Intent("bytedance.intent.action.VOICE_CMD", Uri.parse("snssdk1128_SDK://control/$command")))

    /**
     * Screens that earlier test classes left open stay resumed on the bus, which outlives their application, and
     * would take the commands first (the comment dialog opens once in 300 ms): they leave it.
     */
    private fun onlyThisScreenOnTheBus(activity: CarPlayMainActivity) {
        val bus = EventBus.getDefault()
        // subscriptionsByEventType is EventBus's private map from event class to its
        // subscriptions; the cast to a map of lists is unchecked.
        val byType = EventBus::class.java.getDeclaredField("subscriptionsByEventType").apply { isAccessible = true }.get(bus) as Map<*, List<*>>
        // Each subscription's private subscriber field gives the registered object, and only
        // Fragments of another activity are unregistered, so this screen's fragments and any
        // non-fragment subscribers stay.
        byType[VoiceControlEvent::class.java].orEmpty().map { it!!.javaClass.getDeclaredField("subscriber").apply { isAccessible = true }.get(it) }
            .filter { it is Fragment && it.activity !== activity }.forEach { bus.unregister(it) }
    }

    private fun longPress(page: View) {
        // Only ACTION_DOWN is sent, at (10, 10) with down and event time both now, and no
        // ACTION_UP follows, so the press stays down and the long-press timer can fire.
        val now = SystemClock.uptimeMillis()
        page.findViewById<View>(R.id.long_press_layout)!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    }

    /** The long-press menu's option with this text. */
    private fun option(menu: View, text: Int): View {
        // The label is found by its text, then climbed parent by parent until its parent is the
        // RecyclerView, so the returned view is the list row that takes the click; the !! throws
        // when no label has that text.
        var option = byText(menu, menu.context.getString(text))!!
        while (option.parent !is RecyclerView) option = option.parent as View
        return option
    }

    /**
     * setLong(null, 0L) writes the static field; tests call this just before asking for the
     * comment dialog.
     */
    private fun showComments() {
        // the dialog's 300 ms guard is a static of the elapsed-real-time clock, which each test starts anew in the shared sandbox
        CommentDialogFragment::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @Test
    fun routeOpensTheFeedWithTheServersItems() {
        val activity = openMain()
        // The page bound to the server's first item must appear, and that item's desc must be
        // among the texts shown anywhere in the window.
        val first = firstItem()
        assertTrue(runUntil { page(activity.window.decorView, first["aweme_id"].asString) != null })
        assertTrue(texts(activity.window.decorView).contains(first["desc"].asString))
    }

    @Test
    fun itemsFollowLikeAndCommentButtonsReachTheServer() {
        // The login flag is set before the screen opens, so the follow, like and comment taps run
        // as a signed-in user.
        UserManager.inst().setLogin(true)
        val activity = openMain()
        val first = firstItem()
        val aid = first["aweme_id"].asString
        val author = first.getAsJsonObject("author")["uid"].asString
        // followed queries the server on every call, so the wait below sees follow_status change.
        val followed = { get("/app/v1/user/?user_id=$author").getAsJsonObject("user")["follow_status"].asInt }
        val before = followed()
        assertTrue(runUntil { page(activity.window.decorView, aid) != null })
        val page = page(activity.window.decorView, aid)!!

        page.findViewById<View>(R.id.btn_follow_user)!!.performClick()
        // Only a change from the value read before the tap is needed, so this passes whether the
        // author started out followed or not.
        assertTrue(runUntil { followed() != before })

        val liked = { get("/aweme/v1/aweme/detail/?aweme_id=$aid").getAsJsonObject("aweme_detail")["user_digged"].asInt }
        val likedBefore = liked()
        page.findViewById<View>(R.id.digg_container)!!.performClick()
        // The like must change on the server and the page's bound Aweme must then carry the same
        // userDigg as the server.
        assertTrue(runUntil { liked() != likedBefore && (page.tag as BaseFeedViewHolder).aweme.userDigg == liked() })

        // The first comment the server lists for the item is the text the dialog must show.
        val comment = get("/aweme/v2/comment/list/?aweme_id=$aid").getAsJsonArray("comments")[0].asJsonObject["text"].asString
        showComments()
        page.findViewById<View>(R.id.comment_container)!!.performClick()
        // The dialog is looked up again on each call because its fragment is added only after the
        // tap; any null in the chain below counts as not shown yet.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("comment_fragment_tag") as DialogFragment? }
        assertTrue("comment shown: $comment", runUntil { dialog()?.dialog?.window?.decorView?.let { texts(it).contains(comment) } == true })
    }

    @Test
    fun longPressOnAFeedItemOpensTheMainScreensMenuAndItsReport() {
        val activity = openMain()
        val aid = firstItem()["aweme_id"].asString
        assertTrue(runUntil { page(activity.window.decorView, aid) != null })
        val item = page(activity.window.decorView, aid)!!
        longPress(item)
        // the feed's item views are made on the SDK's inflater thread, whose looper times the long press
        assertTrue(runUntil { activity.mDisLikeAwemeLayout.inDislikeMode })
        assertEquals(View.VISIBLE, activity.mDisLikeAwemeLayout.visibility)

        // the report is of the playing video: its page's surface is ready, so it plays
        val texture = views(item).filterIsInstance<TextureView>().first()
        // The TextureView is the first in the page's tree; its own listener is invoked directly
        // with a new 1280 by 720 SurfaceTexture instead of waiting for the view to create a
        // surface.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        assertTrue(runUntil { PlayerController.currentAweme?.aid == aid })
        // The report option is tapped only once PlayerController's current item is this page's
        // item.
        option(activity.mDisLikeAwemeLayout, R.string.report).performClick()
        // The report screen is recognised as a fragment tagged Report.
        assertTrue(runUntil { activity.supportFragmentManager.findFragmentByTag("Report") != null })
    }

    @Test
    fun voiceCommandsMoveThroughThePlayAndLikeTheShownItemAndOpenItsComments() {
        UserManager.inst().setLogin(true)
        // the player starts once the media centre has the resumed activity; the SDK may have started in an earlier test's application
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker)
        val activity = openMain()
        assertTrue(runUntil { shown(activity) != null })
        // This runs after the feed has an item and before the first voice command, so the commands
        // below reach only this screen's subscribers.
        onlyThisScreenOnTheBus(activity)
        val first = shown(activity)!!.aid
        // voice() calls the receiver's onReceive directly rather than sending a broadcast;
        // next_feed must move to a different non-null item, and previous_feed must return to
        // exactly the first one.
        voice("next_feed")
        assertTrue(runUntil { shown(activity)?.aid.let { it != null && it != first } })
        voice("previous_feed")
        assertTrue(runUntil { shown(activity)?.aid == first })

        // its page's surface is ready, so it plays
        val texture = views(shownPage(activity)!!).filterIsInstance<TextureView>().first()
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        // playing reads the state machine on every call, and together with currentAweme it
        // requires the player to be on this item and playing.
        val playing = { PlayerController.stateMachine.state == PlayerController.PlayerState2.PlayingState }
        assertTrue(runUntil { PlayerController.currentAweme?.aid == first && playing() })
        voice("pause_play")
        // pause_play must set isPaused, and resume_play must bring the state machine back to
        // PlayingState.
        assertTrue(runUntil { PlayerController.isPaused })
        voice("resume_play")
        assertTrue(runUntil { playing() })

        val liked = { get("/aweme/v1/aweme/detail/?aweme_id=$first").getAsJsonObject("aweme_detail")["user_digged"].asInt }
        // undigg first brings both the server and the shown item to 0 whatever the starting like
        // state, so digg can then be checked for exactly 1.
        voice("undigg")
        assertTrue(runUntil { liked() == 0 && shown(activity)!!.userDigg == 0 })
        voice("digg")
        assertTrue(runUntil { liked() == 1 })

        // The comment dialog's guard is reset just before the voice command that should open it.
        showComments()
        voice("open_comment")
        assertTrue(runUntil { activity.supportFragmentManager.findFragmentByTag("comment_fragment_tag") != null })
    }

    @Test
    fun followButtonShowsTheServersFollowStateAndATapTurnsIt() {
        UserManager.inst().setLogin(true)
        val firstAuthor = { firstItem().getAsJsonObject("author")["uid"].asString }
        val statusOf = { uid: String -> get("/app/v1/user/?user_id=$uid").getAsJsonObject("user")["follow_status"].asInt }
        // the first item's author is followed on the server (a followed author's items rank first)
        while (statusOf(firstAuthor()) == 0) get("/app/v1/commit/follow/user?user_id=${firstAuthor()}&type=1")
        // The loop above reads the first item afresh on each pass, so author is fixed only once
        // the server reports that author as followed.
        val author = firstAuthor()
        val status = { statusOf(author) }
        val aid = firstItem()["aweme_id"].asString
        val activity = openMain()
        assertTrue(runUntil { page(activity.window.decorView, aid) != null })
        val button = page(activity.window.decorView, aid)!!.findViewById<TextView>(R.id.btn_follow_user)!!
        val follow = activity.getString(R.string.follow_user_btn_follow)
        // The author is followed, so the button must not show the follow label before the tap.
        assertNotEquals(follow, button.text.toString())
        button.performClick()
        // After one tap the server's status must be 0 and the button must show the follow label
        // again.
        assertTrue(runUntil { status() == 0 && button.text.toString() == follow })
        // the button takes one tap in 1.2 s: tapped again until the tap is taken
        assertTrue(runUntil { status() != 0 && button.text.toString() != follow || false.also { if (status() == 0) button.performClick() } })
    }

    @Test
    fun notInterestedFromTheLongPressMenuTakesTheItemOutOfTheFeedAndTellsTheServer() {
        val activity = openMain()
        assertTrue(runUntil { shownPage(activity) != null })
        val aid = shown(activity)!!.aid
        longPress(shownPage(activity)!!)
        assertTrue(runUntil { activity.mDisLikeAwemeLayout.inDislikeMode })
        option(activity.mDisLikeAwemeLayout, R.string.car_play_no_interesting).performClick()
        // Both must hold: the shown item is another non-null one, and no page in the feed is bound
        // to the item taken out.
        assertTrue(runUntil { shown(activity)?.aid.let { it != null && it != aid } && page(feed(activity)!!, aid) == null })
        // A count-50 feed request must no longer list the item, which shows the server was told.
        assertTrue(get("/aweme/v1/feed/?count=50").getAsJsonArray("aweme_list").none { it.asJsonObject["aweme_id"].asString == aid })
    }

    @Test
    fun unfollowFromTheFollowFeedsLongPressMenuReachesTheServer() {
        UserManager.inst().setLogin(true)
        get("/app/v1/commit/follow/user?user_id=" + firstItem().getAsJsonObject("author")["uid"].asString + "&type=1")
        // The first item's author was followed on the server before the screen opens.
        val activity = openMain()
        assertTrue(runUntil { shown(activity) != null })
        (byText(activity.window.decorView, "关注")!!.parent as View).performClick()
        // the follow feed: the videos of the followed authors
        assertTrue(runUntil { feedOf(activity) is FollowFeedFragment && shownPage(activity) != null })
        // The author comes from the item the follow feed shows, and the server must already count
        // that author as followed (non-zero) before the unfollow.
        val author = shown(activity)!!.author.uid
        val status = { get("/app/v1/user/?user_id=$author").getAsJsonObject("user")["follow_status"].asInt }
        assertNotEquals(0, status())
        longPress(shownPage(activity)!!)
        // In the follow feed the long press is expected to show mDisFollowAwemeLauout, and its
        // unfollow option is taken from there.
        assertTrue(runUntil { activity.mDisFollowAwemeLauout.visibility == View.VISIBLE })
        option(activity.mDisFollowAwemeLauout, R.string.car_play_no_follow).performClick()
        // The unfollow has reached the server once follow_status reads 0.
        assertTrue(runUntil { status() == 0 })
    }

    @Test
    fun nearbyAsksForGpsConsentThenShowsTheNearbyFeedForTheLocation() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted and GPS is enabled in the LocationManager's shadow
        // before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The simulated fix carries the current wall-clock time.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.259; longitude = 120.13; time = System.currentTimeMillis()
        })
        val activity = openMain()
        // the host has no GPS consent yet: the menu's nearby asks for it, and the consent opens the nearby feed tab
        activity.findViewById<View>(R.id.txt_nearby)!!.performClick()
        // The last AlertDialog shown is taken as the consent; the !! fails the test if the tap
        // showed none.
        val consent = ShadowAlertDialog.getLatestAlertDialog()!!
        // its "open GPS" button
        byText(consent.window!!.decorView, "打开GPS开关")!!.performClick()
        // Only the activity's top-level fragments are searched, for a FeedListFragment whose
        // feedType is 7, and its view is returned.
        val nearby = { activity.supportFragmentManager.fragments.firstOrNull { it is FeedListFragment && it.feedType == 7 }?.view }
        // the server gives the nearby feed only for a request with a location
        val first = firstItem()["aweme_id"].asString
        // This wait passes 30 to runUntil, the only call in this file that sets that argument.
        assertTrue(runUntil(30) { nearby()?.let { page(it, first) } != null })
    }

    @Test
    fun seekBarDragReleasedAfterItsVideoEndedLeavesAutoplayAndProgressRunning() {
        // The seek bar widget is tested on its own in a bare activity, with no main screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val widget = VideoSeekBarWidget(activity)
        activity.setContentView(widget)
        // Idling the main looper lays the widget out, so the bar has a height for the touch's y.
        shadowOf(Looper.getMainLooper()).idle()
        widget.startPlayback(60_000, 0)
        val bar = widget.mSeekBar
        val now = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        // A down at x 10 and a move to x 300 fifty milliseconds later form a drag, during which
        // bit 8 of AutoPlayManager.state must be set.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300f, y, 0))
        assertEquals(8, AutoPlayManager.state and 8)

        // the video ends under the finger, which is lifted afterwards
        widget.reset()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300f, y, 0))
        // Lifting the finger after reset must clear bit 8, so a drag whose video already ended
        // does not leave it set.
        assertEquals(0, AutoPlayManager.state and 8)

        // the next video's bar follows the player again
        widget.startPlayback(60_000, 0)
        // The bar is pushed 1000 ahead of the player's position; after 600 ms on the main looper
        // it must equal the position again, so progress updates run after such a drag.
        bar.progress = PlayerController.position.toInt() + 1000
        shadowOf(Looper.getMainLooper()).idleFor(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(PlayerController.position.toInt(), bar.progress)
        widget.reset()
    }
}
