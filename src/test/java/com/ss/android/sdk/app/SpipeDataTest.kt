/*
 * Feeds the message handler of SpipeData with user-info and logout messages, then checks what the
 * account listeners hear and what session state remains. init must run before instance() is used,
 * so each test calls it with the application.
 */
package com.ss.android.sdk.app

import android.app.Application
import android.os.Message
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import com.ss.android.common.applog.AppLog
import com.ss.android.constants.CommonConstants
import com.ss.android.newmedia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A failed user-info refresh tells the account listeners why, with the matching tip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpipeDataTest {
    @Test
    fun aFailedRefreshGivesTheListenersItsTip() {
        SpipeData.init(ApplicationProvider.getApplicationContext<Application>())
        val heard = mutableListOf<Pair<Boolean, Int>>()
        // Records every callback as a pair of success flag and tip, in the order heard.
        val listener = OnAccountRefreshListener { success, tip -> heard += success to tip }
        SpipeData.instance().addAccountListener(listener)

        // Each error code must map to its own tip string, and the heard pairs follow the order of
        // the messages.
        for (error in listOf(CommonConstants.OP_ERROR_NETWORK_TIMEOUT, CommonConstants.OP_ERROR_UNKNOWN)) {
            SpipeData.instance().handleMsg(Message.obtain().apply { what = SpipeData.MSG_USERINFO_ERROR; arg1 = error })
        }

        assertEquals(listOf(false to R.string.ss_states_fail_network_timeout, false to R.string.ss_states_fail_unknown), heard)
    }

    @Test
    fun loggingOutStopsSendingTheOldSessionKey() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SpipeData.init(app)
        // The session id is only set as a cookie here. The successful user-info message is what
        // makes AppLog report it.
        CookieManager.getInstance().setCookie(CommonConstants.API_URL_PREFIX_I, "sessionid=abc123")
        val info = UserInfoThread.UserInfo().apply { userId = 42 }
        SpipeData.instance().handleMsg(Message.obtain().apply { what = SpipeData.MSG_USERINFO_OK; obj = info })
        assertEquals("abc123", AppLog.getSessionKey())

        // After logout, the login flag, AppLog's key and the stored key must all be cleared.
        SpipeData.instance().handleMsg(Message.obtain().apply { what = SpipeData.MSG_LOGOUT_OK })

        assertFalse(SpipeData.instance().isLogin)
        assertEquals("", AppLog.getSessionKey())
        val prefs = app.getSharedPreferences(SpipeData.SETTING_SP, 0)
        // The stored key is an empty string rather than removed; the null default of getString
        // would show the difference.
        assertEquals("", prefs.getString(SpipeData.KEY_SESSION_KEY, null))
    }
}
