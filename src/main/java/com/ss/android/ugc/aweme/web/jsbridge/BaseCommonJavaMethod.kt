package com.ss.android.ugc.aweme.web.jsbridge

import android.content.Context
import com.bytedance.ies.web.jsbridge.IESJsBridge
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Base of the web page's JS methods: each handles its call's params and answers through the
 * callback. The page's context is held weakly, so a method outliving its page leaks nothing.
 */
abstract class BaseCommonJavaMethod(bridge: IESJsBridge?) {

    /** The context of the bridge's web view; empty without a bridge or once the page is gone. */
    protected val contextRef: WeakReference<Context?> = WeakReference(bridge?.webView?.context)

    abstract fun handle(params: JSONObject?, callback: Callback?)

    /** The answer to the page: a result on success, or an error code and message. */
    interface Callback {
        fun onSuccess(result: Any?)

        fun onFailure(code: Int, msg: String?)
    }
}
