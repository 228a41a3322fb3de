/*
 * Answers whether the offline bundle with the given name is ready to be served.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

interface IOfflineSourceCheckAdapter {
    fun isSourceReady(bundleName:String): Boolean
}
