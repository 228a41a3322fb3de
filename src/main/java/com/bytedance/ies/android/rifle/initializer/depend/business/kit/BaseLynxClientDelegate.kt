/*
 * Overrides the Lynx page lifecycle and performance callbacks from ILynxClientDelegate.Base with
 * empty bodies, so a subclass overrides only the events it cares about and ignores the rest. Each
 * callback receives the container that raised it.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business.kit

import com.bytedance.ies.bullet.kit.lynx.ILynxClientDelegate
import com.bytedance.ies.bullet.kit.lynx.ILynxKitContainerApi

import org.json.JSONObject

/**
 * 代理基类，使用的时候按需实现。
 */
open class BaseLynxClientDelegate : ILynxClientDelegate.Base() {
    override fun onPageStart(instance: ILynxKitContainerApi, url: String?) {
    }

    override fun onReceivedError(instance: ILynxKitContainerApi, errMsg: String?) {
    }

    override fun onLoadSuccess(instance: ILynxKitContainerApi) {
    }

    override fun onFirstScreen(instance: ILynxKitContainerApi) {
    }

    override fun onLoadFailed(instance: ILynxKitContainerApi, errMsg: String?) {
    }

    override fun onPageUpdate(instance: ILynxKitContainerApi) {
    }

    /**
     * The performance JSON may be null and is ignored here; the same holds for onUpdatePerfReady.
     */
    override fun onFirstLoadPerfReady(instance: ILynxKitContainerApi, data: JSONObject?) {
    }

    override fun onUpdatePerfReady(instance: ILynxKitContainerApi, data: JSONObject?) {
    }
}
