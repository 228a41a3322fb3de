/*
 * Hooks called around a kit instance's Uri load, launch and removal.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri

import com.bytedance.ies.bullet.core.common.YieldError

interface IKitInstanceApiLifecycleDelegate {
    /**
     * 容器拦截Url处理
     */
    fun interceptInstanceUriLoad(
            instance: IKitInstanceApi,
            uri: Uri,
            resolve: (Uri) -> Unit,
            reject: (Throwable) -> Unit
    ) {
        // By default the Uri goes to resolve unchanged and reject is never called.
        resolve(uri)
    }

    /**
     * Load uri处理后回调
     */
    fun onInstanceUrlLoaded(instance: IKitInstanceApi, input: Uri) {
        // This hook and the two below throw YieldError unless an implementation overrides them.
        throw YieldError("An operation is not implemented")
    }

    /**
     * 容器跳转完毕后回调
     */
    fun onInstanceLaunched(instance: IKitInstanceApi) {
        throw YieldError("An operation is not implemented")
    }

    /**
     * 卸载完毕后回调
     */
    fun onInstanceRemoved(instance: IKitInstanceApi, ex: Throwable?) {
        throw YieldError("An operation is not implemented")
    }
}
