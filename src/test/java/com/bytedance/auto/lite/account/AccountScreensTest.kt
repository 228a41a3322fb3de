package com.bytedance.auto.lite.account

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.util.Base64
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.ui.vm.BindViewModel
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadows.ShadowLog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import androidx.navigation.fragment.NavHostFragment
import com.bytedance.auto.lite.account.ui.AccountActivity
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.cube.launch.lazyinit.BaseLazyInitTaskImpl
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.keva.KevaBuilder
import com.bytedance.sdk.account.impl.QrLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The account screens, opened by their link, against the sign-in stand-in and the local server. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (any instrumentedPackages of its own gives one): AccountManager.init starts the passport
// SDK process-wide and nothing in the app undoes it, so a class after this one that signs a driver in without a
// passport session (CaptureEnv.signIn) would have it checked and signed out as expired.
@Config(application = Application::class, qualifiers = "land", instrumentedPackages = ["com.bytedance.sdk.account"])
class AccountScreensTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer(0).apply { start() }
        System.setProperty("byteauto.server", server.url())
        val app = RuntimeEnvironment.getApplication()
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
        // The platform's last start-up step loads the capture module by name; the account screens
        // need only the booted platform before it.
        runCatching { PlatformLoader.start(app) }
        // The app's start-up registers the short-video SDK's lazy start ("aweme"), which the DouYin
        // login/logout wait for; this test's plain Application does not.
        LazyInitTaskManager.addTask(object : BaseLazyInitTaskImpl("aweme") {
            override val mainThread = true
            override val priority = 0
            override fun init() = true
        })
        AccountManager.instance().init(app)
        waitUntil { AccountManager.instance().initDone() }
    }

    @After
    fun tearDown() {
        // Each test starts signed out: sign out the app's way and let the LOGOUT event through before the looper
        // is reset (a dropped post keeps LiveData from posting again).
        AccountManager.instance().logout()
        waitUntil { GlobalData.accountEvent.value == AccountEvent.LOGOUT }
        System.clearProperty("byteauto.server")
        server.stop()
    }

    private fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // the paused looper's clock moves only when told: let delayed posts (delay(500)) come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun open(link: String): AccountActivity =
        Robolectric.buildActivity(AccountActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()

    private fun AccountActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.account_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun loginByQrCodeFromTheLoginLink() {
        val activity = open("byted://link/login?action=login")
        assertEquals("LoginSelectFragment", activity.screen()!!.javaClass.simpleName)

        activity.requireViewById<CheckBox>(R.id.agree_checkbox).performClick()
        activity.requireViewById<View>(R.id.scan_login_btn).performClick()
        waitUntil { activity.screen()?.javaClass?.simpleName == "LoginFragment" }
        val login = ViewModelProvider(activity)[LoginViewModel::class.java]
        waitUntil { login.loginQrCode.value != null }

        val token = scan(login.loginQrCode.value!!)
        assertTrue(QrLogin.simulateScan(token))
        waitUntil { activity.screen()?.javaClass?.simpleName == "ScannedFragment" }
        assertTrue(QrLogin.simulateConfirm(token))

        // The scanning short-video account has no mobile number: the screen to bind one comes
        // before the sign-in (SignInTest goes on through it).
        waitUntil { activity.screen()?.javaClass?.simpleName == "MobileFragment" }
        assertEquals(activity.getString(R.string.account_title_bind_mobile),
            activity.requireViewById<android.widget.TextView>(R.id.title_text).text.toString())
        assertFalse(AccountManager.instance().isLogin)
    }

    /** Logs in by SMS from the login link, as the user types; returns the screen. */
    private fun loginBySms(mobile: String): AccountActivity {
        val activity = open("byted://link/login?action=login")
        activity.requireViewById<CheckBox>(R.id.agree_checkbox).performClick()
        activity.requireViewById<View>(R.id.mobile_login_btn).performClick()
        waitUntil { activity.screen()?.javaClass?.simpleName == "MobileFragment" }

        activity.requireViewById<EditText>(R.id.mobile_edit_text).setText(mobile)
        activity.requireViewById<View>(R.id.send_sms_btn).performClick()
        waitUntil { smsCode(mobile) != null }
        activity.requireViewById<EditText>(R.id.sms_code_edit_text).setText(smsCode(mobile))
        activity.requireViewById<View>(R.id.bind_login_btn).performClick()
        waitUntil { AccountManager.instance().isLogin }
        return activity
    }

    @Test
    fun loginBySmsLogsIn() {
        loginBySms("13800001234")

        // the passport hands the number back masked
        assertEquals("138****1234", AccountManager.instance().userInfo!!.mobile)
        // a new user has no linked accounts, so the screens go on to offer binding (checkIfNeedBind)
        // instead of closing
    }

    @Test
    fun aWrongSmsCodeIsShownAndNobodyIsLoggedIn() {
        val activity = open("byted://link/login?action=login")
        activity.requireViewById<CheckBox>(R.id.agree_checkbox).performClick()
        activity.requireViewById<View>(R.id.mobile_login_btn).performClick()
        waitUntil { activity.screen()?.javaClass?.simpleName == "MobileFragment" }
        activity.requireViewById<EditText>(R.id.mobile_edit_text).setText("13800005678")
        activity.requireViewById<View>(R.id.send_sms_btn).performClick()
        waitUntil { smsCode("13800005678") != null }

        val wrong = if (smsCode("13800005678") == "0000") "1111" else "0000"
        activity.requireViewById<EditText>(R.id.sms_code_edit_text).setText(wrong)
        activity.requireViewById<View>(R.id.bind_login_btn).performClick()

        waitUntil { activity.requireViewById<View>(R.id.error_code_text).visibility == View.VISIBLE }
        assertFalse(AccountManager.instance().isLogin)
    }

    @Test
    fun theLogOffPageLogsOutThroughTheJsBridge() {
        loginBySms("13800004321")
        val activity = open("byted://link/login?action=logoff")
        waitUntil { activity.screen()?.javaClass?.simpleName == "LogOffFragment" }
        val web = activity.requireViewById<FrameLayout>(R.id.frameLayout).getChildAt(0) as WebView

        val call = JSONArray().put(JSONObject().put("__msg_type", "call").put("func", "app.logout")
            .put("__callback_id", "1").put("params", JSONObject()))
        JsBridge.delegateMessage(web, "bytebridge://result/SCENE_FETCHQUEUE&" +
            Base64.encodeToString(call.toString().toByteArray(), Base64.NO_WRAP))

        waitUntil { !AccountManager.instance().isLogin }
    }

    @Test
    fun bindingAPartnerAccountByQrCode() {
        loginBySms("13800008765")
        val activity = open("byted://link/login?action=bind&platform=ximalaya")
        waitUntil { activity.screen()?.javaClass?.simpleName == "BindScanFragment" }
        val bind = ViewModelProvider(activity)[BindViewModel::class.java]
        assertEquals(AccountType.XiMaLaYa, bind.accountType.value)
        waitUntil { bind.qrCode.value != null }

        val token = scan(bind.qrCode.value!!)
        assertTrue(QrLogin.simulateScan(token) && QrLogin.simulateConfirm(token))

        waitUntil { bind.bindState.value == StateAction.BIND_SUCCESS }
        val bound = AccountManager.instance().partnerBindList.blockingFirst()
        assertEquals(listOf("ximalaya"), bound.map { it.platformId })
    }
}

/** The code the passport "sent" to the phone (it writes its text messages to the log). */
internal fun smsCode(mobile: String): String? = ShadowLog.getLogsForTag("BDAccount")
    .map { it.msg }.lastOrNull { it.startsWith("SMS to $mobile") }
    ?.substringAfter("your verification code is ")?.trim()

/** Reads the QR code shown (a Base64 PNG) as a phone would: what it encodes names the login. */
internal fun scan(base64Png: String): String {
    val image = ImageIO.read(ByteArrayInputStream(java.util.Base64.getDecoder().decode(base64Png)))
    val pixels = IntArray(image.width * image.height)
    image.getRGB(0, 0, image.width, image.height, pixels, 0, image.width)
    val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(
        RGBLuminanceSource(image.width, image.height, pixels)))).text
    return text.substringAfter("passport-qr-login:")
}
