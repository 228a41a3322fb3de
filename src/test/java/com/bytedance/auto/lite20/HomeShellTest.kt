package com.bytedance.auto.lite20

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The home screen, its shell and the play engine, run as MainActivity joins them, against the
 * local replacement server. The program starts as Android starts it (BootTest.FirstRun); the lite20 screens' test
 * classes share a sandbox of their own (instrumentedPackages), apart from BootTest's, whose screens stay open there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.FirstRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.applog"])
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class HomeShellTest {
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

    @org.junit.Before
    fun log() {
    }

    /**
     * The swipe-up guide drags the feed frame by frame, reposting itself at once; a paused test
     * looper lets no time pass between those posts, so the guide counts as already seen here.
     */
    @org.junit.Before
    fun freshStart() {
        com.bytedance.auto.lite.base.provider.Preference.updateSwipeUpGuide(false)
        // what a new process starts from: the video feed preference, signed out, no list playing
        com.bytedance.auto.lite20.uishell.business.FeedTrend.save(com.bytedance.auto.lite20.uishell.business.FeedTrend.KEY_TREND_VIDEO)
        com.bytedance.auto.lite.base.event.GlobalData.notifyAccountEvent(com.bytedance.auto.lite.base.event.AccountEvent.LOGOUT)
        com.bytedance.auto.lite.account.AccountManager.instance().userInfo?.isLogin = false
        PlayCore.player.release()
        com.bytedance.auto.lite20.uishell.play.repository.RepoPool.unregister("key_home")
    }


    private fun nav(activity: FragmentActivity): NavController =
        Navigation.findNavController(activity, R.id.nav_host_fragment)

    private fun label(activity: FragmentActivity) = nav(activity).currentDestination?.label

    private fun <T : View> FragmentActivity.view(id: Int): T? = window.decorView.findViewById(id)

    /** MainActivity with the consent already given, showing home with its cards and feed. */
    private fun home(): FragmentActivity {
        SettingsManager.keyValueStore.storeValue("user_agree", 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue("home", runUntil { label(activity) == "HomeFragment" })
        assertTrue("cards", runUntil { (activity.view<RecyclerView>(R.id.rv_home_recommend2)?.adapter?.itemCount ?: 0) > 1 })
        return activity
    }

    private fun RecyclerView.holderOf(position: Int): RecyclerView.ViewHolder? {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(position)
    }

    @Test
    fun agreeingOpensHomeWithCardsAndFeedFromTheServer() {
        // first run: no consent stored yet (FirstRun, as after installing)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(runUntil { label(activity) == "AgreementFragment" })
        val text = activity.view<TextView>(R.id.tv_agreement_content)!!

        // the agreement link opens the policy page in the web flow; back returns to the agreement
        val spanned = text.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).first().onClick(text)
        assertTrue("web flow", runUntil { label(activity) == "WebFragment" })
        activity.view<View>(com.bytedance.auto.lite20.uishell.R.id.btn_back)!!.performClick()
        assertTrue(runUntil { label(activity) == "AgreementFragment" })

        // consent is taken only once the text has been read to its end
        val content = activity.view<TextView>(R.id.tv_agreement_content)!!
        activity.view<View>(R.id.sv_agreement_content)!!.scrollTo(0, content.bottom)
        activity.view<View>(R.id.btn_agreement_agree)!!.performClick()
        assertTrue("home after agreeing", runUntil { label(activity) == "HomeFragment" })

        // the recommend cards (/v2/nav/list) and the feed pager (/v2/feed) come from the server
        val cards = activity.view<RecyclerView>(R.id.rv_home_recommend2)!!
        assertTrue("recommend cards", runUntil { (cards.adapter?.itemCount ?: 0) > 1 })
        val titles = (0 until cards.adapter!!.itemCount).map { (cards.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it] as SuggestCard }.map { it.title }
        assertTrue(titles.toString(), "为你推荐" in titles)
        val feed = { activity.view<ViewPager2>(com.bytedance.auto.lite20.uishell.R.id.vp) }
        assertTrue("feed pages", runUntil { (feed()?.adapter?.itemCount ?: 0) > 0 })
        // and the feed starts playing on its own
        assertTrue("feed plays", runUntil { PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING })
        assertEquals(PlayCore.mediaListMgr.playList.first().itemId, PlayCore.player.playingMedia?.itemId)
    }

    @Test
    fun aCategoryCardPlaysThroughTheEngineAndItsAlbumOpens() {
        val activity = home()
        // bar: category grid (/v2/nav/list?category=video_audio)
        activity.view<View>(R.id.btn_home_bar_category)!!.performClick()
        val grid = { activity.view<RecyclerView>(R.id.rv_home_category) }
        assertTrue("category grid", runUntil { (grid()?.adapter?.itemCount ?: 0) > 2 })
        val categories = (grid()!!.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.map { it as SuggestCard }
        val music = categories.indexOfFirst { it.title == "音乐" }
        grid()!!.holderOf(music)!!.itemView.findViewById<View>(R.id.iv_card_bg)!!.performClick()

        // the card opens its sub-category list (/v2/nav/list?category=music): albums
        val list = { activity.view<RecyclerView>(R.id.rv_home_category_sub) }
        assertTrue("sub-category", runUntil { (list()?.adapter?.itemCount ?: 0) > 1 })
        val albums = (list()!!.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.map { it as SuggestCard }
        val album = albums.first { it.navType.startsWith("album") }
        // each card shows its title (topic_text)
        val title = list()!!.holderOf(albums.indexOf(album))!!.itemView.requireViewById<TextView>(R.id.tv_card_title)
        assertEquals(album.title, title.text.toString())
        val before = PlayCore.player.playingMedia?.itemId

        // its play button plays the album at home through the engine (/v2/playlist, /v1/audio/url);
        // taps within a second of the last accepted one are dropped
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        list()!!.holderOf(albums.indexOf(album))!!.itemView.findViewById<View>(R.id.iv_card_play)!!.performClick()
        val collection = Uri.parse(album.schema).getQueryParameter("collection_id")
        assertTrue("album plays", runUntil {
            PlayCore.mediaListMgr.repo.repoId == album.plid &&
                PlayCore.player.playingMedia?.collectionId == collection &&
                PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING
        })
        assertNotEquals(before, PlayCore.player.playingMedia!!.itemId)

        // home again: the now-playing album tag opens the album dialog
        activity.view<View>(R.id.iv_home_bar_home_bg)!!.performClick()
        assertTrue(runUntil { activity.view<View>(R.id.home_album_view)?.isShown == true })
        activity.view<View>(R.id.home_album_view)!!.performClick()
        assertTrue("album dialog", runUntil { label(activity) == "AlbumDialogFragment" })
    }

    @Test
    fun theFeedCardsPreferenceDialogSwitchesTheFeedToAudio() {
        val activity = home()
        val cards = activity.view<RecyclerView>(R.id.rv_home_recommend2)!!
        val list = (cards.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.map { it as SuggestCard }
        val feedCard = cards.holderOf(list.indexOfFirst { it.navType == "feed" })!!
        assertTrue(runUntil { PlayCore.mediaListMgr.repo.repoId == "feed/douyin,xigua" })

        feedCard.itemView.findViewById<View>(R.id.iv_card_recommend_config)!!.performClick()
        assertTrue("preference dialog", runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.v_home_reco_pref_item_audio)!!.performClick()
        dialog.findViewById<View>(com.bytedance.auto.lite.base.R.id.btn_dialog_positive)!!.performClick()

        // the feed is requested again with the audio trend and plays audio
        assertTrue("audio feed", runUntil {
            PlayCore.mediaListMgr.repo.repoId == "feed/audio" &&
                PlayCore.player.playingMedia?.mediaType == "audio"
        })
    }

    @Test
    fun thePlayListDialogShowsTheQueueAndPlaysThePickedItem() {
        val activity = home()
        assertTrue(runUntil { PlayCore.mediaListMgr.playList.size > 2 })
        nav(activity).navigate(com.bytedance.auto.lite20.navigation.MainNavGraphDirections.actionGlobalPlayListFlow(playListType = 1))
        assertTrue("play list dialog", runUntil { label(activity) == "PlayListDialogFragment" })
        val rows = { (org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(com.bytedance.auto.lite20.uishell.R.id.rv_play_list))?.adapter?.itemCount ?: 0 }
        assertTrue("queue shown", runUntil { rows() == PlayCore.mediaListMgr.playList.size })

        val third = PlayCore.mediaListMgr.playList[2].itemId
        val rv = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<RecyclerView>(com.bytedance.auto.lite20.uishell.R.id.rv_play_list)!!
        rv.holderOf(2)!!.itemView.performClick()
        assertTrue("picked item plays", runUntil { PlayCore.player.playingMedia?.itemId == third })
        assertTrue(runUntil { label(activity) == "HomeFragment" })
    }

    @Test
    fun aCardAuthorisationLaunchShowsTheAgreementEvenAfterConsent() {
        SettingsManager.keyValueStore.storeValue("user_agree", 1)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/main?is_card_auth=1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(runUntil { label(activity) == "AgreementFragment" })
    }

    private fun get(path: String): String =
        java.net.URL(server.url() + path).openStream().use { it.readBytes().toString(Charsets.UTF_8) }

    @Test
    @Config(application = BootTest.LaterRun::class) // signs in: after consent, as the login screen is reached
    fun thePlayingAlbumReachesTheMediaServiceTheHistoryAndTheVoiceBooking() {
        val activity = home()
        val widget = com.bytedance.auto.lite20.uishell.play.express.MediaWidgetPlayer.widget
        signInBySms("13800001357")
        val player = androidx.lifecycle.ViewModelProvider(activity)[com.bytedance.auto.lite20.uishell.play.player.PlayViewModel::class.java]
        val album = mapOf("from_category" to "built_in", "category" to "collection", "collection_id" to "2001", "source" to "ximalaya")
        player.applyRepo("key_home", com.bytedance.auto.lite20.uishell.play.PlayParamOperation.RESET) {
            com.bytedance.auto.lite20.uishell.business.PlayListRepo(album, id = "album_2001")
        }
        // The status may still say PLAYING for the list played before while the album's item prepares: wait
        // until the engine plays it, or the pause below comes before its start and is lost.
        assertTrue("album plays", runUntil {
            PlayCore.player.playingMedia?.collectionId == "2001" && PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING &&
                PlayCore.player.isPlaying
        })
        val item = PlayCore.player.playingMedia!!

        // the media service sees the playing audio and can pause it
        assertEquals(item.itemId, widget.getMediaInfo()?.itemId)
        assertTrue(widget.isPlaying())
        widget.pause()
        assertTrue(runUntil { PlayCore.player.playbackStatus.value == PlaybackStatus.PAUSED })

        // pausing uploads the play history of the signed-in user (/v2/ugc/history)
        assertTrue("history", runUntil { get("/v2/ugc/history-list?type=2").contains(item.itemId) })

        // the voice order BOOK subscribes the playing album
        com.bytedance.auto.lite.voiceorders.VoiceTriggerManager.performOperation("BOOK")
        assertTrue("booked", runUntil {
            get("/v2/custom/collection?source=ximalaya&collection_id=2001").contains("\"is_subscribed\":true")
        })
    }

    @Test
    fun theSwipeUpGuideDragsTheFeedOnceAfterFiveSecondsOfPlay() {
        com.bytedance.auto.lite.base.provider.Preference.updateSwipeUpGuide(true)
        val activity = home()
        val pager = activity.view<ViewPager2>(com.bytedance.auto.lite20.uishell.R.id.vp)!!
        // PLAYING may be left from the list played before, and the feed's first item then cancels
        // the guide's timer: wait until this feed's own item plays
        assertTrue(runUntil {
            PlayCore.mediaListMgr.media != null &&
                PlayCore.player.playingMedia?.itemId == PlayCore.mediaListMgr.media?.itemId &&
                PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING
        })

        // the guide waits five seconds of play (an Rx timer on real time), then drags the pager
        // frame by frame (16 ms)
        Thread.sleep(5500)
        val looper = shadowOf(Looper.getMainLooper())
        fun frame() {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16))
            looper.runOneTask()
        }
        var frames = 0
        while (!pager.isFakeDragging && frames++ < 2000) frame()
        assertTrue("guide drags", pager.isFakeDragging)
        val guide = activity.view<View>(com.bytedance.auto.lite20.uishell.R.id.stub_iv_swipe_up)
        // it lets go after the drag and the hold (1.3 s), and is not shown again
        frames = 0
        while (pager.isFakeDragging && frames++ < 2000) frame()
        assertTrue(!pager.isFakeDragging)
        assertTrue(!com.bytedance.auto.lite.base.provider.Preference.shouldShowSwipeUpGuide())
    }
    @Test
    fun notInterestedFromTheMoreMenuDropsTheItemFromTheFeed() {
        val activity = home()
        // the status still says PLAYING from the list played before, so wait for this feed's item
        assertTrue("feed plays", runUntil {
            PlayCore.mediaListMgr.media != null &&
                PlayCore.player.playingMedia?.itemId == PlayCore.mediaListMgr.media?.itemId &&
                PlayCore.player.playbackStatus.value == PlaybackStatus.PLAYING &&
                activity.view<View>(R.id.iv_home_info_more)?.isShown == true
        })
        val disliked = PlayCore.mediaListMgr.media!!.itemId
        activity.view<View>(R.id.iv_home_info_more)!!.performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.second)!!.performClick()

        // /v2/feedback/dislike succeeds and the item leaves the feed
        assertTrue("dropped", runUntil { PlayCore.mediaListMgr.playList.none { it.itemId == disliked } })
    }
}

