package com.bytedance.ies.bullet.core.loader

import android.net.Uri
import com.bytedance.ies.bullet.core.params.IBuilderCreator
import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.core.params.UriParamTypes
import com.bytedance.ies.bullet.core.params.UriParamsBuilder

/**
 * The container's own uri, bullet://bullet?url=<kit uri>&packages=a,b : which kit page to load, and
 * the packages (bridges, settings, containers) it is loaded with.
 */
class BulletLoaderParamsBundle : ParamsBundle() {
    val url: IParam<Uri> = Param("url", UriParamTypes.URI)
    val packages: IParam<List<String>> = Param("packages", ParamTypes.STRING_LIST)

    /**
     * The list order is the order params are parsed and written.
     */
    override fun getParams(): List<IParam<*>> = listOf(url, packages)

    companion object {
        const val SCHEME = "bullet"
        const val AUTHORITY = "bullet"
    }
}

/**
 * Setters only store values and return this builder for chaining; nothing reaches the uri until
 * createBuilder.
 */
class BulletLoaderParamsUriBuilder :
    UriParamsBuilder<BulletLoaderParamsUriBuilder, BulletLoaderParamsBundle>(
        Uri.Builder().scheme(BulletLoaderParamsBundle.SCHEME).authority(BulletLoaderParamsBundle.AUTHORITY)
    ) {
    override val paramsBundle = BulletLoaderParamsBundle()

    fun setUrl(url: Uri): BulletLoaderParamsUriBuilder = also { paramsBundle.url.value = url }

    /**
     * The inner uri is built here, at call time, so later changes to that builder are not seen.
     */
    fun setUrlBuilder(builder: IBuilderCreator<Uri.Builder>): BulletLoaderParamsUriBuilder =
        also { paramsBundle.url.value = builder.createBuilder().build() }

    fun setPackages(packages: List<String>): BulletLoaderParamsUriBuilder =
        also { paramsBundle.packages.value = packages }
}
