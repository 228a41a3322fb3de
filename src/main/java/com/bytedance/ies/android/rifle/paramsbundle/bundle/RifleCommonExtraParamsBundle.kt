/*
 * Declares the named parameters shared by Rifle pages on top of CommonParamsBundle and reads them
 * back through accessors. getParams returns the parent's parameters followed by these. The
 * accessors turn an unset string into an empty one and an unset flag into false, while rifleId and
 * disablePopGesture can still yield null.
 */
package com.bytedance.ies.android.rifle.paramsbundle.bundle

import com.bytedance.ies.bullet.core.params.BooleanParam
import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle

open class RifleCommonExtraParamsBundle : CommonParamsBundle() {

    /**
     * A plain field rather than a parameter, so getParams leaves it out and it changes only by
     * direct assignment.
     */
    var isSwipeEnable = false

    private val bundleOriginUrl: IParam<String> = Param("bundle_origin_url", ParamTypes.STRING)

    private val enterFromParam: IParam<String?> = Param("enter_from", ParamTypes.STRING)

    private val addCommonParamsParam: IParam<String?> = Param("add_common", ParamTypes.STRING)

    /**
     * Defaults to true when the key is absent, and is exposed as the parameter itself so callers
     * read its value directly.
     */
    val disableDownloadDialog: BooleanParam = BooleanParam("bundle_disable_download_dialog", true)

    private val fromNotificationParam: BooleanParam = BooleanParam("from_notification")

    private val rifleIdParam: IParam<String?> = Param("rifle_id", ParamTypes.STRING)

    /** "0" lets the page be swiped closed, "1" does not; unset keeps the container's default. */
    val disablePopGesture: IParam<String?> = Param("disable_pop_gesture", ParamTypes.STRING)
    val rifleId: String?
        get() = rifleIdParam.value

    /**
     * The inherited parameters come first and these seven follow, so subclasses can append their
     * own by calling super.
     */
    override fun getParams(): List<IParam<*>> {
        return super.getParams() + listOf(bundleOriginUrl, enterFromParam, addCommonParamsParam, disableDownloadDialog, fromNotificationParam, rifleIdParam, disablePopGesture)
    }

    fun addCommonParams(): String {
        return addCommonParamsParam.value.orEmpty()
    }

    val enterFrom: String
        get() = enterFromParam.value.orEmpty()

    val fromNotification: Boolean
        get() = fromNotificationParam.value ?: false


    val originUrl: String
        get() = bundleOriginUrl.value.orEmpty()
}
