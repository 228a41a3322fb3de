/*
 * Checks the generated bridge index that BridgeIndexManager returns, which must be the only one,
 * against JsBridgeModule. setUp initializes AUtils and registers the applog and app info services
 * before any bridge runs. methodFor asks the index to fill subscriber info for one bridge name and
 * takes JsBridgeModule's method info from it. The tests invoke view.close by reflection, send an
 * app.fetch call through JsBridge's message path into a WebView and read the javascript evaluated
 * back, and compare the index's parameter names and defaults with the module's @BridgeParam
 * annotations.
 */
package com.bytedance.sdk.bytebridge

import android.app.Application
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import com.bytedance.auto.lite.account.core.JsBridgeModule
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite20.app.AppInfoProviderImpl
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.cube.launch.applog.ApplogServiceImpl
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bytebridge.base.build.BridgeIndexManager
import com.bytedance.sdk.bytebridge.base.model.BridgeMethodInfo
import com.bytedance.sdk.bytebridge.base.model.SubscriberInfo
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.sdk.bytebridge.web.context.JsCallContext
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account page's bridge index (BridgeIndex_cube_account), as the bridge index manager hands it out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeIndexTest {

    @Before
    fun setUp() {
        AUtils.initialize(RuntimeEnvironment.getApplication(), false)
        ServiceManager.registerService(ApplogService::class.java, ApplogServiceImpl())
        ServiceManager.registerService(AppInfoProvider::class.java, AppInfoProviderImpl.getInstance())
    }

    private fun methodFor(bridgeName: String): BridgeMethodInfo {
        val infos = HashMap<Class<*>, SubscriberInfo>()
        // single() fails if there is no index or more than one; the index fills the map keyed by
        // subscriber class.
        BridgeIndexManager.getIBridgeIndices().single().getSubscriberInfoMap(infos, bridgeName)
        // getValue throws if the index has no entry for JsBridgeModule.
        return infos.getValue(JsBridgeModule::class.java).getMethodInfo(bridgeName)
    }

    @Test
    fun pageCloseAnswersAndGoesBack() {
        var wentBack = false
        // The module is given this Runnable, and the flag shows whether view.close ran it.
        val module = JsBridgeModule(Runnable { wentBack = true })

        // Invokes the indexed Method directly with a call context for callback id "1" and "page"
        // as the next argument, then casts the return to a sync result.
        val result = methodFor("view.close").method
            .invoke(module, JsCallContext(null, "view.close", "1"), "page") as BridgeSyncResult

        assertTrue(wentBack)
        // A handled close is expected to answer code 1.
        assertEquals(1, result.toJSON().getInt("code"))
    }

    @Test
    fun aPostFetchWithoutDataIsAnswered() {
        val web = WebView(RuntimeEnvironment.getApplication())
        val module = JsBridgeModule(null)
        // Registering ties the module to this WebView, so messages delegated for it reach the
        // module.
        JsBridge.registerBridgeModule(module, web)
        // One "call" message for app.fetch with callback id "2", a POST url and no data field in
        // params.
        val call = JSONArray().put(JSONObject().put("__msg_type", "call").put("func", "app.fetch")
            .put("__callback_id", "2").put("params", JSONObject()
                .put("url", "https://localhost/passport/auth/can_bind_by_mobile").put("method", "POST")))
        // The message array is Base64-encoded with NO_WRAP, so no line breaks enter the URL, and
        // appended after "&" to the fetch-queue result URL.
        JsBridge.delegateMessage(web, "bytebridge://result/SCENE_FETCHQUEUE&" +
            Base64.encodeToString(call.toString().toByteArray(), Base64.NO_WRAP))
        // The answer is evaluated into the WebView from the main looper, so it is drained first.
        shadowOf(Looper.getMainLooper()).idle()

        // The evaluated script must carry callback id "2", tying the answer to this call; orEmpty
        // turns a missing script into a failed assertion, not a null error.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("\"__callback_id\":\"2\""))
        // Unregistering keeps the module from staying tied to the WebView.
        JsBridge.unregisterBridgeModule(web, module)
    }

    @Test
    fun indexParamsAgreeWithTheModule() {
        val names = HashMap<String, Class<*>>()
        BridgeIndexManager.getIBridgeIndices().single().getSubscriberClassMap(names)
        // The index must list exactly these six bridge names.
        assertEquals(setOf("app.getAppInfo", "view.open", "view.close", "app.logout", "app.getApiParams", "app.fetch"), names.keys)
        for (name in names.keys) {
            val info = methodFor(name)
            val annotations = info.method.parameterAnnotations
            info.bridgeParamInfoList.forEachIndexed { i, param ->
                if (param.paramType != 0) return@forEachIndexed
                // The annotation array is indexed by the same i, so the list entries must line up
                // with the method's parameters; single() fails unless exactly one @BridgeParam is
                // present.
                val declared = annotations[i].filterIsInstance<BridgeParam>().single()
                assertEquals("$name #$i", declared.value, param.paramName)
                // A primitive boolean parameter is compared with defaultBoolean and any other with
                // defaultString, so a boolean declared with defaultBoolean false must hold false
                // in the index.
                val default = if (param.paramClass == Boolean::class.javaPrimitiveType) declared.defaultBoolean else declared.defaultString
                assertEquals("$name ${param.paramName}", default, param.defaultValue)
            }
        }
    }
}
