// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): one call from a
// page. callback() sends the answer to the page (on the main thread) as
// JSBridge._handleMessageFromNative({"__msg_type": "callback", "__callback_id": ..., "__params": result}).
package com.bytedance.sdk.bytebridge.web.context;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class JsCallContext {

    private static final String TAG = "JsCallContext";

    private final WeakReference<WebView> webView;
    private final String bridgeName;
    private final String callbackId;

    public JsCallContext(WebView webView, String bridgeName, String callbackId) {
        this.webView = new WeakReference<>(webView);
        this.bridgeName = bridgeName;
        this.callbackId = callbackId;
    }

    public void callback(BridgeSyncResult result) {
        JSONObject message = new JSONObject();
        try {
            message.put("__msg_type", "callback");
            message.put("__callback_id", callbackId);
            message.put("__params", (result != null ? result : BridgeSyncResult.createSuccessResult(null)).toJSON());
        } catch (JSONException e) {
            Log.w(TAG, "answer to " + bridgeName + " not built", e);
            return;
        }
        final String script = "window.JSBridge && window.JSBridge._handleMessageFromNative && "
                + "window.JSBridge._handleMessageFromNative(" + message + ")";
        Runnable send = () -> {
            WebView view = webView.get();
            if (view == null) {
                Log.w(TAG, "page gone, answer to " + bridgeName + " dropped");
                return;
            }
            view.evaluateJavascript(script, null);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            new Handler(Looper.getMainLooper()).post(send);
        }
    }
}
