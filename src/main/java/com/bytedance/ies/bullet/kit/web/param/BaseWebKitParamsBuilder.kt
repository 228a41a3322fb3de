/*
 * Concrete builder that stores WebKit page parameters in a plain WebKitParamsBundle.
 */
package com.bytedance.ies.bullet.kit.web.param

import android.net.Uri

class BaseWebKitParamsBuilder(uri: Uri) :
        WebKitParamsBuilder<BaseWebKitParamsBuilder, WebKitParamsBundle>(uri) {

    override val paramsBundle = WebKitParamsBundle()
}
