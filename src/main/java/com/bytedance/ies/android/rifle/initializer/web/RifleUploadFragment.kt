/*
 * Serves a page's file inputs. The chooser callback is kept, a system content chooser is opened
 * for the accepted types, and the picked file, or null when none was picked, goes back through
 * deliver. It is used for both the old single-Uri callback and the newer array callback.
 */
package com.bytedance.ies.android.rifle.initializer.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment

/**
 * Picks files for a page's file input: opens the system chooser for the accepted types and gives
 * the chosen files (or none, when cancelled) to the page's callback.
 */
class RifleUploadFragment : Fragment() {
    /**
     * Pending callbacks wait here until a result or a launch failure; deliver clears both of them.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** The callback of the old single-file chooser. */
    fun setUploadMessage(uploadMsg: ValueCallback<Uri>) {
        uploadMessage = uploadMsg
    }

    fun pickFile(acceptType: String?, capture: String?) {
        startChooser(arrayOf(acceptType ?: ""))
    }

    fun onShowFileChooser(activity: Activity, callback: ValueCallback<Array<Uri>>?, acceptTypes: Array<String>?) {
        // A callback that is still pending is answered with null before the new one replaces it,
        // so no request is left waiting.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        startChooser(acceptTypes ?: emptyArray())
    }

    private fun startChooser(acceptTypes: Array<String>) {
        val types = acceptTypes.filter { it.isNotEmpty() }
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(types.singleOrNull() ?: "*/*")
        if (types.size > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
        }
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE)
        } catch (e: Exception) {
            // If the chooser cannot start, the page is answered with null at once.
            deliver(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // A result other than RESULT_OK delivers null; only the intent's single data Uri is
            // read.
            deliver(if (resultCode == Activity.RESULT_OK) data?.data else null)
        }
    }

    /**
     * Answers whichever callbacks are pending and then clears them, so each one is answered only
     * once.
     */
    private fun deliver(uri: Uri?) {
        uploadMessage?.onReceiveValue(uri)
        uploadMessage = null
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        filePathCallback = null
    }

    companion object {
        private const val REQUEST_CODE = 0x5241
    }
}
