/*
 * Base fragment that registers a multiple-permission launcher in onCreate and routes each result
 * to a one-shot callback. It records the resume time when a life event tag exists, opens deep
 * links limited to the host package, and shares a circle-crop Glide option. Subclasses may
 * override the tag and params getters.
 */
package com.bytedance.auto.lite.base.core.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bytedance.auto.lite.base.util.LogUtils
import org.json.JSONObject

open class BaseFragment: Fragment() {
    /**
     * Lazy, so it is computed once on first read and never tracks later orientation changes; it is
     * false if no activity is attached at that moment.
     */
    val mPortrait: Boolean by lazy { activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
    private var lifeEventParams: ((Lifecycle.Event, JSONObject) -> Unit)? = null
    private var lifeEventTag: String? = null
    var resumeTime = 0L
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>
    private var activityResultCallback: ((Map<String, Boolean>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher exists only after this runs; calling requestMultiPermissions before
        // onCreate throws on the uninitialized lateinit.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            activityResultCallback?.invoke(it)
            // Clearing the callback after delivery allows the next request.
            activityResultCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (getLifeEventTag() != null) {
            // Resume time is recorded only for fragments that report a life event tag.
            resumeTime = SystemClock.elapsedRealtime()
        }
    }

    open fun getLifeEventParams(): ((Lifecycle.Event, JSONObject) -> Unit)? {
        return lifeEventParams
    }

    open fun getLifeEventTag(): String? {
        return lifeEventTag
    }

    internal fun requestMultiPermissions(permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit): Boolean {
        // With a callback still pending, requested becomes false and nothing is launched; with
        // none pending it is null, so the request launches and the method returns true.
        var requested = activityResultCallback?.let { false }
        if (requested == null) {
            activityResultCallback = callback
            activityResultLauncher.launch(permissions)
            requested = true
        }
        return requested
    }

    protected fun startActivity(link: String?, extras: Bundle? = null) {
        // Null or empty links are ignored silently.
        if (link == null || link.isEmpty()) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // Limits resolution to activities in this app's own package.
            intent.setPackage(requireActivity().packageName)
            if (extras != null) {
                intent.putExtras(extras)
            }
            startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.e("BaseFragment", "cannot start Activity link $link")
        }
    }

    companion object {
        /**
         * Built once on first use and shared by all fragments; decodes as ARGB_8888 for
         * full-colour circular crops.
         */
        val circleCropOptions: RequestOptions by lazy { RequestOptions().circleCrop().format(DecodeFormat.PREFER_ARGB_8888) }
    }

}
