// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): registers bridge
// modules for a WebView and dispatches the page's calls to their @BridgeMethodSync /
// @BridgeMethodAsync methods, binding @BridgeContext and @BridgeParam parameters.
//
// A page calls in two ways. Through the JavaScript interface "NativeBridge":
//   NativeBridge.postMessage(JSON.stringify(message or [messages]))
// or through bridge URLs, as the app's WebViewClient hands them to delegateMessage:
//   bytebridge://dispatch_message/   -> the page is asked to run JSBridge._fetchQueue(), which
//   bytebridge://result/SCENE_FETCHQUEUE&<Base64 of a JSON array of messages>
// A message is {"__msg_type": "call", "func": name, "__callback_id": id, "params": {...},
// "namespace": optional}. Answers go back through JsCallContext.callback.
package com.bytedance.sdk.bytebridge.web.conduct;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethodAsync;
import com.bytedance.sdk.bridge.annotation.BridgeMethodSync;
import com.bytedance.sdk.bridge.annotation.BridgeModuleOnUnRegister;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bytebridge.base.ByteBridge;
import com.bytedance.sdk.bytebridge.base.result.AbsBridgeAsyncResult;
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;
import com.bytedance.sdk.bytebridge.base.utils.BridgeConstants;
import com.bytedance.sdk.bytebridge.web.context.IWebView;
import com.bytedance.sdk.bytebridge.web.context.JsCallContext;
import com.bytedance.sdk.bytebridge.web.widget.JsCallOriginInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class JsBridge {

    private static final String TAG = "JsBridge";
    private static final String INTERFACE_NAME = "NativeBridge";
    private static final String DISPATCH_URL = BridgeConstants.Web.dispatchMessageUrl;
    private static final String RESULT_URL = BridgeConstants.Web.resultUrl;
    private static final String SCENE_FETCH_QUEUE = "SCENE_FETCHQUEUE";

    /** Modules registered per WebView. */
    private static final Map<WebView, List<Object>> MODULES = new WeakHashMap<>();
    /** Asynchronous results per module, destroyed when the module is unregistered. */
    private static final Map<Object, List<AbsBridgeAsyncResult>> PENDING = new WeakHashMap<>();

    private JsBridge() {
    }

    /** Lets the page call through the JavaScript interface "NativeBridge". */
    public static void delegateJavaScriptInterface(WebView webView) {
        webView.addJavascriptInterface(new JsInterface(webView), INTERFACE_NAME);
    }

    public static void registerBridgeModule(Object module, WebView webView) {
        synchronized (MODULES) {
            List<Object> modules = MODULES.computeIfAbsent(webView, w -> new ArrayList<>());
            if (!modules.contains(module)) {
                modules.add(module);
            }
        }
    }

    /** Removes module from webView, destroys its pending async results and calls its @BridgeModuleOnUnRegister methods. */
    public static void unregisterBridgeModule(WebView webView, Object module) {
        boolean removed;
        List<AbsBridgeAsyncResult> pending;
        synchronized (MODULES) {
            List<Object> modules = MODULES.get(webView);
            removed = modules != null && modules.remove(module);
            if (modules != null && modules.isEmpty()) {
                MODULES.remove(webView);
            }
            pending = PENDING.remove(module);
        }
        if (pending != null) {
            for (AbsBridgeAsyncResult result : pending) {
                result.destroy();
            }
        }
        if (!removed) {
            return;
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(BridgeModuleOnUnRegister.class) && method.getParameterTypes().length == 0) {
                try {
                    method.invoke(module);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.e(TAG, "unregister of " + module + " failed", e);
                }
            }
        }
    }

    public static boolean canHandleUrl(String url) {
        return url != null && (url.startsWith(DISPATCH_URL) || url.startsWith(RESULT_URL));
    }

    /** Handles a bridge URL the page loaded; false when url is not one. */
    public static boolean delegateMessage(WebView webView, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith(DISPATCH_URL)) {
            webView.evaluateJavascript("window.JSBridge && window.JSBridge._fetchQueue && window.JSBridge._fetchQueue()", null);
            return true;
        }
        if (!url.startsWith(RESULT_URL)) {
            return false;
        }
        String rest = url.substring(RESULT_URL.length());
        int amp = rest.indexOf('&');
        if (amp <= 0 || !SCENE_FETCH_QUEUE.equals(rest.substring(0, amp))) {
            Log.w(TAG, "unknown bridge url " + url);
            return true;
        }
        try {
            String json = new String(Base64.decode(rest.substring(amp + 1), Base64.NO_WRAP), StandardCharsets.UTF_8);
            dispatch(webView, new JSONArray(json));
        } catch (IllegalArgumentException | JSONException e) {
            Log.w(TAG, "bad bridge message queue", e);
        }
        return true;
    }

    /** Loads url (a page or a "javascript:" script) into an IWebView, on the main thread. */
    public static void loadUrl(final IWebView webView, final String url) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(url));
        }
    }

    /**
     * A call from the page of an IWebView (read by SchemaMessage). Modules are registered for
     * WebViews only, so no method answers it: the page gets the error answer.
     */
    public static void onJsbridgeRequest(IWebView webView, JsCallOriginInfo info) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("__msg_type", "callback");
            answer.put("__callback_id", info.getMessage().optString("__callback_id", ""));
            answer.put("__params", BridgeSyncResult.createErrorResult("no bridge method " + info.getMethodName(), null).toJSON());
        } catch (JSONException e) {
            Log.w(TAG, "answer to " + info.getMethodName() + " not built", e);
            return;
        }
        loadUrl(webView, "javascript:window.JSBridge && window.JSBridge._handleMessageFromNative && "
                + "window.JSBridge._handleMessageFromNative(" + answer + ")");
    }

    private static void dispatch(WebView webView, JSONArray messages) {
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null) {
                dispatch(webView, message);
            }
        }
    }

    private static void dispatch(WebView webView, JSONObject message) {
        String msgType = message.optString("__msg_type");
        String func = message.optString("func");
        if (TextUtils.isEmpty(msgType) || "event".equals(msgType) || TextUtils.isEmpty(func)) {
            return;
        }
        String namespace = message.optString("namespace", "");
        String name = namespace.isEmpty() ? func : namespace + "." + func;
        JSONObject params = message.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
        }
        JsCallContext context = new JsCallContext(webView, name, message.optString("__callback_id", ""));
        Object[] target = findMethod(webView, name);
        if (target == null) {
            context.callback(BridgeSyncResult.createErrorResult("no bridge method " + name, null));
            return;
        }
        Object module = target[0];
        Method method = (Method) target[1];
        Object result;
        try {
            result = method.invoke(module, arguments(method, context, params));
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            Log.e(TAG, "bridge method " + name + " failed", cause);
            context.callback(BridgeSyncResult.createErrorResult(String.valueOf(cause), null));
            return;
        }
        if (method.isAnnotationPresent(BridgeMethodSync.class)) {
            context.callback(result instanceof BridgeSyncResult ? (BridgeSyncResult) result
                    : BridgeSyncResult.createSuccessResult(null));
        } else if (result instanceof AbsBridgeAsyncResult) {
            AbsBridgeAsyncResult async = (AbsBridgeAsyncResult) result;
            synchronized (MODULES) {
                PENDING.computeIfAbsent(module, m -> new ArrayList<>()).add(async);
            }
            async.invoke();
        }
    }

    /** {module, method} of the bridge method name among webView's modules, or null. */
    private static Object[] findMethod(WebView webView, String name) {
        List<Object> modules;
        synchronized (MODULES) {
            List<Object> registered = MODULES.get(webView);
            modules = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        boolean ignoreNameSpace = ByteBridge.bridgeConfig.ignoreNameSpace;
        for (Object module : modules) {
            for (Method method : module.getClass().getMethods()) {
                String bridgeName = bridgeName(method);
                if (bridgeName == null) {
                    continue;
                }
                if (bridgeName.equals(name)
                        || (ignoreNameSpace && withoutNamespace(bridgeName).equals(withoutNamespace(name)))) {
                    return new Object[]{module, method};
                }
            }
        }
        return null;
    }

    private static String bridgeName(Method method) {
        BridgeMethodSync sync = method.getAnnotation(BridgeMethodSync.class);
        if (sync != null) {
            return sync.value();
        }
        BridgeMethodAsync async = method.getAnnotation(BridgeMethodAsync.class);
        return async != null ? async.value() : null;
    }

    private static String withoutNamespace(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : name;
    }

    private static Object[] arguments(Method method, JsCallContext context, JSONObject params) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            BridgeParam param = null;
            boolean isContext = false;
            for (Annotation a : annotations[i]) {
                if (a instanceof BridgeParam) {
                    param = (BridgeParam) a;
                } else if (a instanceof BridgeContext) {
                    isContext = true;
                }
            }
            if (isContext || types[i] == JsCallContext.class) {
                args[i] = context;
            } else if (param != null) {
                args[i] = value(types[i], param, params);
            } else {
                args[i] = defaultOf(types[i]);
            }
        }
        return args;
    }

    private static Object value(Class<?> type, BridgeParam param, JSONObject params) {
        String key = param.value();
        boolean present = params.has(key) && !params.isNull(key);
        if (type == String.class) {
            return present ? params.optString(key) : param.defaultString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return present ? params.optBoolean(key) : param.defaultBoolean();
        }
        if (type == int.class || type == Integer.class) {
            return params.optInt(key);
        }
        if (type == long.class || type == Long.class) {
            return params.optLong(key);
        }
        if (type == double.class || type == Double.class) {
            return params.optDouble(key, 0d);
        }
        if (type == float.class || type == Float.class) {
            return (float) params.optDouble(key, 0d);
        }
        if (type == JSONObject.class) {
            return params.optJSONObject(key);
        }
        if (type == JSONArray.class) {
            return params.optJSONArray(key);
        }
        return present ? params.opt(key) : defaultOf(type);
    }

    private static Object defaultOf(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }

    /** The object the page reaches as window.NativeBridge. */
    private static final class JsInterface {
        private final WebView webView;
        private final Handler main = new Handler(Looper.getMainLooper());

        JsInterface(WebView webView) {
            this.webView = webView;
        }

        /** message: one message object or an array of them, as JSON text. */
        @JavascriptInterface
        public void postMessage(final String message) {
            main.post(() -> {
                try {
                    String text = message == null ? "" : message.trim();
                    if (text.startsWith("[")) {
                        dispatch(webView, new JSONArray(text));
                    } else {
                        dispatch(webView, new JSONObject(text));
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "bad bridge message " + message, e);
                }
            });
        }
    }
}
