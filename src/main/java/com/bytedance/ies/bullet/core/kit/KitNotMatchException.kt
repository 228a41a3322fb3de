/*
 * Signals that a kit won't match a uri; the message names the kit's class and the uri, and an
 * optional cause is kept.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri

class KitNotMatchException : Exception {
    constructor(kitApi: IKitApi<*, *, *, *>, uri: Uri, e: Throwable? = null) : super(
        "${kitApi::class.java.simpleName} won't match uri: $uri",
        e
    )
}
