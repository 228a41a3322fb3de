/*
 * Robolectric tests of the shell module's rules: feed paging in the repository, launch-link
 * rewriting, the date picker handing its result back through navigation, consent-gated forwarding
 * of short-video links, and each module's data-binding id mapping. Before any test, the companion
 * starts one stub server for the whole class and publishes its URL in the byteauto.server system
 * property, clearing it afterwards. The page helper turns the repository's callback into a
 * blocking call by idling the main looper until the callback fires. The consent test changes
 * process-wide state (the privacy service), so later tests in the same sandbox see consent given.
 */
package com.bytedance.auto.lite20

import com.bytedance.auto.lite20.app.BootTest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.business.FeedRepo
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.auto.lite20.uishell.play.repository.DefaultRepo
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.ILoadResult
import com.bytedance.auto.lite20.uishell.ui.widget.timepicker.DatePicker
import com.bytedance.auto.lite20.uishell.ui.widget.timepicker.DatePickerDialogFragment
import com.bytedance.auto.lite20.uishell.util.getInternLink
import io.reactivex.Observable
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
import stubserver.StubServer
import java.io.IOException

/** The rules the home and shell jobs rest on: paging, launch links, dialog results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.FirstRun::class, qualifiers = "w1280dp-h720dp-land", instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.applog"])
class ShellRulesTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            // Set before any repository or activity is built, so code that reads byteauto.server
            // reaches this stub server.
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // Cleared before the server stops, so nothing later in the process finds the address
            // of a stopped server.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }


    /** Loads one page and waits for its answer: (items of that page, code). */
    private fun DefaultRepo.page(next: Boolean): Pair<List<FeedItemModel>, Int> {
        // Stays null until onLoadFinish runs; the pair holds only the list of this page, not the
        // total list.
        var result: Pair<List<FeedItemModel>, Int>? = null
        loadData(next, object : ILoadResult {
            override fun onLoadFinish(list: List<FeedItemModel>, code: Int, hasMore: Boolean) {
                result = list to code
            }
        })
        // runUntil idles the main looper, so an answer posted to the main thread is delivered;
        // after its default 20 seconds the test fails here instead of hanging.
        assertTrue(runUntil { result != null })
        return result!!
    }

    @Test
    fun theFeedPagesOnFromTheLastCursorAndStartsOverOnRefresh() {
        // The count parameter asks for pages of three, which the size check below depends on.
        val repo = FeedRepo(mapOf("count" to 3))
        val (first, code) = repo.page(next = false)
        assertEquals(0, code)
        assertEquals(3, first.size)
        assertTrue(repo.hasMore())

        val (second, _) = repo.page(next = true)
        assertTrue(second.isNotEmpty())
        // Proves the cursor moved on: no item id of the second page repeats one from the first.
        assertTrue("next page is new items", second.none { s -> first.any { it.itemId == s.itemId } })
        // fetchTotalList accumulates the pages in the order they were loaded.
        assertEquals(first + second, repo.fetchTotalList())

        // A load with next = false starts over: the total list is replaced, leaving the same ids
        // as the first page.
        repo.page(next = false)
        assertEquals(first.map { it.itemId }, repo.fetchTotalList().map { it.itemId })
    }

    @Test
    fun aFailedFirstPageShowsTheErrorAndKeepsNothing() {
        // load fails at once, as an offline network would; DefaultRepo must turn that into an
        // empty list, CODE_REQUEST_ERROR and an ERROR status.
        val repo = object : DefaultRepo() {
            override fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> =
                Observable.error(IOException("offline"))
        }
        var status: DisplayStatus? = null
        // Observed before loading so the status posted during the load is caught; observeForever
        // needs no lifecycle owner.
        repo.displayStatusLiveData.observeForever { status = it.data }
        val (items, code) = repo.page(next = false)
        assertTrue(items.isEmpty())
        assertEquals(ILoadResult.CODE_REQUEST_ERROR, code)
        assertTrue(status is DisplayStatus.ERROR)
    }

    @Test
    fun launchLinksOpenTheirScreenAndAnythingElseOpensHome() {
        assertEquals("byted://link/immerse?item_id=7&source=xigua",
            getInternLink("byted://deeplink/immerse?item_id=7&source=xigua"))
        assertEquals("byted://link/poi/detail?poi_id=3", getInternLink("byted://deeplink/poi/detail?poi_id=3"))
        assertEquals("byted://link/main", getInternLink("byted://deeplink/aweme?page=main"))
    }

    /**
     * An empty start destination that opens the picker and receives its result.
     */
    class OpenerFragment : Fragment()

    @Test
    fun thePickedDeadlineIsSavedAndHandedToTheScreenThatOpenedThePicker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val host = NavHostFragment()
        /**
         * commitNow attaches the host synchronously, so navController is usable on the next line.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val provider = nav.navigatorProvider
        /**
         * Graph 100 built in code: destination 1 is the opener fragment, destination 2 the picker
         * shown as a dialog.
         */
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply { id = 100 }
        graph.addDestination(provider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = 1; setClassName(OpenerFragment::class.java.name)
        })
        graph.addDestination(provider.getNavigator(DialogFragmentNavigator::class.java).createDestination().apply {
            id = 2; setClassName(DatePickerDialogFragment::class.java.name)
        })
        graph.setStartDestination(1)
        nav.graph = graph
        /**
         * Reset to 0 so the later check that the deadline lies after now proves the picker saved
         * it.
         */
        Preference.updateGpsDeadline(0L)

        nav.navigate(2)
        /**
         * The dialog appears only after the looper runs, so the test waits for it before pressing
         * ok.
         */
        assertTrue(runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.timepicker_ok)!!.performClick()

        assertTrue(runUntil { nav.currentDestination?.id == 1 })
        /**
         * The picker's result arrives in the opener's back stack entry under date_selected; the
         * contains check on an unset key shows only written keys are present.
         */
        assertEquals(true, nav.getBackStackEntry(1).savedStateHandle.get<Boolean>("date_selected"))
        assertTrue("deadline after today", Preference.gpsDeadline > System.currentTimeMillis())
        assertFalse(nav.getBackStackEntry(1).savedStateHandle.contains("missing"))
    }

    @Test
    fun anAwemeLinkIsForwardedToTheShortVideoScreenOnlyAfterConsent() {
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("byted://deeplink/aweme?page=profile&item_id=42"))
        // no consent yet (BootTest.FirstRun)
        val refused = Robolectric.buildActivity(com.bytedance.auto.lite20.uishell.ui.AwemeLaunchActivity::class.java, link).setup().get()
        // Without consent the launch activity finishes at once.
        assertTrue(refused.isFinishing)
        // before consent nothing is forwarded: the launch goes to the app's main screen instead
        assertEquals("byted://deeplink/main", shadowOf(refused).nextStartedActivity.dataString)
        // nextStartedActivity removes what it returns, so null here shows that only one activity
        // was started.
        assertEquals(null, shadowOf(refused).nextStartedActivity)

        // Records consent in the process-wide privacy service, which the second launch reads.
        com.bytedance.news.common.service.manager.ServiceManager.getService(
            com.bytedance.cube.launch.app.UserPrivacyService::class.java).permitPolicy()
        // agreeing runs the business tasks, the short-video SDK's lazy start among them; forwarding waits for it
        val forwarded = Robolectric.buildActivity(com.bytedance.auto.lite20.uishell.ui.AwemeLaunchActivity::class.java, link).setup().get()
        assertTrue(forwarded.isFinishing)
        val next = shadowOf(forwarded).nextStartedActivity
        assertEquals("snssdk1128_SDK://profile?id=42", next.dataString)
        assertEquals(forwarded.packageName, next.`package`)
        assertTrue(com.ss.android.ugc.aweme.app.AwemeApplication.getInstance().isInitialized)
    }

    @Test
    fun eachModulesBindingMapperNamesItsVariablesByTheirBrIds() {
        for (module in listOf("com.bytedance.auto.lite20.uishell", "com.bytedance.auto.lite.account",
                "com.bytedance.auto.lite.author", "com.bytedance.auto.lite.base", "com.bytedance.auto.lite.capture",
                "com.bytedance.auto.lite20.immerse", "com.bytedance.auto.lite20.main",
                "com.bytedance.auto.lite20.personal", "com.bytedance.auto.lite20.search")) {
            // Each module's generated mapper and BR class are loaded by name; a null answer from
            // the mapper is skipped, and any other answer must equal the variable's name.
            val mapper = Class.forName("$module.DataBinderMapperImpl").newInstance() as androidx.databinding.DataBinderMapper
            val br = Class.forName("$module.BR")
            for (name in listOf("click", "item", "position", "vm", "albumName")) {
                // getInt(null) reads the static field holding the BR id.
                val id = br.getField(name).getInt(null)
                mapper.convertBrIdToString(id)?.let { assertEquals("$module BR.$name", name, it) }
            }
        }
    }

    @Test
    fun aDatePickerMadeInCodeOffersADateAfterToday() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: Pair<String, Long>? = null
        // Built directly, with no dialog or navigation; the listener receives a pair whose second
        // value is a time in milliseconds.
        val picker = DatePicker(activity).apply { setSelectListener { picked = it } }
        picker.findViewById<View>(R.id.timepicker_ok)!!.performClick()
        // Pressing ok without changing anything must still give a time after now.
        assertTrue(picked!!.second > System.currentTimeMillis())
    }
}
