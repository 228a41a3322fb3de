package com.bytedance.auto.lite20.app

import com.bytedance.auto.lite20.signInBySms
import com.bytedance.auto.lite20.runUntil
import android.app.UiModeManager
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.ui.AccountActivity
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver
import com.bytedance.auto.lite.adaption.platform.DefaultPlatform
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite20.UserPrivacyServiceImpl
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import com.bytedance.auto.lite20.utils.DayNightModeSwitcher
import com.bytedance.mediaservice.IMedia
import com.bytedance.mediaservice.MediaService
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.auto.lite.base.settings.SettingsManager
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * A new process as Android starts it: the manifest's Application20, then the launcher MainActivity. The whole
 * start leaves process-wide state (the short-video SDK, schedulers, singletons) that would follow the next test
 * classes in a shared Robolectric sandbox; an instrumented package of their own gives the test classes that start
 * the real program (this one, the short-video SDK's, the older start) a sandbox (class loader) apart from the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The first run comes first: the lazy short-video SDK start that it checks runs once in a class loader.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BootTest {
    /**
     * Application20 in a new process after installing: no consent is stored, the process-wide privacy service has
     * seen none, the account singleton and the sign-in event of a test before are gone, and the platform's key receiver of a test before is off the process-wide EventBus. The swipe-up guide drags the
     * feed frame by frame, reposting itself at once; a paused test looper lets no time pass between those posts,
     * so the guide counts as already seen here. The day/night switcher has not run in a new process, nor are the
     * activities of a test before alive in it (AppCompat would recreate them when the night mode changes).
     */
    open class FirstRun : Application20() {
        /** The consent that an earlier start stored: none after installing. */
        open val agreed = 0

        override fun onCreate() {
            SettingsManager.keyValueStore.storeValue("user_agree", agreed)
            com.bytedance.auto.lite.account.AccountManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            (GlobalData.accountEvent as androidx.lifecycle.MutableLiveData).value = com.bytedance.auto.lite.base.event.AccountEvent.LOGOUT
            DayNightModeSwitcher::class.java.getDeclaredField("mInitialized").apply { isAccessible = true }.setBoolean(null, false)
            (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
            ServiceManager.registerService(UserPrivacyService::class.java, UserPrivacyServiceImpl())
            if (EventBus.getDefault().isRegistered(DefaultKeyEventReceiver)) DefaultKeyEventReceiver.unregister()
            Preference.updateSwipeUpGuide(false)
            super.onCreate()
        }
    }

    /** Application20 on a later start: the consent given before is in the key-value store. */
    class LaterRun : FirstRun() {
        override val agreed = 1
    }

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


    private fun label(activity: FragmentActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.label

    private fun <T : View> FragmentActivity.view(id: Int): T? = window.decorView.findViewById(id)

    @Test
    @Config(application = FirstRun::class)
    fun firstRunShowsTheAgreementAndAgreeingStartsTheBusinessTasksAndHome() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AUtils.application)
        assertTrue(PlatformLoader.getPlatform() is DefaultPlatform)
        assertNotNull(ServiceManager.getService(ApplogService::class.java))
        val guide = app.getSharedPreferences("MainTabPreferences", 0)

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(runUntil { label(activity) == "AgreementFragment" })
        assertTrue("the short-video SDK waits for the consent", guide.getBoolean("shouldShowSwipeUpGuide2", true))

        val content = activity.view<TextView>(R.id.tv_agreement_content)!!
        activity.view<View>(R.id.sv_agreement_content)!!.scrollTo(0, content.bottom)
        activity.view<View>(R.id.btn_agreement_agree)!!.performClick()
        assertTrue("home after agreeing", runUntil { label(activity) == "HomeFragment" })
        // onAgreed ran the business tasks and the lazy short-video SDK start (AwemeSdkLazyInitTask)
        assertTrue("short-video SDK started", runUntil { !guide.getBoolean("shouldShowSwipeUpGuide2", true) })
        // and the home's item plays, the screen in front (the process lifecycle from the manifest's startup provider)
        assertTrue("home plays", runUntil { playsTheCurrentItem() })
        val at = PlayCore.player.currentPosition
        assertTrue("position advances", runUntil { PlayCore.player.currentPosition > at })
    }

    private fun playsTheCurrentItem() = PlayCore.mediaListMgr.media != null && PlayCore.player.isPlaying &&
        PlayCore.player.playingMedia?.itemId == PlayCore.mediaListMgr.media?.itemId

    /** Presses a car key (down, up) on the screen in front until [done]; repeats within 500 ms are dropped. */
    private fun FragmentActivity.press(keyCode: Int, done: () -> Boolean) = runUntil {
        done() || run {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            false
        }
    }

    private fun home(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<MainActivity> {
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue("home", runUntil { label(home.get()) == "HomeFragment" })
        assertTrue("home plays", runUntil { playsTheCurrentItem() })
        return home
    }

    @Test
    @Config(application = LaterRun::class)
    fun laterRunTheCarsKeysMoveThroughTheHomeFeedInFront() {
        val home = home()
        val activity = home.get()
        assertTrue("in front", AUtils.isAppForeground)
        val index = PlayCore.mediaListMgr.index
        assertTrue("next", activity.press(KeyEvent.KEYCODE_MEDIA_NEXT) { PlayCore.mediaListMgr.index == index + 1 })
        assertTrue(runUntil { playsTheCurrentItem() })
        assertTrue("previous", activity.press(KeyEvent.KEYCODE_MEDIA_PREVIOUS) { PlayCore.mediaListMgr.index == index })
        assertTrue(runUntil { playsTheCurrentItem() })

        // the driver leaves the app: the process goes to the background
        home.pause().stop()
        assertTrue("behind", runUntil { !AUtils.isAppForeground })
    }

    @Test
    @Config(application = LaterRun::class)
    fun laterRunAFinishedItemPlaysTheNextAndGoesToTheSignedInUsersHistory() {
        val activity = home().get()
        // sign in by SMS through the sign-in link
        signInBySms("13800002468")
        try {
            playsToTheEndAndGoesToTheHistory(activity)
        } finally {
            // signed out the app's way, the LOGOUT event let through before the looper is reset (a dropped post
            // keeps the process-wide LiveData from posting again)
            AccountManager.instance().logout()
            runUntil { !GlobalData.isLogin() }
        }
    }

    private fun playsToTheEndAndGoesToTheHistory(activity: FragmentActivity) {
        // a XiGua item of the feed (the history leaves out the short-video app's own), swiped to, plays to its end
        val item = PlayCore.mediaListMgr.playList.indexOfFirst { it.source == "xigua" }
        assertTrue(item >= 0)
        activity.view<ViewPager2>(com.bytedance.auto.lite20.uishell.R.id.vp)!!.currentItem = item
        val id = PlayCore.mediaListMgr.playList[item].itemId
        assertTrue(runUntil { playsTheCurrentItem() && PlayCore.mediaListMgr.index == item })
        assertTrue("the next plays", runUntil(40) { PlayCore.mediaListMgr.index == item + 1 && playsTheCurrentItem() })
        val history = { java.net.URL(server.url() + "/v2/ugc/history-list?type=1").openStream().use { it.readBytes().toString(Charsets.UTF_8) } }
        assertTrue("history", runUntil { history().contains("\"item_id\":\"$id\"") })
    }

    @Test
    @Config(application = LaterRun::class)
    fun laterRunOpensTheLaunchLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/personal"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(runUntil { label(activity) == "PersonalMainFragment" })
        assertFalse(label(activity) == "AgreementFragment")
    }

    /** How light the screen is at the bottom of home's left bar, from 0 to 1, drawn as the screen shows it. */
    private fun FragmentActivity.lightness(): Float {
        val root = window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        return android.graphics.Color.luminance(bitmap.getPixel(5, root.height - 20))
    }

    /**
     * The system's night mode changed on home: the switcher starts a MainActivity, finishes the one on screen and
     * applies the mode, and AppCompat recreates the one on screen (home kept) before it goes; the started one shows
     * home in that mode.
     */
    private fun switchNightMode(screen: ActivityController<MainActivity>, mode: Int, appMode: Int): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        app.getSystemService(UiModeManager::class.java)!!.nightMode = mode
        assertTrue(runUntil { AppCompatDelegate.getDefaultNightMode() == appMode && label(screen.get()) == "HomeFragment" })
        screen.pause().stop().destroy()
        return home(shadowOf(app).nextStartedActivity)
    }

    @Test
    @Config(application = LaterRun::class)
    fun laterRunChangingTheSystemsNightModeSwitchesTheAppsMode() {
        val night = home()
        // the start applied the system's mode: Robolectric's is automatic, which is not day
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(Preference.isDayModeOpened)
        val dark = night.get().lightness()
        assertTrue("a dark screen", dark < 0.1f)

        val day = switchNightMode(night, UiModeManager.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_NO)
        assertTrue(Preference.isDayModeOpened)
        assertTrue("a light screen", day.get().lightness() > 0.5f)

        val again = switchNightMode(day, UiModeManager.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_YES)
        assertFalse(Preference.isDayModeOpened)
        assertEquals(dark, again.get().lightness(), 0f)

        // a recreate (a configuration change) keeps home playing
        again.recreate()
        assertTrue("home again", runUntil { label(again.get()) == "HomeFragment" && playsTheCurrentItem() })
    }

    private fun plays(itemId: String) =
        PlayCore.player.playingMedia?.itemId == itemId && PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING

    /** The view of the page that a pager shows. */
    private fun ViewPager2.shownPage(): View? =
        (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItem)?.itemView

    private fun FragmentActivity.immersePage(): View? = view<ViewPager2>(com.bytedance.auto.lite20.immerse.R.id.vp)?.shownPage()

    /**
     * The immerse pager plays on as the list under its shown page changes: the link's single item with the feed
     * appended behind it (reaching the running app), a work tapped on the author's page, and a later start with the
     * bare link (home's list).
     */
    @Test
    @Config(application = LaterRun::class)
    fun laterRunTheImmersePagerPlaysOnAsItsListChanges() {
        val list = PlayCore.mediaListMgr
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val activity = first.get()
        assertTrue("home", runUntil { label(activity) == "HomeFragment" && list.playList.isNotEmpty() })

        val link = Uri.parse("byted://deeplink/immerse?item_id=3007&source=douyin&append_feed=true")
        first.newIntent(Intent(Intent.ACTION_VIEW, link))
        assertTrue("feed appended", runUntil { label(activity) == "ImmerseNoTabFragment" && list.playList.size > 1 })
        assertEquals("3007", list.playList[0].itemId)
        assertTrue(runUntil { plays("3007") && activity.immersePage() != null })

        // the author's page (the avatar on the shown page), its short-video tab, and a work tapped there
        activity.immersePage()!!.findViewById<View>(com.bytedance.auto.lite20.immerse.R.id.immerse_author_avatar)!!.performClick()
        assertTrue("author", runUntil { label(activity) == "AuthorFragment" })
        activity.view<com.google.android.material.tabs.TabLayout>(com.bytedance.auto.lite.author.R.id.author_tab)!!.getTabAt(1)!!.select()
        val works = {
            activity.view<ViewPager2>(com.bytedance.auto.lite.author.R.id.author_viewpager)?.shownPage()
                ?.findViewById<RecyclerView>(com.bytedance.auto.lite.author.R.id.author_recycler)
        }
        assertTrue("works", runUntil { (works()?.adapter?.itemCount ?: 0) > 1 })
        val tapped = (works()!!.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[1] as FeedItemModel
        works()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue("tapped work", runUntil { label(activity) == "ImmerseNoTabFragment" && plays(tapped.itemId) })

        // closed, and started again in the same process with the bare link
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/immerse"))).setup().get()
        assertTrue("again", runUntil { label(again) == "ImmerseNoTabFragment" && list.playList.size > 1 &&
            PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING })
    }

    /**
     * A new user, after the agreement, signs in by SMS from home's left bar (我的, 登录) and goes back home. Another
     * app's immerse link, then its personal link, come to the running app: the personal page opens over that immerse.
     * A row of the history plays in immerse as a list of its own, the personal page and the immerse under it going.
     */
    @Test
    @Config(application = FirstRun::class)
    fun firstRunThenAHistoryRowReachedByThePersonalLinkOverALinkedImmersePlays() {
        val start = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val activity = start.get()
        assertTrue(runUntil { label(activity) == "AgreementFragment" })
        activity.view<View>(R.id.sv_agreement_content)!!.scrollTo(0, activity.view<TextView>(R.id.tv_agreement_content)!!.bottom)
        activity.view<View>(R.id.btn_agreement_agree)!!.performClick()
        assertTrue("home", runUntil { label(activity) == "HomeFragment" && playsTheCurrentItem() })
        activity.view<View>(R.id.btn_home_bar_personal)!!.performClick()
        val signIn = { activity.view<View>(com.bytedance.auto.lite20.personal.R.id.bt_action) }
        assertTrue("personal", runUntil { label(activity) == "PersonalMainFragment" && signIn() != null })
        signIn()!!.performClick()
        val login = Robolectric.buildActivity(AccountActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        login.requireViewById<CheckBox>(com.bytedance.auto.lite.account.R.id.agree_checkbox).performClick()
        signInBySms("13800003579", login)
        try {
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue("back home", runUntil { label(activity) == "HomeFragment" })
            start.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/immerse?source=xigua&item_id=3001&media_type=video")))
            assertTrue("immerse", runUntil { label(activity) == "ImmerseNoTabFragment" && plays("3001") })

            start.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/personal")))
            val tabs = { activity.view<RecyclerView>(com.bytedance.auto.lite20.personal.R.id.rv_tabs_container) }
            assertTrue("personal", runUntil { label(activity) == "PersonalMainFragment" && tabs()?.childCount == 5 })
            // over the immerse (a first run's graph starts at the agreement, which the link's pop does not find)
            Navigation.findNavController(activity, R.id.nav_host_fragment).getBackStackEntry(R.id.navigation_immerse_flow)
            tabs()!!.getChildAt(3).performClick()
            val rows = { activity.view<RecyclerView>(com.bytedance.auto.lite20.personal.R.id.content_recyclerView) }
            assertTrue("history", runUntil { rows()?.findViewHolderForAdapterPosition(0)?.itemView?.contentDescription != null })
            val row = rows()!!.findViewHolderForAdapterPosition(0)!!.itemView
            row.performClick()
            val list = PlayCore.mediaListMgr
            assertTrue("the row plays", runUntil {
                label(activity) == "ImmerseNoTabFragment" && list.playList.map { it.title } == listOf(row.contentDescription) &&
                    PlayCore.player.playingMedia?.title == row.contentDescription && PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING
            })
        } finally {
            AccountManager.instance().logout()
            runUntil { !GlobalData.isLogin() }
        }
    }

    /** Another app's media client starts the app on an item of the list it had played: immerse opens on it. */
    @Test
    @Config(application = LaterRun::class)
    fun laterRunAMediaClientsStartOnAKnownItemOpensImmerseOnIt() {
        val bind = Intent().putExtra("package_name", "com.example.launcher")
        val media = IMedia.Stub.asInterface(Robolectric.buildService(MediaService::class.java, bind).create().get().onBind(bind))
        media.playList("byted://deeplink/play?source=douyin&item_id=3003,3007&play_index=1")
        assertTrue(runUntil { plays("3007") })

        val start = Intent().putExtra("media_id", "3007").putExtra("media_source", "douyin")
        Robolectric.buildService(MediaService::class.java, start).create().startCommand(0, 1)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Android refuses a start from the application context that asks for no new task
        assertTrue("started", opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        assertTrue(runUntil { label(activity) == "ImmerseNoTabFragment" && plays("3007") })
    }
}
