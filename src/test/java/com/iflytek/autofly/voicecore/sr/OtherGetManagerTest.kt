/*
 * Binds OtherGetManager to a fake OtherGetNli service, which Robolectric hands out for the
 * voicecoreservice SrService component, then checks that calls made through the manager arrive at
 * that fake. The connection is delivered only once the main looper is idled, so each test idles it
 * before reading results. The first test uses the shared instance from getInstance and the second
 * a fresh one.
 */
package com.iflytek.autofly.voicecore.sr

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.iflytek.autofly.voicecore.aidl.ISrResultListener
import com.iflytek.autofly.voicecore.aidl.OtherGetNli
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A client may query the service from its connected callback on the first connect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherGetManagerTest {
    @Test
    fun theConnectedCallbackReachesTheService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = object : OtherGetNli.Stub() {
            // Echoes its argument behind a prefix, so the assertion can tell the call went through
            // the binder.
            override fun getCloudNli(json: String?) = "cloud:$json"
            override fun getLocalNli(json: String?) = ""
            override fun setHotWords(jsonArray: String?) {}
            override fun startGetSrResult(listener: ISrResultListener?) {}
            override fun stopGetSrResult() {}
        }
        // Without this mapping bindService would have no binder to deliver, and the connected
        // callback would never run.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.iflytek.autofly.voicecoreservice", "SrService"), service)
        var answer: String? = null
        val manager = OtherGetManager.getInstance()

        // The callback queries the service from inside itself, so the manager must already hold
        // the binder when the callback runs.
        manager.initClient(app) { answer = manager.getCloudNli("{}") }
        // Delivers the pending service connection; until this runs, answer stays null.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("cloud:{}", answer)
    }

    @Test
    fun stopReachesTheServiceWhenInitHadNoListener() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var stopped = false
        val service = object : OtherGetNli.Stub() {
            override fun getCloudNli(json: String?) = ""
            override fun getLocalNli(json: String?) = ""
            override fun setHotWords(jsonArray: String?) {}
            override fun startGetSrResult(listener: ISrResultListener?) {}
            override fun stopGetSrResult() { stopped = true }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.iflytek.autofly.voicecoreservice", "SrService"), service)
        // A fresh instance, so the binding checked here is the one this test makes.
        val manager = OtherGetManager()

        // A null listener must not stop the binding from completing.
        manager.initClient(app, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Called after idling, once the binder is connected; the fake sets stopped to true.
        manager.stopGetSrResult()

        assertTrue(stopped)
    }
}
