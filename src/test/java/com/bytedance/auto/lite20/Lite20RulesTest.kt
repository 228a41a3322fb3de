/*
 * Drives the search and personal view models directly, without an activity, against a stub server
 * whose URL is passed through the byteauto.server system property. One test fills the search
 * history past its limit and repeats a keyword. It then runs one traceless search and reads and
 * edits the history through the privacy view model. The other test checks that the personal
 * history list sets no message while signed out, and loads an item posted to the server once
 * signed in.
 */
package com.bytedance.auto.lite20

import com.bytedance.auto.lite20.app.BootTest
import android.os.Looper
import android.view.View
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite20.personal.LoadMessage
import com.bytedance.auto.lite20.personal.vm.PersonalHistoryContentViewModel
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel
import com.bytedance.auto.lite20.search.vm.SearchViewModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Rules the search and personal screens rest on: the search history kept under one key for the
 * search screen and the privacy screen, and the sign-in gate of the personal lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.LaterRun::class, instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.applog"])
class Lite20RulesTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 lets the stub server take any free port, and its URL is read back right
            // after.
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            // Cleared before stopping, so later code in the same process cannot read the stopped
            // server's URL.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }


    /**
     * Sets the keyword on the view model first, then calls startSearch with a bare View built on
     * the application, as a typed search would.
     */
    private fun SearchViewModel.search(key: String) {
        keyword.value = key
        startSearch(View(RuntimeEnvironment.getApplication()), false)
    }

    @Test
    fun aRepeatedKeywordMovesToTheTopOnceTracelessSearchRecordsNothingAndThePrivacyScreenEditsTheSameHistory() {
        Preference.enableTracelessSearch(false)
        val search = SearchViewModel()
        (1..11).forEach { search.search("k$it") }
        search.search("k5")
        val kept = search.historyList.value!!
        // Worked trace: k1 to k11 go in newest first and only ten are kept, so k1 drops out.
        // Searching k5 again moves it to the front instead of adding a second copy.
        assertEquals(listOf("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), kept)

        // The privacy list below still equals kept, which shows this traceless search added
        // nothing.
        Preference.enableTracelessSearch(true)
        search.search("secret")
        Preference.enableTracelessSearch(false)

        // the privacy screen shows and edits what search stored; search reads the edit back
        val privacy = PersonalPrivacySettingsViewModel()
        privacy.loadSearchHistory()
        assertEquals(kept, privacy.searchHistory.value)
        privacy.removeSearchHistory("k11")
        // A fresh view model, so its list is read back from the store and not from the first
        // instance.
        val again = SearchViewModel().apply { loadHistoryList() }
        assertEquals(kept - "k11", again.historyList.value)
    }

    @Test
    fun thePersonalHistoryListLoadsOnlyForASignedInUser() {
        com.bytedance.auto.lite.base.event.GlobalData.notifyAccountEvent(com.bytedance.auto.lite.base.event.AccountEvent.LOGOUT)
        AccountManager.instance().userInfo?.isLogin = false
        val signedOut = PersonalHistoryContentViewModel(MediaType.VIDEO)
        signedOut.load(false)
        // Lets posted work finish before checking that a signed-out load set no message.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(signedOut.messageLiveData.value)

        // after signing in the same list loads what the server recorded (/v2/ugc/history-list)
        (java.net.URL(server.url() + "/v2/ugc/history?item_type=video&item_id=3002&duration=10").openConnection() as java.net.HttpURLConnection)
            .run { requestMethod = "POST"; doOutput = true; outputStream.close(); assertEquals(200, responseCode) }
        AccountManager.instance().setUserInfo(UserInfo(name = "驾驶者小周", screenName = "驾驶者小周", userIdStr = "1000", mobile = "13800000000"))
        AccountManager.instance().setLoginSuccess()
        val signedIn = PersonalHistoryContentViewModel(MediaType.VIDEO)
        // Gives the list LiveData an active observer for the whole test, while the load runs.
        signedIn.listLiveData.observeForever { }
        signedIn.load(false)
        assertTrue(runUntil {
            signedIn.messageLiveData.value == LoadMessage.LOADED_NO_MORE || signedIn.messageLiveData.value == LoadMessage.LOADED_HAS_MORE
        })
        assertEquals("3002", signedIn.listLiveData.value!!.first().itemId)
    }
}
