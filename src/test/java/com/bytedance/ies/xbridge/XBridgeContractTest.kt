/*
 * Implements IXShowToastMethod in the test and calls it the way a web page would:
 * WebPlatformDataProcessor turns JSON into a readable map, and handle receives that map with a
 * plain XBridgeMethod.Callback that records the answer map. The override answers from the page's
 * own "message", so the tests check the answer the base class builds: code 1 with the
 * implementation's message and an empty data map on success, and the failure code and message
 * passed through as given. The method's name is expected to be "x.showToast".
 */
package com.bytedance.ies.xbridge

import com.bytedance.ies.xbridge.bridgeInterfaces.IXShowToastMethod
import com.bytedance.ies.xbridge.model.params.XShowToastMethodParamModel
import com.bytedance.ies.xbridge.model.results.XShowToastMethodResultModel
import com.bytedance.ies.xbridge.platform.web.WebPlatformDataProcessor
import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XBridgeContractTest {

    /** A host implementation: shows nothing, answers from the page's own params. */
    private val toast = object : IXShowToastMethod() {
        override fun handle(params: XShowToastMethodParamModel?, callback: XShowToastCallback, type: XBridgePlatformType) {
            // The !! makes a null model throw; the message is read from the raw params the page
            // sent.
            val message = params!!.params.getString("message")
            // A missing or empty message fails with -1.
            if (message.isNullOrEmpty()) {
                callback.onFailure(-1, "empty message")
            } else {
                // The success message names the platform type, e.g. "shown on WEB" for a web call.
                callback.onSuccess(XShowToastMethodResultModel(), "shown on $type")
            }
        }
    }

    private fun call(json: String): Map<String, Any?> {
        val processor = WebPlatformDataProcessor()
        // The !! fails the test at once if the conversion gives no map.
        val params = processor.transformJSONObjectToXReadableMap(JSONObject(json))!!
        // If the callback never runs, the answer stays empty and the code assertions fail.
        var answer: Map<String, Any?> = emptyMap()
        toast.handle(params, object : XBridgeMethod.Callback {
            override fun invoke(data: Map<String, Any?>) {
                answer = data
            }
        }, XBridgePlatformType.WEB)
        return answer
    }

    @Test
    fun aPageCallIsAnsweredWithCodeOneAndTheImplementationsMessage() {
        val answer = call("""{"message":"hello","duration":2}""")
        assertEquals(1, answer["code"])
        assertEquals("shown on WEB", answer["msg"])
        assertEquals(emptyMap<String, Any?>(), answer["data"])
        assertEquals("x.showToast", toast.name)
    }

    @Test
    fun anImplementationsFailurePassesThroughUnchanged() {
        val answer = call("""{"message":""}""")
        assertEquals(-1, answer["code"])
        assertEquals("empty message", answer["msg"])
    }
}
