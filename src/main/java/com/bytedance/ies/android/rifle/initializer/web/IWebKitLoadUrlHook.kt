package com.bytedance.ies.android.rifle.initializer.web

import android.os.Bundle
import android.net.Uri

/** Changes a web url before it is loaded (e.g. adds the app's params); null keeps it. */
interface IWebKitLoadUrlHook {
    fun onHookLoadWebUrl(url: String, attachedData: Bundle?): Uri?
}
