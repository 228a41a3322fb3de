/*
 * Handles WebView chrome callbacks for a web container. JS alert, confirm, prompt and beforeunload
 * dialogs are either passed to default handling or answered silently, depending on popupEnable.
 * Geolocation requests get a yes/no dialog, file chooser requests go to a headless upload fragment
 * attached to the activity, and console messages aimed at the log_event host become analytics
 * events. Such messages are checked on the calling thread but reported later, when the WeakHandler
 * delivers them to handleMsg. Two weak references hold the current geolocation dialog, custom or
 * system fallback, so the hide-prompt callback can dismiss whichever one is showing.
 */
package com.bytedance.ies.android.rifle.initializer.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.impl.web.R
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleViewUtils
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IFileChooserParams
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.export.BaseWebChromeClientDelegate
import com.bytedance.ies.uikit.dialog.AlertDialog

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * activity may be null or may not be an AppCompatActivity, and then most UI features fall back to
 * default or negative behaviour. popupEnable decides whether JS dialogs reach the WebView's
 * default handling.
 */
class RifleCommonWebChromeDelegate(
    val contextProviderFactory: ContextProviderFactory,
    private val activity: Activity?,
    private val popupEnable: Boolean
) : BaseWebChromeClientDelegate(), WeakHandler.IHandler {

    companion object {
        /**
         * 0:屏蔽浮窗、弹窗(window.open、alert、etc.)
         */
        private const val UNABLE_POPUP = 0
        /**
         * 关键字列表
         */
        private const val KEYWORD_LIST = 1
        private val TAG = RifleCommonWebChromeDelegate::class.java.simpleName

        /**
         * 本地事件 host
         */
        @SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
        private const val HOST_LOCAL_EVENt = "log_event"

        /**
         * msg what
         */
        private const val MSG_REPORT_LOCAL_EVENT = 1

        /**
         * FragmentTag
         */
        private const val FRAGMENT_TAG = "rifle_web_view_upload_file"
    }

    /**
     * 地理位置对话框用于在H5调用地理位置相关的API时，先弹出对话框询问用户是否允许此行为
     */
    private var mGeoDlg: WeakReference<AlertDialog>? = null

    /**
     * android 系统AlertDialog
     */
    private var mSysGeoDlg: WeakReference<androidx.appcompat.app.AlertDialog>? = null

    /**
     * 处理消息
     */
    private val mHandler = WeakHandler(this)

    /**
     * Finds the upload fragment by FRAGMENT_TAG and reuses it. If the tag is missing or maps to
     * another type, a new one is created and added with an asynchronous commit. Callers check that
     * activity is an AppCompatActivity before reading this.
     */
    @Suppress("UNCHECKED_CAST")
    private val fileFragment: RifleUploadFragment
        get() {
            if (activity !is AppCompatActivity) {
                RifleLogger.e(TAG, "activity is null")
            }
            val fm = (activity as AppCompatActivity).supportFragmentManager
            var fragment: Fragment? = fm?.findFragmentByTag(FRAGMENT_TAG)
            // A fragment registered under the same tag with a different class is also treated as
            // missing and replaced.
            if (fragment !is RifleUploadFragment) {
                fragment = RifleUploadFragment()
                fm?.beginTransaction()?.add(fragment, FRAGMENT_TAG)?.commit()
            }
            return fragment
        }

    /**
     * A null URL always counts as disabled, so with popupEnable true but url null, dialogs are
     * still suppressed.
     */
    private fun isEnablePopup(url: String?): Boolean {
        if (url != null) {
            return popupEnable
        }
        return false
    }

    private fun reportLocalEvent(url: String?): Boolean {
        var isEvent = false
        if (TextUtils.isEmpty(url)) {
            return false
        }
        try {
            val uri = Uri.parse(url)
            if (HOST_LOCAL_EVENt != uri.host) {
                return false
            }
            isEvent = true
            // 异步上报
            val msg = mHandler.obtainMessage(MSG_REPORT_LOCAL_EVENT)
            msg.obj = uri
            mHandler.sendMessage(msg)
        } catch (e: Exception) {
        }
        return isEvent
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        return super.getDefaultVideoPoster()
    }

    /**
     * Returns a full-size frame with a centered spinner. For any other kind of activity it returns
     * null, leaving the choice to the WebView.
     */
    override fun getVideoLoadingProgressView(kitContainerApi: IWebKitContainerApi): View? {
        val activity = activity
        if (activity is AppCompatActivity) {
            val frameLayout = FrameLayout(activity)
            frameLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val progressBar = ProgressBar(activity)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            frameLayout.addView(progressBar, layoutParams)
            return frameLayout
        }

        return null
    }

    /**
     * The host is checked again because any MSG_REPORT_LOCAL_EVENT message carrying a Uri reaches
     * this point. category, tag and label may be null.
     */
    override fun handleMsg(msg: Message?) {
        msg ?: return
        when (msg.what) {
            MSG_REPORT_LOCAL_EVENT -> {
                val uri = msg.obj
                if (uri is Uri) {
                    try {
                        if (HOST_LOCAL_EVENt != uri.host) {
                            return
                        }
                        val category = uri.getQueryParameter("category")
                        val tag = uri.getQueryParameter("tag")
                        val label = uri.getQueryParameter("label")
                        // A missing or non-numeric value becomes 0; for example value=abc gives 0L
                        // and value=12 gives 12L. ext_value is parsed the same way.
                        val value = try {
                            uri.getQueryParameter("value")?.toLong() ?: 0L
                        } catch (e: java.lang.Exception) {
                            0L
                        }
                        val extValue = try {
                            uri.getQueryParameter("ext_value")?.toLong() ?: 0L
                        } catch (e: java.lang.Exception) {
                            0L
                        }
                        var extra: JSONObject? = null
                        val extraStr = uri.getQueryParameter("extra")
                        // extra is only set when the parameter is non-empty valid JSON. Otherwise
                        // it stays null and the event is still sent.
                        if (!StringUtils.isEmpty(extraStr)) {
                            try {
                                extra = JSONObject(extraStr)
                            } catch (e: java.lang.Exception) {
                                // silence
                            }
                        }
                        // The event is reported only when both the host context and the applog
                        // dependency are available. value is passed as a string.
                        BaseRuntime.getHostContextDepend()?.getApplicationContext()?.let { context ->
                            BaseRuntime.getApplogDepend()?.onEventV1(context, tag, category, label, value.toString(), extValue, extra)
                        }
                    } catch (e: Exception) {
                        // silence
                    }
                }
            }
        }
    }

    override fun onConsoleMessage(kitContainerApi: IWebKitContainerApi, message: String?, line: Int, sourceID: String?) {
        RifleLogger.d(TAG, "$message -- line $line")
        // Android本地事件
        if (message?.startsWith("bytedance://") == true) {
            // report local event
            reportLocalEvent(message)
        }
    }

    /**
     * Returns true only when the upload fragment takes over the callback. A null params or a
     * non-AppCompat activity returns false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(
        kitContainerApi: IWebKitContainerApi,
        callback: ValueCallback<Array<Uri>>?,
        params: IFileChooserParams?
    ): Boolean {
        // parameter error
        params ?: return false

        val activity = activity
        if (activity is AppCompatActivity) {
            fileFragment.onShowFileChooser(activity, callback, params.acceptTypes)
            return true
        }

        return false
    }

    /**
     * Dismisses whichever geolocation dialog is still referenced and showing, so both the custom
     * and the fallback paths are covered.
     */
    override fun onGeolocationPermissionsHidePrompt(kitContainerApi: IWebKitContainerApi) {
        mGeoDlg?.get()?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        mSysGeoDlg?.get()?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * An empty origin or a null callback returns without answering the request.
     */
    override fun onGeolocationPermissionsShowPrompt(
        kitContainerApi: IWebKitContainerApi,
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        if (StringUtils.isEmpty(origin) || callback == null) {
            return
        }

        // In debug builds a missing activity is shown as a toast, and the flow then continues.
        if (activity == null && BaseRuntime.getHostContextDepend()?.isDebuggable() == true) {
            BaseRuntime.getHostContextDepend()?.getApplicationContext()?.let { context ->
                RifleViewUtils.showToast(context, "activity is null")
            }
        }

        // Any previously shown custom dialog is dismissed first, so only one geolocation prompt is
        // visible at a time.
        try {
            var dlg = mGeoDlg?.get()
            if (dlg?.isShowing == true) {
                dlg.dismiss()
            }
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.rifle_geo_dlg_title) // Title
            builder.setMessage(activity?.getString(R.string.rifle_geo_dlg_message, origin)) // Message
            // Disallow denies without remembering the choice; Allow grants and remembers it for
            // this origin.
            val listener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            callback.invoke(origin, false, false)
                            dialog.dismiss()
                        }

                        DialogInterface.BUTTON_POSITIVE -> {
                            // 允许站点使用Geo API，并记住选项
                            callback.invoke(origin, true, true)
                            dialog.dismiss()
                        }
                        else -> {
                        }
                    }
                }
            // negative button, 即反对按钮
            builder.setNegativeButton(R.string.rifle_geo_dlg_disallow, listener)
            // positive button, 即赞同按钮
            builder.setPositiveButton(R.string.rifle_geo_dlg_allow, listener)
            // The dialog cannot be cancelled, so the callback is answered only through one of the
            // two buttons.
            builder.setCancelable(false)
            dlg = builder.show()
            mGeoDlg = WeakReference(dlg)
        } catch (th: Throwable) {
            if (activity == null) {
                callback.invoke(origin, false, false)
                return
            }
            // 弹框异常时改用系统AlertDialog
            var dlg = mSysGeoDlg?.get()
            if (dlg?.isShowing == true) {
                dlg.dismiss()
            }
            // Mirrors the custom dialog's buttons and answers, and is stored in mSysGeoDlg so the
            // hide-prompt callback can reach it.
            val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
            builder.setTitle(R.string.rifle_geo_dlg_title) // Title
            builder.setMessage(activity?.getString(R.string.rifle_geo_dlg_message, origin)) // Message
            val listener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            callback.invoke(origin, false, false)
                            dialog.dismiss()
                        }

                        DialogInterface.BUTTON_POSITIVE -> {
                            // 允许站点使用Geo API，并记住选项
                            callback.invoke(origin, true, true)
                            dialog.dismiss()
                        }
                        else -> {
                        }
                    }
                }
            // negative button, 即反对按钮
            builder.setNegativeButton(R.string.rifle_geo_dlg_disallow, listener)
            // positive button, 即赞同按钮
            builder.setPositiveButton(R.string.rifle_geo_dlg_allow, listener)
            builder.setCancelable(false)
            dlg = builder.show()
            mSysGeoDlg = WeakReference(dlg)
        }
    }

    /**
     * Returning false hands the alert to default handling. When popups are blocked, the result is
     * cancelled and true marks the alert as handled.
     */
    override fun onJsAlert(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean {
        if (isEnablePopup(url)) {
            return false
        } else {
            result?.cancel()
            return true
        }
    }

    /**
     * When blocked, confirming lets the page unload without asking the user.
     */
    override fun onJsBeforeUnload(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean {
        if (isEnablePopup(url)) {
            return false
        } else {
            result?.confirm()
            return true
        }
    }

    /**
     * When blocked, cancelling makes the page's confirm() return false.
     */
    override fun onJsConfirm(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean {
        if (isEnablePopup(url)) {
            return false
        } else {
            result?.cancel()
            return true
        }
    }

    /**
     * When blocked, cancelling makes the page's prompt() return null.
     */
    override fun onJsPrompt(
        kitContainerApi: IWebKitContainerApi,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        if (isEnablePopup(url)) {
            return false
        } else {
            result?.cancel()
            return true
        }
    }

    /**
     * A non-AppCompat activity gets a null value at once, so the page is not left waiting.
     * Otherwise the callback is stored on the fragment before pickFile, so the picked file has
     * somewhere to go.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
        if (activity !is AppCompatActivity) {
            uploadMsg.onReceiveValue(null)
            return
        }
        val fragment = fileFragment
        fragment.setUploadMessage(uploadMsg)
        fragment.pickFile(acceptType, capture)
    }

    /**
     * The missing capture is filled with an empty string.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
        openFileChooser(uploadMsg, acceptType, "")
    }

    /**
     * The missing accept type and capture are filled with empty strings.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        openFileChooser(uploadMsg, "", "")
    }

}
