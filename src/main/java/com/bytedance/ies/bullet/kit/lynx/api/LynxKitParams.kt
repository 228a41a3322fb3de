package com.bytedance.ies.bullet.kit.lynx.api

import android.net.Uri
import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle
import com.bytedance.ies.bullet.ui.common.params.CommonParamsUriBuilder

/** The params of a Lynx page: the template's channel and bundle path. */
open class LynxKitParamsBundle : CommonParamsBundle() {
    val channel: IParam<String> = Param("channel", ParamTypes.STRING)
    /**
     * Read and written under the key "bundle", not "bundlePath".
     */
    val bundlePath: IParam<String> = Param("bundle", ParamTypes.STRING)

    /**
     * The common params come first, so they are parsed and written before these two.
     */
    override fun getParams(): List<IParam<*>> = super.getParams() + listOf(channel, bundlePath)
}

/** Builds a Lynx page uri (lynxview://lynxview?channel=...&bundle=...). */
class BaseLynxKitParamsBuilder :
    CommonParamsUriBuilder<BaseLynxKitParamsBuilder, LynxKitParamsBundle>(Uri.Builder().scheme("lynxview").authority("lynxview")) {
    /**
     * Each builder has its own bundle; the setters store values there and return the builder.
     */
    override val paramsBundle = LynxKitParamsBundle()

    fun setChannel(channel: String): BaseLynxKitParamsBuilder = also { paramsBundle.channel.value = channel }

    fun setBundlePath(bundlePath: String): BaseLynxKitParamsBuilder = also { paramsBundle.bundlePath.value = bundlePath }
}
