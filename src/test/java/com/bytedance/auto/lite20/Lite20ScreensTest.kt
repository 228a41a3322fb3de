/*
 * Walks the full-screen player, search, personal and privacy screens of MainActivity on a
 * landscape 1280x720 display. They are reached through deep links and main-graph actions, with a
 * stub server on a free port passing data in through the byteauto.server property. Before each
 * test the shared state is reset: the swipe-up guide is marked seen, the feed goes back to the
 * video trend, the account logs out, the shared player is released and the home repo is
 * unregistered. Most tests store consent and wait for HomeFragment through home(), then use
 * runUntil to wait on a destination label or on PlayCore's list and player state.
 */
package com.bytedance.auto.lite20

import org.junit.Assert.assertNotSame
import com.bytedance.auto.lite20.uishell.data.AuthorInfo
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView
import android.graphics.drawable.ColorDrawable
import com.bytedance.auto.lite20.app.BootTest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The full-screen player, search and personal screens, reached from MainActivity the way the app
 * reaches them (deep links and the main graph's actions), against the local replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.applog"])
class Lite20ScreensTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 lets the stub server pick any free port, which url() then reports.
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // Cleared before stopping so no later reader gets the stopped server's URL.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    @Before
    fun freshStart() {
        // Marks the swipe-up guide as seen so it does not run during these tests.
        com.bytedance.auto.lite.base.provider.Preference.updateSwipeUpGuide(false)
        com.bytedance.auto.lite20.uishell.business.FeedTrend.save(com.bytedance.auto.lite20.uishell.business.FeedTrend.KEY_TREND_VIDEO)
        com.bytedance.auto.lite.base.event.GlobalData.notifyAccountEvent(com.bytedance.auto.lite.base.event.AccountEvent.LOGOUT)
        // PlayCore is reached statically and so outlives each activity. Without this release, a
        // status left from the previous test could satisfy the waits below.
        PlayCore.player.release()
        com.bytedance.auto.lite20.uishell.play.repository.RepoPool.unregister("key_home")
    }


    private fun nav(activity: FragmentActivity): NavController =
        Navigation.findNavController(activity, R.id.nav_host_fragment)

    /**
     * Null until the graph has a destination. Tests compare it with fragment class names used as
     * labels.
     */
    private fun label(activity: FragmentActivity) = nav(activity).currentDestination?.label

    /**
     * Searches the whole decor view, so views inside the nav host's fragments are found too. It
     * returns null instead of throwing when the id is not there yet.
     */
    private fun <T : View> FragmentActivity.view(id: Int): T? = window.decorView.findViewById(id)

    /** The view of the screen the main graph shows now. */
    private fun screen(activity: FragmentActivity): View? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.view

    /**
     * Collects every TextView's text depth-first in child order. Any other kind of view adds
     * nothing, so a row without text gives an empty list.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * user_agree is stored before the activity is built, so the start lands on HomeFragment, which
     * the assertion requires.
     */
    private fun home(): FragmentActivity {
        SettingsManager.keyValueStore.storeValue("user_agree", 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue("home", runUntil { label(activity) == "HomeFragment" })
        return activity
    }

    private fun signIn() = signInBySms("13800000000")

    /**
     * Waits only until the list manager holds a non-empty list whose repo id names the category,
     * not until playback starts.
     */
    private fun openImmerse(activity: FragmentActivity, category: String) {
        nav(activity).navigate(Uri.parse("byted://link/immerse?from_category=built_in&category=$category&media_type=video"))
        assertTrue("list", runUntil { PlayCore.mediaListMgr.repo.repoId.contains("category=$category") && PlayCore.mediaListMgr.playList.isNotEmpty() })
    }

    @Test
    fun theImmersePlayerPlaysACategoryListAndMovesToTheNextItem() {
        val activity = home()
        // a category card's link: the car videos (/v2/playlist?from_category=built_in&category=car)
        nav(activity).navigate(Uri.parse("byted://link/immerse?from_category=built_in&category=car&media_type=video"))
        assertTrue("immerse", runUntil { label(activity) == "ImmerseNoTabFragment" })
        // All three conditions are needed: the repo switched to the car list, the player is on its
        // first item, and it is playing. A status from an earlier list cannot pass on its own.
        assertTrue("the list plays from its first item", runUntil {
            PlayCore.mediaListMgr.repo.repoId.contains("category=car") && PlayCore.mediaListMgr.playList.size > 1 &&
                PlayCore.player.playingMedia?.itemId == PlayCore.mediaListMgr.playList[0].itemId &&
                PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING
        })
        // Captured now so the second item's id can be compared after the page change.
        val list = PlayCore.mediaListMgr.playList

        // swiping the player's pager on plays the next item
        val pager = { screen(activity)?.findViewById<ViewPager2>(com.bytedance.auto.lite20.uishell.R.id.vp) }
        // At least two pages must exist before the move to page 1 below.
        assertTrue("pager", runUntil { (pager()?.adapter?.itemCount ?: 0) > 1 })
        // Setting currentItem moves the pager as a swipe would, without touch events.
        pager()!!.currentItem = 1
        assertTrue("next item plays", runUntil {
            PlayCore.player.playingMedia?.itemId == list[1].itemId && PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING
        })
    }

    @Test
    fun leavingThePlayerForAnotherScreenAndComingBackKeepsOneDetailPanel() {
        val activity = home()
        nav(activity).navigate(Uri.parse("byted://link/immerse?from_category=built_in&category=car&media_type=video"))
        assertTrue("plays", runUntil {
            label(activity) == "ImmerseNoTabFragment" && PlayCore.mediaListMgr.repo.repoId.contains("category=car") &&
                PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING
        })
        // Search is pushed over the player and then popped, so the player screen comes back from
        // the back stack.
        nav(activity).navigate(Uri.parse("byted://link/search?key=&type="))
        assertTrue(runUntil { label(activity) == "SearchHomeFragment" })
        nav(activity).popBackStack()
        assertTrue("back", runUntil { label(activity) == "ImmerseNoTabFragment" && screen(activity) != null })
        // The condition never holds, so the false result is ignored. The call is made only for the
        // waiting it does before the count below.
        runUntil(2) { false }
        // Lists each fragment after all of its nested children, recursively, so fragments at any
        // depth are counted.
        fun all(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
            f.childFragmentManager.fragments.flatMap { all(it) } + f
        // Exactly one detail panel must exist across the whole fragment tree after coming back.
        assertEquals(1, activity.supportFragmentManager.fragments.flatMap { all(it) }
            .count { it is com.bytedance.auto.lite20.immerse.ui.ImmerseMediaDetailVideoFragment })
    }

    @Test
    fun aSearchShowsTheServersResultsForTheKeyword() {
        val activity = home()
        // With an empty key and type, the link lands on the search home, as the next assertion
        // checks.
        nav(activity).navigate(Uri.parse("byted://link/search?key=&type="))
        assertTrue("search home", runUntil { label(activity) == "SearchHomeFragment" })

        val input = activity.view<EditText>(com.bytedance.auto.lite20.search.R.id.input_edit_text)!!
        input.setText("倒车")
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, and it leads to the
        // results screen checked below.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("results screen", runUntil { label(activity) == "ResultMainFragment" })

        // /v2/search/type answers with the items whose title, author or album matches
        val rows = { activity.view<RecyclerView>(com.bytedance.auto.lite20.search.R.id.result_recycler_view) }
        // Both counts are needed because the adapter can have items before any child is laid out,
        // and getChildAt(0) below needs a laid-out child.
        assertTrue("rows", runUntil { (rows()?.adapter?.itemCount ?: 0) > 0 && rows()!!.childCount > 0 })
        val first = texts(rows()!!.getChildAt(0))
        // The row's texts go into the failure message, so a miss shows what the first row held.
        assertTrue(first.toString(), first.any { it.contains("倒车") })
    }

    @Test
    fun thePersonalScreensOpenAboutTheFriendListsAndTheHistory() {
        // Signed in before the activity is built, so the personal screens open for a signed-in
        // user.
        signIn()
        val activity = home()
        nav(activity).navigate(MainNavGraphDirections.actionGlobalPersonalFlow())
        assertTrue("personal", runUntil { label(activity) == "PersonalMainFragment" })

        // about: the app's version
        nav(activity).navigate(com.bytedance.auto.lite20.personal.R.id.action_to_about_fragment)
        assertTrue("about", runUntil { label(activity) == "PersonalAboutFragment" })
        val version = activity.view<TextView>(com.bytedance.auto.lite20.personal.R.id.tv_version)!!.text.toString()
        // Only checks that the version text contains 2.0, not its exact form.
        assertTrue(version, version.contains("2.0"))
        nav(activity).navigateUp()

        // friends: the following tab lists the user the server says the signed-in user follows
        nav(activity).navigate(com.bytedance.auto.lite20.personal.R.id.action_to_friend_list_fragment, bundleOf("tab" to 0))
        assertTrue("friend list", runUntil { label(activity) == "PersonalFriendListFragment" })
        val rows = { screen(activity)?.findViewById<RecyclerView>(com.bytedance.auto.lite20.personal.R.id.content_recyclerView) }
        // texts() compares whole TextView strings, so only a row holding exactly that name counts.
        assertTrue("following", runUntil { rows()?.let { it.childCount > 0 && texts(it).any { t -> t == "城市漫游者" } } == true })
        // Exactly one row: the following list holds that single user.
        assertEquals(1, rows()!!.adapter!!.itemCount)
        nav(activity).navigateUp()

        // history: the content pane's history page lists what the server recorded as played
        (java.net.URL(server.url() + "/v2/ugc/history?item_type=video&item_id=3002&duration=10").openConnection() as java.net.HttpURLConnection)
            .run { requestMethod = "POST"; doOutput = true; outputStream.close(); assertEquals(200, responseCode) }
        // navigateUp returned to the personal main screen. The history page is opened in its
        // nested content graph, not in the main graph.
        assertTrue(runUntil { label(activity) == "PersonalMainFragment" })
        val content = activity.view<View>(com.bytedance.auto.lite20.personal.R.id.fcv_func_content_container)!!
        // The controller is found from the container view, so the action resolves against the
        // content graph whose directions it uses.
        Navigation.findNavController(content).navigate(com.bytedance.auto.lite20.personal.PersonalFuncContentGraphDirections.actionContentHistoryFragment())
        assertTrue("history", runUntil {
            // The title of the item posted above as played must appear in the content pane.
            texts(content).any { it == "高速服务区美食探店" }
        })
    }

    @Test
    fun likeFollowAndSubscribeChangeWhatThePlayerShows() {
        signIn()
        val activity = home()
        openImmerse(activity, "car")
        // The item view model is built straight from the first list item, so like and follow run
        // without touching any view.
        val item = com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel(PlayCore.mediaListMgr.playList[0])
        // Before any action, the author must come from the list item and the item must not be
        // liked yet.
        assertTrue("author from the list", item.authorInfo.value != null && item.isLike.value == false)

        item.like(emptyMap())
        assertTrue("liked", runUntil { item.isLike.value == true })
        item.doFollow("immerse", "car")
        // the author (1004) follows the user already: following makes them friends
        assertTrue("followed", runUntil { item.authorInfo.value?.followStatus == com.bytedance.auto.lite20.uishell.util.UgcUtil.FRIEND })

        // the album dialog's subscribe button
        val album = com.bytedance.auto.lite20.uishell.vm.AlbumDialogViewModel("ximalaya", "2001").apply { loadAlbumInfo() }
        assertTrue("album", runUntil { album.albumInfo.value != null })
        album.doSubscribe()
        assertTrue("subscribed", runUntil { album.isSubscribed.value == true })
    }

    @Test
    fun aFollowTheServerRefusesStillAnswersThePlayer() {
        signIn()
        val activity = home()
        openImmerse(activity, "travel")
        // the signed-in user's (1000) own video: the server refuses a follow of oneself
        val own = PlayCore.mediaListMgr.playList.first { it.authorInfo?.userId == "1000" }
        // Stays null until the callback runs, so the wait can tell a refusal (false) apart from no
        // answer yet.
        var answer: Boolean? = null
        com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel(own).doFollow("immerse", "travel") { success, _ -> answer = success }
        // the player's follow button waits for this answer before it takes another tap
        assertTrue("answered", runUntil { answer == false })
    }

    @Test
    fun thePolicyPageSurvivesARotation() {
        SettingsManager.keyValueStore.storeValue("user_agree", 1)
        // The controller is kept because recreate() below needs it, and get() afterwards returns
        // the new activity.
        val screenCtl = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        assertTrue("home", runUntil { label(screenCtl.get()) == "HomeFragment" })
        nav(screenCtl.get()).navigate(MainNavGraphDirections.actionGlobalWebFlow())
        assertTrue("web", runUntil { label(screenCtl.get()) == "WebFragment" })
        // a rotation destroys the page's view after the activity's state was saved
        screenCtl.recreate()
        assertTrue("web again", runUntil { label(screenCtl.get()) == "WebFragment" })
    }

    @Test
    fun thePrivacyScreensClearTheSearchHistorySetTheGpsDeadlineAndOpenThePolicy() {
        // Seeds two entries in the stored JSON array form, which the list must show as two rows
        // before clearing.
        SettingsManager.keyValueStore.storeValue("search_history", "[\"倒车\",\"露营\"]")
        com.bytedance.auto.lite.base.provider.Preference.enableGps(true)
        signIn()
        val activity = home()
        nav(activity).navigate(MainNavGraphDirections.actionGlobalPersonalFlow())
        assertTrue("personal", runUntil { label(activity) == "PersonalMainFragment" })

        // search history: the clear button, confirmed in its dialog, empties the list and the store
        nav(activity).navigate(com.bytedance.auto.lite20.personal.R.id.action_to_privacy_search_history_fragment)
        val rows = { screen(activity)?.findViewById<RecyclerView>(com.bytedance.auto.lite20.personal.R.id.rv_search_history) }
        // Exactly two rows, one for each seeded entry.
        assertTrue("history rows", runUntil { rows()?.adapter?.itemCount == 2 })
        activity.view<View>(com.bytedance.auto.lite20.personal.R.id.btn_clear)!!.performClick()
        assertTrue("dialog", runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        // left_btn confirms in this dialog, as the emptied list checked next shows.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.bytedance.auto.lite.base.R.id.left_btn)!!.performClick()
        assertTrue("cleared", runUntil { rows()?.adapter?.itemCount == 0 })
        // The default x keeps a missing key from passing as the empty value the clear must leave.
        assertEquals("", SettingsManager.keyValueStore.getValueWithDefault("search_history", "x"))
        nav(activity).navigateUp()

        // GPS: the deadline row opens the date picker; its OK stores the picked day and the row shows it
        assertTrue(runUntil { label(activity) == "PersonalMainFragment" })
        nav(activity).navigate(com.bytedance.auto.lite20.personal.R.id.action_to_privacy_gps_permission_fragment)
        assertTrue("gps", runUntil { label(activity) == "PersonalPrivacyGpsPermissionFragment" })
        // Read before the picker opens so the stored value afterwards can be compared with it.
        val before = com.bytedance.auto.lite.base.provider.Preference.gpsDeadline
        activity.view<View>(com.bytedance.auto.lite20.personal.R.id.sv_permission_deadline)!!.performClick()
        assertTrue("picker", runUntil { label(activity) == "DatePickerDialogFragment" })
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        // Moves the year one step up from the picker's starting value, so OK should store a later
        // day.
        picker.findViewById<android.widget.NumberPicker>(com.bytedance.auto.lite20.uishell.R.id.timepicker_year)!!.apply { value += 1 }
        picker.findViewById<View>(com.bytedance.auto.lite20.uishell.R.id.timepicker_ok)!!.performClick()
        assertTrue("back", runUntil { label(activity) == "PersonalPrivacyGpsPermissionFragment" })
        val after = com.bytedance.auto.lite.base.provider.Preference.gpsDeadline
        // Both values go into the message, so a failure shows how the deadline changed.
        assertTrue("$before -> $after", after > before)
        val shown = com.bytedance.auto.lite.base.util.TimeUtils.millsToDate(after)
        // texts() flattens the row, so the formatted date may sit in any TextView inside it.
        assertTrue(shown, runUntil { texts(activity.view<View>(com.bytedance.auto.lite20.personal.R.id.sv_permission_deadline)!!).contains(shown) })
        nav(activity).navigateUp()

        // privacy settings: the policy row opens the web flow with the privacy clause
        nav(activity).navigate(com.bytedance.auto.lite20.personal.R.id.action_to_privacy_settings_fragment)
        assertTrue(runUntil { label(activity) == "PersonalPrivacySettingsFragment" })
        activity.view<View>(com.bytedance.auto.lite20.personal.R.id.sv_personal_privacy_protocol)!!.performClick()
        assertTrue("web", runUntil { label(activity) == "WebFragment" })
    }

    @Test
    fun theAuthorViewLoadsTheNextAuthorsAvatar() {
        // A bare FragmentActivity is enough, because the author view is built and bound on its
        // own, outside MainActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val author = ImmerseAuthorView(activity)
        author.bindInfo(AuthorInfo(name = "a", avatarUrl = server.url() + "/a.png"))
        // A ColorDrawable set after the first bind marks the current image. Any other drawable
        // after the second bind shows that binding b replaced it.
        val previous = ColorDrawable(0)
        author.avatarView.setImageDrawable(previous)
        author.bindInfo(AuthorInfo(name = "b", avatarUrl = server.url() + "/b.png"))
        assertNotSame(previous, author.avatarView.drawable)
    }
}
