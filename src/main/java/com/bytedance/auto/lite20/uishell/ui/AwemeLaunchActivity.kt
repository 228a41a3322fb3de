package com.bytedance.auto.lite20.uishell.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.base.ext.toParamsMap
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.Utils
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.news.common.service.manager.ServiceManager

/**
 * Make Lite forward to aweme
 */
class AwemeLaunchActivity : BaseActivity() {

    companion object {
        const val TAG = "AwemeLaunchActivity"

        // aweme page
        const val PAGE_MAIN = "main"
        const val PAGE_PROFILE = "profile"
        const val PAGE_DETAIL = "detail"
        const val PAGE_MUSIC = "music"

        // aweme intern link
        const val AWEME_MAIN_RANDOM = "snssdk1128_SDK://control/aweme"
        const val AWEME_MAIN = "snssdk2955_SDK://aweme/detail/"
        const val AWEME_AUTHOR = "snssdk1128_SDK://profile?id="
        const val AWEME_DETAIL = "snssdk1128_SDK://aweme/detail/"
        const val AWEME_MUSIC = "snssdk1128_SDK://music/detail?id="

        // param
        const val PARAM_PAGE = "page"
        const val PARAM_ID = "item_id"
    }

    /**
     * Opens the link with ACTION_VIEW and limits resolution to this app's package, setting
     * FLAG_ACTIVITY_NEW_TASK and copying extras when present. If nothing in the package matches,
     * the ActivityNotFoundException is logged and swallowed.
     */
    private fun forward2Aweme(link: String, bundle: Bundle?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage(packageName)
                bundle?.let {
                    putExtras(it)
                }
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.e(TAG, "Activity Not Found!")
            e.printStackTrace()
        }
    }

    /**
     * Page main always yields a link: AWEME_MAIN_RANDOM when the id is blank, otherwise AWEME_MAIN
     * plus the id. Profile, detail and music need a non-blank id. Any other case logs an error and
     * returns null; for example, ("profile", " ") gives null, while ("music", "7") gives
     * AWEME_MUSIC followed by 7.
     */
    private fun getInternLink(page: String, itemId: String): String? {
        return when {
            page == PAGE_MAIN -> {
                if (itemId.isBlank()) AWEME_MAIN_RANDOM else "$AWEME_MAIN$itemId"
            }
            page == PAGE_PROFILE && itemId.isNotBlank() -> {
                "$AWEME_AUTHOR$itemId"
            }
            page == PAGE_DETAIL && itemId.isNotBlank() -> {
                "$AWEME_DETAIL$itemId"
            }
            page == PAGE_MUSIC && itemId.isNotBlank() -> {
                "$AWEME_MUSIC$itemId"
            }
            else -> {
                LogUtils.e(TAG, "Error Params!")
                null
            }
        }
    }

    private fun handleAwemeDeepLink() {
        intent?.let {
            val deepLink = it.dataString
            // A missing data string, or one with any other prefix, is ignored, and onCreate still
            // finishes.
            if (deepLink != null && deepLink.startsWith("byted://deeplink/aweme")) {
                LogUtils.d(TAG, "DeepLink is: $deepLink")
                val uri = Uri.parse(deepLink)

                val paramsMap = uri.toParamsMap()
                // These defaults apply when a parameter is absent, so a link with no query leads
                // to AWEME_MAIN_RANDOM. Keys other than page and item_id are skipped.
                var page = PAGE_MAIN
                var id = ""
                for (entry in paramsMap) {
                    when (entry.key) {
                        PARAM_PAGE -> {
                            page = entry.value.toString()
                        }
                        PARAM_ID -> {
                            id = entry.value.toString()
                        }
                    }
                }
                LogUtils.d(TAG, "Param: $PARAM_PAGE = $page, $PARAM_ID = $id")

                val link = getInternLink(page, id)
                // Nothing is forwarded when getInternLink returns null. Otherwise the forward is
                // queued through LazyInitTaskManager rather than run directly, and it carries the
                // incoming intent's extras.
                link?.let { txt ->
                    LazyInitTaskManager.onInitOrAction("aweme") {
                        forward2Aweme(txt, it.extras)
                    }
                }

                // collect voice deep link event
                Utils.onIntoSecondLevelPageByVoiceCommand(it)
            }
        }
    }

    /**
     * Deep links are handled only when the privacy policy is permitted. finish() follows either
     * way, so the activity is closed right after creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = ServiceManager.getService(UserPrivacyService::class.java)
        if (service.isPolicyPermitted()) {
            handleAwemeDeepLink()
        }
        finish()
    }
}
