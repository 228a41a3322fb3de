/*
 * Base rejection with an error code; a null message becomes an empty one.
 */
package com.bytedance.ies.bullet.core.distribution

open class ResourceRejectException(val errorCode: Int, val errorMsg: String? = null) : RuntimeException(errorMsg ?: "")
