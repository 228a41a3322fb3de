/*
 * Declares the Lynx kit's api together with its own container, settings, delegates and global
 * settings interfaces, which fill the generic slots of IKitApi so Lynx code works with Lynx types.
 * It also declares a client delegate that hears each step of a Lynx page load. The delegate's Base
 * gives every callback an empty body, so a listener overrides only the steps it needs.
 */
package com.bytedance.ies.bullet.kit.lynx

import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.IKitDelegatesProvider
import com.bytedance.ies.bullet.core.kit.IKitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.kit.IKitSettingsProvider
import org.json.JSONObject

/**
 * The Lynx kit (pages from Lynx templates). Its engine is not built into this app, so the service
 * manager finds no implementation and Lynx pages fall back to their web url.
 */
interface ILynxKitApi : IKitApi<ILynxKitSettingsProvider, ILynxKitDelegatesProvider, ILynxKitContainerApi, ILynxKitGlobalSettingsProvider>

/**
 * The instance type the Lynx api's provideInstanceApi returns.
 */
interface ILynxKitContainerApi : IKitInstanceApi

interface ILynxKitSettingsProvider : IKitSettingsProvider

interface ILynxKitDelegatesProvider : IKitDelegatesProvider

/**
 * The type convertToGlobalSettingsProvider yields for Lynx.
 */
interface ILynxKitGlobalSettingsProvider : IKitGlobalSettingsProvider

/** Hears a Lynx page's load steps. */
interface ILynxClientDelegate {
    /**
     * url may be null.
     */
    fun onPageStart(instance: ILynxKitContainerApi, url: String?)
    fun onReceivedError(instance: ILynxKitContainerApi, errMsg: String?)
    fun onLoadSuccess(instance: ILynxKitContainerApi)
    fun onFirstScreen(instance: ILynxKitContainerApi)
    fun onLoadFailed(instance: ILynxKitContainerApi, errMsg: String?)
    fun onPageUpdate(instance: ILynxKitContainerApi)
    /**
     * data may be null.
     */
    fun onFirstLoadPerfReady(instance: ILynxKitContainerApi, data: JSONObject?)
    fun onUpdatePerfReady(instance: ILynxKitContainerApi, data: JSONObject?)

    /**
     * Implements all eight callbacks as no-ops.
     */
    abstract class Base : ILynxClientDelegate {
        override fun onPageStart(instance: ILynxKitContainerApi, url: String?) {}
        override fun onReceivedError(instance: ILynxKitContainerApi, errMsg: String?) {}
        override fun onLoadSuccess(instance: ILynxKitContainerApi) {}
        override fun onFirstScreen(instance: ILynxKitContainerApi) {}
        override fun onLoadFailed(instance: ILynxKitContainerApi, errMsg: String?) {}
        override fun onPageUpdate(instance: ILynxKitContainerApi) {}
        override fun onFirstLoadPerfReady(instance: ILynxKitContainerApi, data: JSONObject?) {}
        override fun onUpdatePerfReady(instance: ILynxKitContainerApi, data: JSONObject?) {}
    }
}
