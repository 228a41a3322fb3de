/*
 * The callbacks a root container implements: configuring itself from a loader builder and parent,
 * and handling a successful URI load.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi

interface RifleRootContainerDelegate {

    fun onLoadUriSuccess(
        container: View,
        uri: Uri,
        instance: IKitInstanceApi
    )

    fun config(
        context: Context,
        config: RifleLoaderBuilder,
        hasTitleBar: Boolean,
        parent: ViewGroup?
    )

}
