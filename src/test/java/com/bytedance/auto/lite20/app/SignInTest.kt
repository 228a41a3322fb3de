package com.bytedance.auto.lite20.app

import com.bytedance.auto.lite20.enterMobileAndSmsCode
import com.bytedance.auto.lite20.signInBySms
import com.bytedance.auto.lite20.runUntil
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.data.UserInfo
import com.bytedance.auto.lite.account.scan
import com.bytedance.auto.lite.account.ui.AccountActivity
import com.bytedance.auto.lite.account.ui.vm.BindViewModel
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import com.bytedance.sdk.account.impl.QrLogin
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import com.bytedance.auto.lite.account.R as AccountR
import com.bytedance.auto.lite20.personal.R as PersonalR

/**
 * Signing in as the user does, from the personal page of the program started by its Application20, and the sign-in
 * that the app keeps (encrypted, under the AndroidKeyStore's key) for the next start until it is 60 days old. A
 * sandbox of its own (its own set of instrumented packages gives one): the QR case signs the short-video SDK in,
 * which would follow the other classes that start the program.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTest.NextStart::class, qualifiers = "w1280dp-h720dp-land",
    instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.sdk.account"])
class SignInTest {
    /**
     * Application20 on a later start (the consent given before is stored) in a new process: the account singleton and
     * the signed-in state that a process (or test) before held in memory are gone.
     */
    class NextStart : BootTest.FirstRun() {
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


    private fun <T : View> FragmentActivity.view(id: Int): T? = window.decorView.findViewById(id)

    /** The personal page, as its launch link opens it. */
    private fun personal(): FragmentActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/personal"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(runUntil {
            Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.label == "PersonalMainFragment"
        })
        return activity
    }

    /** The name on the personal page's account row (the first of the tabs it shows a signed-in user), or null. */
    private fun FragmentActivity.accountRowName(): String? = view<RecyclerView>(PersonalR.id.rv_tabs_container)
        ?.getChildAt(0)?.findViewById<TextView>(PersonalR.id.tv_title)?.text?.toString()

    /** 登录 on the personal page of a signed-out user opens the login screen (AccountManager.login's link). */
    private fun loginScreen(): AccountActivity {
        val personal = personal()
        assertTrue(runUntil { personal.view<View>(PersonalR.id.bt_action) != null })
        personal.view<View>(PersonalR.id.bt_action)!!.performClick()
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = Robolectric.buildActivity(AccountActivity::class.java, link).setup().get()
        login.requireViewById<CheckBox>(AccountR.id.agree_checkbox).performClick()
        return login
    }

    /** A new process over the same files: the manifest's Application20 is made and started again. */
    private fun restart() {
        val app = NextStart()
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }
            .invoke(app, RuntimeEnvironment.getApplication().baseContext)
        app.onCreate()
        assertTrue(runUntil { AccountManager.instance().initDone() })
    }

    /** Moves the time of the sign-in the app stored (encrypted, as the app stores it) to `days` days ago. */
    private fun storeSignInDaysAgo(days: Long) {
        val store = EncryptedSharedPreferences.create("sp_account_info_v2",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), RuntimeEnvironment.getApplication(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        val user = Gson().fromJson(store.getString("user_data", null), UserInfo::class.java)
        user.loginTime = System.currentTimeMillis() / 1000 - days * 24 * 60 * 60
        assertTrue(store.edit().putString("user_data", Gson().toJson(user)).commit())
    }

    @Test
    fun anSmsSignInLastsToTheNextStartAndShowsOnThePersonalPage() {
        signInBySms("13800001111", loginScreen())
        restart()
        assertTrue(AccountManager.instance().isLogin)
        val personal = personal()
        assertTrue(runUntil { personal.accountRowName() == "138****1111" })
    }

    @Test
    fun aStoredSignInLastsSixtyDays() {
        signInBySms("13800002222", loginScreen())
        storeSignInDaysAgo(1)
        restart()
        assertTrue("a day old", AccountManager.instance().isLogin)

        storeSignInDaysAgo(61)
        restart()
        assertFalse("61 days old", AccountManager.instance().isLogin)
        val personal = personal()
        assertTrue(runUntil { personal.view<TextView>(PersonalR.id.tv_name) != null })
        assertNull(personal.accountRowName())
    }

    @Test
    fun aNewUserPicksTheAccountsToBindAfterAnSmsSignIn() {
        val login = loginScreen()
        signInBySms("13800003333", login)
        // nothing linked yet: the result screen goes on to the choice of accounts, every one of them selected
        val rows = { login.view<RecyclerView>(AccountR.id.account_recyclerView) }
        assertTrue(runUntil { (rows()?.childCount ?: 0) == 4 })
        val names = (0 until 4).map { rows()!!.getChildAt(it).requireViewById<TextView>(AccountR.id.account_name).text.toString() }
        assertEquals(listOf("抖音", "今日头条", "喜马拉雅", "云听"), names)
        // a tap on a row takes it out; confirming with only 云听 left goes on to its scan step
        (0 until 3).forEach { rows()!!.getChildAt(it).performClick() }
        login.requireViewById<View>(AccountR.id.ok_btn).performClick()
        val nav = (login.supportFragmentManager.findFragmentById(AccountR.id.account_main) as NavHostFragment).navController
        assertTrue(runUntil { nav.currentDestination?.id == AccountR.id.bind_scan })
        assertEquals(AccountType.YunTing, ViewModelProvider(login)[BindViewModel::class.java].accountType.value)
    }

    @Test
    fun aQrSignInFromThePersonalPageShowsTheUserThere() {
        val login = loginScreen()
        login.requireViewById<View>(AccountR.id.scan_login_btn).performClick()
        val qrCode = ViewModelProvider(login)[LoginViewModel::class.java].loginQrCode
        assertTrue(runUntil { qrCode.value != null })
        val token = scan(qrCode.value!!)
        assertTrue(QrLogin.simulateScan(token) && QrLogin.simulateConfirm(token))

        // the scanning account has no mobile number yet: the app's bind-mobile step asks for one
        assertTrue(runUntil { login.findViewById<TextView>(AccountR.id.title_text)?.text == login.getString(AccountR.string.account_title_bind_mobile) })
        // then the short-video app signs in last (its result comes on a background thread), and the app's user is signed in
        enterMobileAndSmsCode("13900003333", login)
        assertTrue(AccountManager.instance().userInfo!!.isBindDouYin)
        val personal = personal()
        assertTrue(runUntil { personal.accountRowName() == "139****3333" })
    }
}
