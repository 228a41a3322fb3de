/*
 * Adds a Lynx channel name to the Lynx kit parameters. getParams lists it after the parent's
 * parameters, and channelName reads it back as an empty string when it is unset.
 */
package com.bytedance.ies.android.rifle.paramsbundle.bundle.ad

import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes
import com.bytedance.ies.bullet.kit.lynx.api.LynxKitParamsBundle

class RifleAdLynxParamsBundle : LynxKitParamsBundle() {

    private val channelNameParam: IParam<String?> = Param("lynx_channel_name", ParamTypes.STRING)

    val channelName: String
        get() = channelNameParam.value.orEmpty()

    override fun getParams(): List<IParam<*>> {
        return super.getParams() + listOf(channelNameParam)
    }
}
