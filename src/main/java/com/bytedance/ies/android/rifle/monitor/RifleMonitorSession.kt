/*
 * Tracks one page load as a mutable session record: identity and loader strategy are fixed at
 * construction, while error lists, resource lists and two timestamped status histories are filled
 * in by other code as loading and the activity lifecycle progress. Status changes go through
 * addStatus or addActivityStatus, which append the status and its time to parallel lists and then
 * invoke an extension from RifleMonitor on the session. getTsForStatus and getDuration read those
 * histories back by matching the latest occurrence of a status. Monitor models such as the
 * resource and stay time models read the session when they are built. Sessions come from the
 * companion factories, which give each a random UUID id and record the init status first.
 */
package com.bytedance.ies.android.rifle.monitor

import android.net.Uri
import com.bytedance.ies.bullet.core.params.ParamsBundle
import org.json.JSONObject
import java.util.UUID

/**
 * id is a random UUID when built by the companion factories; isAutoLoad is fixed to true by every
 * factory except newFragmentSession.
 */
class RifleMonitorSession(
    val id: String,
    val originUrl: String,
    val loaderStrategy: String,
    val scene: String?,
    val isAutoLoad: Boolean
) {

    /**启动时的参数*/
    var paramsBundle: ParamsBundle? = null

    /**动态参数合并后的参数*/
    var extraParamsBundle: ParamsBundle? = null

    /**加载事件上报标识位*/
    var loadEventSent = false

    /**加载中的 Uri*/
    var loadingUri = ""

    /**被加载的 Uri*/
    var kitLoadedUri = ""

    /**加载的内核类型*/
    var kitType = TYPE_UNKNOWN

    /**lynx 首次加载上报的数据*/
    var lynxFirstLoadPref: JSONObject? = null

    /**load fail，记录加载失败的异常对象*/
    var loadFailThrowable: Throwable? = null

    /**load fail，记录lynx加载过程中产生的错误码*/
    var lynxErrCodeList = mutableListOf<Int>()

    /**load fail，记录lynx加载过程中产生的错误信息*/
    var lynxErrMsgList = mutableListOf<String>()

    /**load fail，记录webView加载过程中产生的错误码*/
    var webReceivedErrorCodeList = mutableListOf<Int>()

    /**load fail，记录webView加载过程中产生的错误信息*/
    var webReceivedErrorMsgList = mutableListOf<String>()

    /**
     * HTTP and SSL error details from web loading, kept apart from the received-error lists above;
     * clear empties these too.
     */
    var webHttpErrorCodeList = mutableListOf<Int>()
    var webHttpErrorMsgList = mutableListOf<String>()

    var webSslErrorCodeList = mutableListOf<Int>()

    /**
     * Counter that clear leaves untouched, unlike the error lists.
     */
    var webRenderProcessGoneTimes = 0

    /**load status，加载状态的列表*/
    val loadStatusList = mutableListOf<String>()
    /**
     * Parallel to loadStatusList: entry i is the wall-clock millisecond time at which
     * loadStatusList[i] was added, so the two must only grow together through addStatusInner.
     */
    private val loadStatusUpdateTs = mutableListOf<Long>()

    /**activity status，加载状态的列表，随着activity生命周期改变*/
    private val activityStatusList = mutableListOf<String>()
    /**
     * Same pairing for activityStatusList; both activity lists are private, so only
     * addActivityStatus appends to them.
     */
    private val activityStatusUpdateTs = mutableListOf<Long>()

    /**rifle资源*/
    val fileLoadSuccessUriList = mutableListOf<Uri>()
    /**
     * Read by RifleResourceLoadMonitorModel when it is built: list sizes become its counts, failed
     * Uris are joined into one string, and downloadFailErrCodeList is passed on as is.
     */
    val fileLoadFailUriList = mutableListOf<Uri>()
    val downloadSuccessUrlList = mutableListOf<String>()
    val downloadFailUrlList = mutableListOf<String>()
    val downloadFailErrCodeList = mutableListOf<Int>()


    /**
     * Appends the status and the current time to one of the two parallel pairs, chosen by
     * activityStatus, and returns the session for chaining.
     */
    private fun addStatusInner(status: String, activityStatus: Boolean = false): RifleMonitorSession {
        if (activityStatus) {
            activityStatusList.add(status)
            activityStatusUpdateTs.add(System.currentTimeMillis())
        } else {
            loadStatusList.add(status)
            loadStatusUpdateTs.add(System.currentTimeMillis())
        }
        return this
    }

    fun addActivityStatus(status: String): RifleMonitorSession {
        addStatusInner(status, true)
                .also {
                    // Called only after the append, so getCurrActivityStatus already returns the
                    // new status when RifleMonitor's extension runs.
                    with(RifleMonitor) { it.tryReportStayTime() }
                }
        return this
    }

    fun addStatus(status: String): RifleMonitorSession {
        addStatusInner(status)
                .also {
                    // Likewise, the load status is recorded before trySendLoadMonitor runs; the
                    // factories reach this call for the init status.
                    with(RifleMonitor) { it.trySendLoadMonitor() }
                }
        return this
    }

    /**
     * Empties only the lynx and web error lists; the status histories, resource lists,
     * webRenderProcessGoneTimes and loadFailThrowable are kept.
     */
    fun clear() {
        lynxErrCodeList.clear()
        lynxErrMsgList.clear()

        webReceivedErrorCodeList.clear()
        webReceivedErrorMsgList.clear()
        webHttpErrorCodeList.clear()
        webHttpErrorMsgList.clear()
        webSslErrorCodeList.clear()
    }

    fun getCurrActivityStatus(): String? {
        return activityStatusList.lastOrNull()
    }

    /**
     * Falls back to STATUS_LOAD_INIT when no load status exists yet; sessions from the factories
     * already hold it as their first entry.
     */
    fun getCurrLoadStatus(): String {
        return loadStatusList.lastOrNull() ?: STATUS_LOAD_INIT
    }

    /**
     * Difference between the latest timestamps of two statuses in the chosen history, or -1 if
     * either was never recorded. Example: resume at 1000 and pause at 4000 give 3000. A later
     * resume at 5000 with no new pause gives 4000 minus 5000, or -1000, since each side uses its
     * last occurrence.
     */
    fun getDuration(oldStatus: String, newStatus: String, activityStatus: Boolean = false): Long {
        val tsMark = getTsForStatus(oldStatus, activityStatus)
        val tsMark2 = getTsForStatus(newStatus, activityStatus)

        if (tsMark < 0 || tsMark2 < 0) {
            return -1
        }
        return tsMark2 - tsMark
    }

    /**
     * 获取某个状态的时间戳
     */
    fun getTsForStatus(status: String, activityStatus: Boolean = false): Long {
        // lastIndexOf picks the most recent entry when a status repeats, such as resume after
        // several pause cycles.
        val index = if (activityStatus) {
            activityStatusList.lastIndexOf(status)
        } else {
            loadStatusList.lastIndexOf(status)
        }
        // The index is valid for the timestamp list because both lists of a pair grow together.
        return if (index >= 0) {
            if (activityStatus) {
                activityStatusUpdateTs[index]
            } else {
                loadStatusUpdateTs[index]
            }
        } else {
            -1
        }
    }

    companion object {
        const val TYPE_UNKNOWN = "unknown"
        const val TYPE_LYNX = "lynx"
        const val TYPE_WEB = "web"
        //路由加载时Activity的状态
        const val LOADER_STRATEGY_ACTIVITY = "activity"

        //路由加载时的状态为Fragment
        const val LOADER_STRATEGY_FRAGMENT = "fragment"

        //路由加载时的状态为View
        const val LOADER_STRATEGY_VIEW = "view"

        //路由加载时的状态为ViewStub
        const val LOADER_STRATEGY_VIEW_STUB = "view_stub"

        //新建状态
        const val STATUS_INSTANCE_CREATED = "created"
        const val STATUS_PARAMS_RESOLVED = "resolved"

        //开始加载
        const val STATUS_LOAD_INIT_REAL = "real_init"
        const val STATUS_LOAD_INIT = "init"            //加载初始状态
        const val STATUS_LOAD_START = "start"
        const val STATUS_LOAD_WEB_START = "webstart"   //进入web流程
        const val STATUS_LOAD_WEB_FINISH = "webfinish"   //web加载结束
        const val STATUS_LOAD_LYNX_START = "lynxstart"   //进入lynx流程
        const val STATUS_LOAD_LYNX_FIRST_SCREEN = "lynxfinish"   //lynx渲染结束
        const val STATUS_LOAD_SUCCESS = "success"
        const val STATUS_LOAD_FAIL = "failed"   //加载失败

        private fun newUUID(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Activity lifecycle statuses for addActivityStatus; the stay time model measures from the
         * last resume to the last pause.
         */
        const val STATUS_ACTIVITY_CREATE = "activity_create"
        const val STATUS_ACTIVITY_RESUME = "activity_resume"
        const val STATUS_ACTIVITY_PAUSE = "activity_pause"
        const val STATUS_ACTIVITY_DESTROY = "activity_destroy"
        const val STATUS_RELEASE = "release"

        /**
         * Only this factory lets the caller choose isAutoLoad; each factory builds the session and
         * records STATUS_LOAD_INIT through addStatus before returning it.
         */
        fun newFragmentSession(uri: String, scene: String?, isAutoLoad: Boolean): RifleMonitorSession {
            return RifleMonitorSession(newUUID(), uri, LOADER_STRATEGY_FRAGMENT, scene, isAutoLoad).addStatus(STATUS_LOAD_INIT)
        }

        fun newActivitySession(uri: String, scene: String?): RifleMonitorSession {
            return RifleMonitorSession(newUUID(), uri, LOADER_STRATEGY_ACTIVITY, scene, true).addStatus(STATUS_LOAD_INIT)
        }

        fun newViewSession(uri: String, scene: String?): RifleMonitorSession {
            return RifleMonitorSession(newUUID(), uri, LOADER_STRATEGY_VIEW, scene, true).addStatus(STATUS_LOAD_INIT)
        }

        fun newViewStubSession(uri: String, scene: String?): RifleMonitorSession {
            return RifleMonitorSession(newUUID(), uri, LOADER_STRATEGY_VIEW_STUB, scene, true).addStatus(STATUS_LOAD_INIT)
        }
    }
}
