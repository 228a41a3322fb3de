/*
 * Optional callbacks around a root container: one to configure it before loading, one after a URI
 * loads successfully.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi

interface IRifleRootContainerDelegate {
    /**
     * The "= Unit" body makes this a default no-op, so implementers override only the callbacks
     * they need.
     */
    fun config(
        context: Context,
        rifleLoadBuilder: RifleLoaderBuilder,
        useLynx: Boolean,
        rootContainer: ViewGroup?
    ) = Unit

    /**
     * Gets the view that was provided, the loaded URI and the kit instance API.
     */
    fun onLoadUriSuccess(
        providedView: View,
        uri: Uri,
        kitInstanceApi: IKitInstanceApi
    ) = Unit
}
