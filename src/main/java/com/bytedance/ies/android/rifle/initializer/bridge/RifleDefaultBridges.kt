/*
 * Builds the bridge methods a page gets: six built-in methods followed by whatever the host's
 * provider adds. Each built-in method extends a private Method base that fixes its name and
 * access. The base reads the page's kit instance and context from the ContextProviderFactory each
 * time they are used. Each handler answers through iReturn: -1 when a context, host or container
 * is missing, and -3 when a required param is empty.
 */
package com.bytedance.ies.android.rifle.initializer.bridge

import android.content.Context
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.base.runtime.network.HttpRequest
import com.bytedance.ies.android.base.runtime.thread.ThreadUtils
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.utils.IResponseCallback
import com.bytedance.ies.android.rifle.utils.RifleApiRequestUtils
import com.bytedance.ies.android.rifle.utils.RifleEventCenter
import com.bytedance.ies.android.rifle.utils.RifleViewUtils
import com.bytedance.ies.android.rifle.utils.RifleWebViewUtils
import com.bytedance.ies.bullet.core.kit.BulletKitType
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import org.json.JSONObject

/**
 * The bridge methods every Rifle page has: appInfo, close, showToast, adInfo (public) and
 * openBrowser, fetch (protected), followed by the host's own.
 */
object RifleDefaultBridges {
    @JvmStatic
    fun createBridges(providerFactory: ContextProviderFactory, provider: IBridgeMethodProvider?): List<IBridgeMethod> =
        listOf(
            AppInfoMethod(providerFactory), CloseMethod(providerFactory), ShowToastMethod(providerFactory),
            AdInfoMethod(providerFactory), OpenBrowserMethod(providerFactory), FetchMethod(providerFactory)
        ) + (provider?.createBridges(providerFactory) ?: emptyList())

    private abstract class Method(factory: ContextProviderFactory, override val name: String, override val access: IBridgeMethod.Access) :
        BaseBridgeMethod(factory) {
        // These are getters, not stored values: each read asks the factory again, and either
        // result may be null.
        protected val instance: IKitInstanceApi? get() = contextProviderFactory.provideInstance(IKitInstanceApi::class.java)
        protected val context: Context? get() = contextProviderFactory.provideInstance(Context::class.java)
    }

    /** The host app: aid, app version and device id. */
    private class AppInfoMethod(f: ContextProviderFactory) : Method(f, "appInfo", IBridgeMethod.Access.PUBLIC) {
        override fun handle(params: JSONObject, iReturn: IReturn) {
            // Without a host context depend, the call fails at once with -1.
            val host = BaseRuntime.getHostContextDepend() ?: return iReturn.onFailed(-1, "no host context")
            iReturn.onSuccess(JSONObject().put("appID", host.appId).put("appVersion", host.versionName).put("device_id", host.deviceId))
        }
    }

    /** Closes the container of the calling page. */
    private class CloseMethod(f: ContextProviderFactory) : Method(f, "close", IBridgeMethod.Access.PUBLIC) {
        override fun handle(params: JSONObject, iReturn: IReturn) {
            // The container is picked by hash code: a Lynx kit instance's own hash, or a web
            // container's view's hash. The hash is 0 when there is no instance, it is not a web
            // container, or it has no view.
            val target: Any? = instance?.let { if (it.kitType == BulletKitType.LYNX) it else (it as? IWebKitContainerApi)?.view }
            // A false result from the event center becomes a -1 failure.
            val handled = RifleEventCenter.instance.dispatchEvent(EventType.CLOSE, CloseEventMsg(target?.hashCode() ?: 0))
            if (handled) iReturn.onSuccess(null) else iReturn.onFailed(-1, "no container to close")
        }
    }

    /** Shows params.message in a toast. */
    private class ShowToastMethod(f: ContextProviderFactory) : Method(f, "showToast", IBridgeMethod.Access.PUBLIC) {
        override fun handle(params: JSONObject, iReturn: IReturn) {
            // optString gives an empty string for a missing key. The context check comes first, so
            // a page with no context and no message gets -1, not -3.
            val message = params.optString("message")
            val context = context ?: return iReturn.onFailed(-1, "no context")
            if (message.isEmpty()) return iReturn.onFailed(-3, "no message")
            RifleViewUtils.showToast(context, message)
            iReturn.onSuccess(null)
        }
    }

    /** The ad of the page: its id and log extra (empty for a page that is no ad). */
    private class AdInfoMethod(f: ContextProviderFactory) : Method(f, "adInfo", IBridgeMethod.Access.PUBLIC) {
        override fun handle(params: JSONObject, iReturn: IReturn) {
            val ad = instance?.extraParamsBundleOfType(RifleAdExtraParamsBundle::class.java)
            // Always succeeds. A missing instance or a page with no ad bundle gets empty strings
            // for both fields.
            iReturn.onSuccess(JSONObject().put("cid", ad?.getAdIdStr() ?: "").put("log_extra", ad?.getLogExtraValue() ?: ""))
        }
    }

    /** Opens params.url in the device's browser. */
    private class OpenBrowserMethod(f: ContextProviderFactory) : Method(f, "openBrowser", IBridgeMethod.Access.PROTECT) {
        override fun handle(params: JSONObject, iReturn: IReturn) {
            val url = params.optString("url")
            // The activity is found from the context through RifleViewUtils. If there is none, the
            // call fails before the url is checked.
            val activity = context?.let { RifleViewUtils.getActivity(it) } ?: return iReturn.onFailed(-1, "no activity")
            if (url.isEmpty()) return iReturn.onFailed(-3, "no url")
            RifleWebViewUtils.startWebBrowser(activity, url)
            iReturn.onSuccess(null)
        }
    }

    /** A request for the page through the host's network: params url, method (get/post), header, data. */
    private class FetchMethod(f: ContextProviderFactory) : Method(f, "fetch", IBridgeMethod.Access.PROTECT) {
        override fun handle(params: JSONObject, iReturn: IReturn) {
            val url = params.optString("url")
            if (url.isEmpty()) return iReturn.onFailed(-3, "no url")
            // Keeps the header order. Values are read with optString, so non-string values arrive
            // in their string form.
            val headers = LinkedHashMap<String, String>()
            params.optJSONObject("header")?.let { h -> h.keys().forEach { headers[it] = h.optString(it) } }
            val callback = object : IResponseCallback {
                // status is 0 when the code is null, and response may be null.
                override fun onSuccess(result: JSONObject?, header: LinkedHashMap<String, String>?, code: Int?) =
                    iReturn.onSuccess(JSONObject().put("status", code ?: 0).put("response", result))

                // A null code becomes -1.
                override fun onFailed(code: Int?, throwable: Throwable?) = iReturn.onFailed(code ?: -1, throwable?.message)
            }
            // Any method other than post (case-insensitive), including a missing one, is sent as
            // GET.
            val post = params.optString("method").equals("post", ignoreCase = true)
            // The request runs on the shared fixed pool of four threads, so handle returns before
            // the callback fires.
            ThreadUtils.getNormalExecutorService().execute {
                if (post) {
                    // The page's content type is used only when its header key is exactly
                    // "Content-Type"; otherwise application/json is used. A missing data object is
                    // posted as an empty JSON object.
                    RifleApiRequestUtils.post(url, headers, headers["Content-Type"] ?: "application/json",
                        params.optJSONObject("data") ?: JSONObject(), callback)
                } else {
                    // GET also asks for the host's common params. The connection passed to
                    // handleConnection is null when no network depend is registered.
                    RifleApiRequestUtils.handleConnection(url, HttpRequest(url).headers(headers).needAddCommonParams(true).doGetForString(), callback)
                }
            }
        }
    }
}
