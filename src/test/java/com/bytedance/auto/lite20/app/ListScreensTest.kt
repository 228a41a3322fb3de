package com.bytedance.auto.lite20.app

import com.bytedance.auto.lite20.runUntil
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import com.bytedance.sdk.account.api.call.MobileApiResponse
import com.bytedance.sdk.account.mobile.query.QuickLoginQueryObj
import com.bytedance.sdk.account.mobile.query.SendCodeQueryObj
import com.bytedance.sdk.account.mobile.thread.call.QuickLoginCallback
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import java.util.concurrent.TimeUnit
import com.bytedance.auto.lite20.immerse.R as ImmerseR
import com.bytedance.auto.lite20.personal.R as PersonalR
import com.bytedance.auto.lite20.search.R as SearchR

/**
 * The search, hot-topic, player-setting and personal screens as a user reaches them from the program's start
 * (Application20, then MainActivity with a launch link): their lists show rows and their controls can be tapped.
 * A sandbox of its own (its own instrumentedPackages): the consent this later start keeps would otherwise meet
 * BootTest's first start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, qualifiers = "w1280dp-h720dp-land",
    instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.search"])
class ListScreensTest {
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


    private fun launch(link: String): FragmentActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    private fun label(activity: FragmentActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.label

    private fun <T : View> FragmentActivity.view(id: Int): T? = window.decorView.findViewById(id)

    /** The rows a list draws on the screen, each with some size inside the list. */
    private fun shownRows(list: RecyclerView?): List<View> = if (list == null || !list.isShown) emptyList() else
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.height > 0 && it.bottom <= list.height && it.getGlobalVisibleRect(Rect()) }

    /** The list with [id] that is wholly on the screen now (a pager keeps pages beside the shown one). */
    private fun shownList(activity: FragmentActivity, id: Int): RecyclerView? {
        fun find(v: View): RecyclerView? = when {
            v.id == id && v is RecyclerView && v.isShown && Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width } -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /**
     * Taps [target] until [done]: the search rows drop taps within 800 ms (wall clock) of their binding and
     * while their list is being updated, so a tap that does not take is tried again as a user would.
     */
    private fun tapUntil(target: () -> View, done: () -> Boolean): Boolean {
        repeat(5) {
            Thread.sleep(850)
            target().performClick()
            if (runUntil(3, done)) return true
        }
        return false
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchShowsSuggestionsAndHistoryAndEveryResultTabOpensItsResults() {
        SettingsManager.keyValueStore.storeValue("search_history", "[\"续航\",\"露营\"]")
        val activity = launch("byted://deeplink/search")
        assertTrue("search home", runUntil { label(activity) == "SearchHomeFragment" })
        val suggest = { activity.view<RecyclerView>(SearchR.id.suggest_recycler_view) }
        assertTrue("suggestions as rows", runUntil { shownRows(suggest()).isNotEmpty() })
        val history = { activity.view<RecyclerView>(SearchR.id.history_recycler_view) }
        assertTrue("history words", runUntil { shownRows(history()).flatMap(::texts) == listOf("续航", "露营") })

        // a history word searches again
        assertTrue("results", tapUntil({ shownRows(history())[1].findViewById(SearchR.id.item_text)!! }) {
            label(activity) == "ResultMainFragment"
        })
        assertEquals("露营", activity.view<EditText>(SearchR.id.input_edit_text)!!.text.toString())
        activity.view<View>(SearchR.id.back_btn)!!.performClick()
        assertTrue(runUntil { label(activity) == "SearchHomeFragment" && shownRows(history()).isNotEmpty() })

        // clearing, confirmed in its dialog, empties the history
        activity.view<View>(SearchR.id.history_delete_btn)!!.performClick()
        assertTrue("dialog", runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(com.bytedance.auto.lite.base.R.id.left_btn)!!.performClick()
        assertTrue("cleared", runUntil { history()!!.adapter!!.itemCount == 0 && shownRows(history()).isEmpty() })

        // every result tab shows its rows ("车" is in videos, audio, albums and user names)
        val input = activity.view<EditText>(SearchR.id.input_edit_text)!!
        input.setText("车")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("results", runUntil { label(activity) == "ResultMainFragment" })
        val mainTabs = { activity.view<RecyclerView>(SearchR.id.main_tab_recyclerview) }
        assertTrue("main tabs", runUntil { shownRows(mainTabs()).size == 3 })
        val results = { shownList(activity, SearchR.id.result_recycler_view) }
        val second = { activity.view<TabLayout>(SearchR.id.second_tabLayout)!! }
        val mainTab = { main: Int, secondTab: String ->
            tapUntil({ shownRows(mainTabs())[main].findViewById(SearchR.id.item_text)!! }) { second().getTabAt(1)?.text == secondTab }
        }
        // video: douyin, xigua; audio: voice, album (no douyin music in the content); users: douyin, toutiao
        for ((main, secondTab) in listOf(0 to "西瓜视频", 1 to "专辑", 2 to "头条")) {
            assertTrue("main tab $main", mainTab(main, secondTab))
            for (tab in 0..1) {
                second().getTabAt(tab)!!.select()
                assertTrue("rows of tab $main/$tab", runUntil { shownRows(results()).isNotEmpty() })
            }
        }

        // a user's row opens the author page (users / toutiao, the tab shown last)
        assertTrue("author page", tapUntil({ shownRows(results())[0] }) { label(activity) == "AuthorFragment" })
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigateUp()

        // a video's row opens the player with it (videos / xigua)
        assertTrue(runUntil { label(activity) == "ResultMainFragment" && shownRows(mainTabs()).size == 3 })
        assertTrue(mainTab(0, "西瓜视频"))
        second().getTabAt(1)!!.select()
        assertTrue(runUntil { shownRows(results()).isNotEmpty() })
        val title = shownRows(results())[0].findViewById<TextView>(SearchR.id.item_title)!!.text.toString()
        assertTrue("player", tapUntil({ shownRows(results())[0] }) {
            label(activity) == "ImmerseNoTabFragment" && PlayCore.player.playingMedia?.title == title
        })
    }

    @Test
    fun everyHotTopicAndEveryPlaybackSpeedCanBePicked() {
        val activity = launch("byted://deeplink/hot_immerse")
        assertTrue("hot list", runUntil { label(activity) == "HotImmerseFragment" })
        val topics = { activity.view<RecyclerView>(ImmerseR.id.rv_hot) }
        assertTrue("topics", runUntil { shownRows(topics()).size == 3 })
        for (i in shownRows(topics()).indices.reversed()) {
            // taps within a second of the last accepted one are dropped
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
            val topic = texts(shownRows(topics())[i]).first { it.length > 2 && !it.endsWith("万") }
            shownRows(topics())[i].performClick()
            assertTrue("topic $i plays", runUntil { activity.view<TextView>(ImmerseR.id.tv_topic)?.text?.contains(topic) == true })
        }

        // the player's setting dialog: each of the six speeds is picked, and the dialog closes
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(Uri.parse("byted://link/immerse?from_category=built_in&category=car&media_type=video"))
        // the dialog closes when another item starts, so it is opened once the list's first item plays
        assertTrue("player", runUntil {
            label(activity) == "ImmerseNoTabFragment" && PlayCore.mediaListMgr.repo.repoId.contains("category=car") &&
                PlayCore.player.playingMedia?.itemId == PlayCore.mediaListMgr.playList.firstOrNull()?.itemId &&
                PlayCore.player.playbackStatus.value == com.bytedance.auto.lite20.uishell.play.PlaybackStatus.PLAYING
        })
        val speeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
        for (i in speeds.indices.reversed()) {
            assertTrue(runUntil { activity.view<View>(ImmerseR.id.immerse_iv_feed_config)?.isShown == true })
            // the button drops taps within 600 ms of the last one
            shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS)
            activity.view<View>(ImmerseR.id.immerse_iv_feed_config)!!.performClick()
            val cells = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(ImmerseR.id.immerse_speed_rv) }
            assertTrue("speed cells $i (${label(activity)})", runUntil { label(activity) == "SettingDialogFragment" && shownRows(cells()).size == 6 })
            shownRows(cells())[i].performClick()
            assertTrue("speed $i", runUntil { label(activity) == "ImmerseNoTabFragment" && PlayCore.player.currentPlaySpeed.value == speeds[i] })
        }
    }

    /** The code the passport "sent" to the phone (it writes its text messages to the log). */
    private fun smsCode(mobile: String): String? = ShadowLog.getLogsForTag("BDAccount").map { it.msg }
        .lastOrNull { it.startsWith("SMS to $mobile") }?.substringAfter("your verification code is ")?.trim()

    /** Signs in through the passport by SMS, as the sign-in screen does, before the personal screens open. */
    private fun signIn(mobile: String) {
        val account = AccountManager.instance()
        assertTrue("account start", runUntil { account.initDone() })
        account.sendCode(mobile, 24, object : SendCodeCallback() {
            override fun onSuccess(response: MobileApiResponse<SendCodeQueryObj>?) {}
            override fun onError(response: MobileApiResponse<SendCodeQueryObj>?, error: Int) {}
        })
        assertTrue("code", runUntil { smsCode(mobile) != null })
        var user: String? = null
        account.loginByMobile(mobile, smsCode(mobile)!!, object : QuickLoginCallback() {
            override fun onSuccess(response: MobileApiResponse<QuickLoginQueryObj>?) {
                user = response?.mobileObj?.mUserInfo?.rawData?.toString()
            }
            override fun onError(response: MobileApiResponse<QuickLoginQueryObj>?, error: Int) {}
        })
        assertTrue("signed in", runUntil { user != null })
        account.setUserInfo(Gson().fromJson(user, UserInfo::class.java))
        account.setLoginSuccess()
    }

    @Test
    fun everyPersonalTabIsReachedAndTheInfoDownloadIsAppliedForWithAnSmsCode() {
        signIn("13800001111")
        val activity = launch("byted://deeplink/personal")
        assertTrue("personal", runUntil { label(activity) == "PersonalMainFragment" })
        val tabs = { activity.view<RecyclerView>(PersonalR.id.rv_tabs_container) }
        assertTrue("all tabs in view", runUntil { shownRows(tabs()).size == 5 })
        val content = { Navigation.findNavController(activity.view<View>(PersonalR.id.fcv_func_content_container)!!).currentDestination?.label }
        val pages = listOf("AccountSettingsFragment", "HomePageFragment", "SubscribeFragment", "PersonalHistoryFragment", "SettingsFragment")
        for (i in pages.indices.reversed()) {
            shownRows(tabs())[i].performClick()
            assertTrue(pages[i], runUntil { content() == pages[i] })
        }

        // privacy -> info download -> apply: an invalid address is refused, a valid one goes on to the SMS dialog
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(PersonalR.id.action_to_privacy_info_download_fragment)
        assertTrue(runUntil { label(activity) == "PersonalPrivacyInfoDownloadFragment" })
        activity.view<View>(PersonalR.id.btn_info_download)!!.performClick()
        assertTrue("apply screen", runUntil { label(activity) == "PersonalPrivacyDownloadApplyFragment" })
        val email = activity.view<EditText>(PersonalR.id.et_email)!!
        val submit = activity.view<View>(PersonalR.id.btn_info_download)!!
        email.setText("driver@example")
        assertTrue(runUntil { !submit.isEnabled })
        email.setText("driver@example.com")
        assertTrue(runUntil { submit.isEnabled })
        submit.performClick()
        assertTrue("confirm", runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(com.bytedance.auto.lite.base.R.id.left_btn)!!.performClick()
        assertTrue("sms dialog", runUntil { label(activity) == "PersonalPrivacySmsDialogFragment" })

        // the code the passport "sent" (written to its log) is taken, and the dialog and the apply screen close
        val sms = ShadowDialog.getLatestDialog()
        val before = smsCode("13800001111")
        sms.findViewById<View>(PersonalR.id.send_sms_btn)!!.performClick()
        assertTrue("code sent", runUntil { smsCode("13800001111") != before })
        sms.findViewById<EditText>(PersonalR.id.sms_code_edit_text)!!.setText(smsCode("13800001111"))
        sms.findViewById<View>(PersonalR.id.left_btn)!!.performClick()
        assertTrue("dialog closed", runUntil { !sms.isShowing && label(activity) == "PersonalPrivacyInfoDownloadFragment" })
        assertTrue("applied", runUntil {
            java.net.URL(server.url() + "/privacy/info/download/history").readText().contains("driver@example.com")
        })
        assertFalse(sms.isShowing)
    }
}
