/*
 * Its message names the instance's simple class name and the Uri, and it keeps any optional cause.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri

class KitForceRejectedException(instance: IKitInstanceApi, uri: Uri, ex: Throwable? = null) :
        Exception("${instance.javaClass.simpleName} force rejected when processing: $uri", ex)
