/*
 * Extension functions on ContextProviderFactory that record page-load and error events into the
 * RifleMonitorSession the factory provides; if no session is provided, each call does nothing.
 * Most calls append a status string through addStatus or addActivityStatus, or push codes,
 * messages and URIs into lists on that shared session. Only the Lynx first-load perf callback goes
 * further and tries to send the load monitor, after storing its JSON on the session.
 */
package com.bytedance.ies.android.rifle.monitor

import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.WebResourceResponse
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.bullet.core.kit.BulletKitType
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.kit.lynx.ILynxKitContainerApi
import com.bytedance.ies.bullet.kit.web.IWebResourceError
import org.json.JSONObject

/**
 * 监控触发点的代理，放置所有触发监控开始、中间流程或者结束的入口
 */

fun ContextProviderFactory.onMonitorActivityCreate() {
    // Activity lifecycle events go through addActivityStatus, not addStatus, so they are recorded
    // apart from the load statuses used below.
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addActivityStatus("activity_create")
    }
}

fun ContextProviderFactory.onMonitorActivityDestroy() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addActivityStatus("activity_destroy")
    }
}

fun ContextProviderFactory.onMonitorActivityPause() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addActivityStatus("activity_pause")
    }
}

fun ContextProviderFactory.onMonitorActivityResume() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addActivityStatus("activity_resume")
    }
}

fun ContextProviderFactory.onMonitorInstanceRemoved(throwable: Throwable) {
    // Only writes a log line; the session is not looked up or changed.
    RifleLogger.e("RifleMonitor", "onMonitorInstanceRemoved: ${throwable.message}")
}

fun ContextProviderFactory.onMonitorLoadFail(e: Throwable) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        // The cause is stored before the "failed" status is added, so the throwable is already on
        // the session once that status is recorded.
        this.loadFailThrowable = e
        addStatus("failed")
    }
}

fun ContextProviderFactory.onMonitorLoadKitInstanceSuccess(
    uri: Uri,
    instance: IKitInstanceApi
) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        this.kitLoadedUri = uri.toString()
        // Only WEB and LYNX get their own names; any other kit type is recorded as "unknown".
        this.kitType = when (instance.kitType) {
            BulletKitType.WEB -> "web"
            BulletKitType.LYNX -> "lynx"
            else -> "unknown"
        }
        addStatus("created")
    }
}

fun ContextProviderFactory.onMonitorLoadStart(uri: Uri) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        this.loadingUri = uri.toString()
        addStatus("start")
    }
}

fun ContextProviderFactory.onMonitorLoadUriSuccess() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addStatus("success")
    }
}

fun ContextProviderFactory.onMonitorLynxFirstLoadPerfReady(
    instance: ILynxKitContainerApi,
    jsonObject: JSONObject?
) {
    // A null perf object returns early, so the stored perf data is not overwritten and no send is
    // attempted.
    jsonObject ?: return
    provideInstance(RifleMonitorSession::class.java)?.apply {
        this.lynxFirstLoadPref = jsonObject
        // with(RifleMonitor) adds RifleMonitor as a receiver in scope, so trySendLoadMonitor
        // resolves against it while the session stays the apply receiver.
        with(RifleMonitor) { trySendLoadMonitor() }
    }
}

fun ContextProviderFactory.onMonitorLynxFirstScreen(
    instance: ILynxKitContainerApi
) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addStatus("lynxfinish")
    }
}

fun ContextProviderFactory.onMonitorLynxLoadStart() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addStatus("lynxstart")
    }
}

fun ContextProviderFactory.onMonitorLynxReceivedError(code: Int, message: String?) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        // Code and message are appended together so index i of both lists describes the same
        // error; a null message becomes an empty string to keep the two lists the same length.
        lynxErrCodeList.add(code)
        lynxErrMsgList.add(message ?: "")
    }
}

fun ContextProviderFactory.onMonitorRealLoad() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addStatus("real_init")
    }
}

fun ContextProviderFactory.onMonitorRelease() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addStatus("release")
    }
}

fun ContextProviderFactory.onMonitorResolveParamsSuccess(
    instance: IKitInstanceApi,
    paramsBundle: ParamsBundle
) {
    val extraParamsBundle =
        instance.extraParamsBundleOfType(RifleCommonExtraParamsBundle::class.java)
    provideInstance(RifleMonitorSession::class.java)?.apply {
        this.paramsBundle = paramsBundle
        this.extraParamsBundle = extraParamsBundle
        // The parsed bundle and the kit's extra bundle are stored before the "resolved" status is
        // added.
        addStatus("resolved")
    }
}

// url 资源下载
fun ContextProviderFactory.onMonitorResourceDownload(
    sourceUrl: String,
    success: Boolean,
    errCode: Int = 0
) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        // A success stores only the URL; a failure also adds errCode to a parallel list, and
        // errCode is 0 when the caller leaves it out.
        if (success) {
            this.downloadSuccessUrlList.add(sourceUrl)
        } else {
            this.downloadFailUrlList.add(sourceUrl)
            this.downloadFailErrCodeList.add(errCode)
        }
    }
}

// 本地 uri 资源加载
fun ContextProviderFactory.onMonitorResourceLoad(uri: Uri, success: Boolean) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        // Local loads are recorded as Uri objects with no error code, unlike URL downloads.
        if (success) {
            this.fileLoadSuccessUriList.add(uri)
        } else {
            this.fileLoadFailUriList.add(uri)
        }
    }
}

fun ContextProviderFactory.onMonitorWebPageFinish() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addStatus("webfinish")
    }
}

fun ContextProviderFactory.onMonitorWebPageStart() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        addStatus("webstart")
    }
}

fun ContextProviderFactory.onMonitorWebReceivedError(e: IWebResourceError?) {
    e ?: return
    // Forwards to the (Int, String?) overload at the end; a null description becomes a null
    // message, which that overload stores as an empty string.
    onMonitorWebReceivedError(e.errorCode, e.description?.toString())
}

fun ContextProviderFactory.onMonitorWebReceivedHttpError(e: WebResourceResponse?) {
    // WebResourceResponse has statusCode and reasonPhrase only from API 21, so on older devices
    // the event is ignored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        return
    }
    e ?: return
    provideInstance(RifleMonitorSession::class.java)?.apply {
        webHttpErrorCodeList.add(e.statusCode)
        webHttpErrorMsgList.add(e.reasonPhrase ?: "")
    }
}

fun ContextProviderFactory.onMonitorWebReceivedSslError(e: SslError?) {
    e ?: return
    provideInstance(RifleMonitorSession::class.java)?.apply {
        // Only the primary SSL error code is kept; no message list exists for SSL errors.
        webSslErrorCodeList.add(e.primaryError)
    }
}

fun ContextProviderFactory.onMonitorWebRenderProcessGone() {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        // A counter rather than a flag, so three render-process losses leave it at 3.
        webRenderProcessGoneTimes += 1
    }
}

/**
 * Both web error entry points end here, keeping the code and message lists the same length.
 */
fun ContextProviderFactory.onMonitorWebReceivedError(code: Int, message: String?) {
    provideInstance(RifleMonitorSession::class.java)?.apply {
        webReceivedErrorCodeList.add(code)
        webReceivedErrorMsgList.add(message ?: "")
    }
}
