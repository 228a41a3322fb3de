/*
 * Describes the skeleton container that supplies Bullet with an activity delegate, view groups and
 * an optional context provider factory, and that receives the start, success and failure callbacks
 * of a URI load.
 */
package com.bytedance.ies.bullet.ui.common.container

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.IBulletContainer
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent

/**
 * 骨架容器-提供Bullet所需的UI容器
 */
interface IBulletRootContainer : IBulletContainer.LoadUriDelegate {

    fun provideActivityDelegate(): IBulletActivityDelegate

    fun provideBulletContainer(): ViewGroup

    fun provideRootContainer(activity: Context): ViewGroup

    /**
     * Defaults to null; only implementations that supply their own factory need to override it.
     */
    fun provideContextProviderFactory(context: Context): ContextProviderFactory? = null

    /**
     * Receives the URI and schema bundle, either of which may be null, together with the settings
     * bundle.
     */
    fun getParamsBeforeLoad(uri: Uri?, schemaParams: Bundle?, settings: ParamsBundle)

    override fun onLoadStart(uri: Uri)

    override fun onLoadUriSuccess(view: View, uri: Uri, instance: IKitInstanceApi)

    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewComponent<out View>>, uri: Uri, instance: IKitInstanceApi, flag: Boolean)

    override fun onLoadFail(uri: Uri, e: Throwable)
}
