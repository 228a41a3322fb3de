package com.bytedance.auto.lite20

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.smsCode
import com.bytedance.auto.lite.account.ui.AccountActivity
import com.bytedance.auto.lite.base.event.GlobalData
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import com.bytedance.auto.lite.account.R as AccountR

/** Runs the main looper, letting background requests finish, until [done] holds or [seconds] of real time pass. */
internal fun runUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/** The login screen as the sign-in link opens it, its agreement box ticked. */
internal fun loginByLink(): AccountActivity {
    val login = Robolectric.buildActivity(AccountActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/login?action=login"))).setup().get()
    login.requireViewById<CheckBox>(AccountR.id.agree_checkbox).performClick()
    return login
}

/**
 * Signs in by SMS on a login screen, as a user does after consent (the passport stand-in logs the code it sends),
 * until the account and the app's sign-in event both say signed in.
 */
internal fun signInBySms(mobile: String, login: AccountActivity = loginByLink()) {
    login.requireViewById<View>(AccountR.id.mobile_login_btn).performClick()
    enterMobileAndSmsCode(mobile, login)
}

/** On the mobile screen (the SMS sign-in, or a QR sign-in's bind-mobile step): the number, its SMS code, 确定. */
internal fun enterMobileAndSmsCode(mobile: String, login: AccountActivity) {
    assertTrue(runUntil { login.findViewById<View>(AccountR.id.mobile_edit_text) != null })
    login.requireViewById<EditText>(AccountR.id.mobile_edit_text).setText(mobile)
    login.requireViewById<View>(AccountR.id.send_sms_btn).performClick()
    assertTrue(runUntil { smsCode(mobile) != null })
    login.requireViewById<EditText>(AccountR.id.sms_code_edit_text).setText(smsCode(mobile))
    login.requireViewById<View>(AccountR.id.bind_login_btn).performClick()
    assertTrue("signed in", runUntil { AccountManager.instance().isLogin && GlobalData.isLogin() })
}
