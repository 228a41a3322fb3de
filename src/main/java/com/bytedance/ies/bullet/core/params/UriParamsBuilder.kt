package com.bytedance.ies.bullet.core.params

import android.net.Uri

/**
 * Writes the params of [paramsBundle] into a Uri: [createBuilder] gives the Uri.Builder with each
 * set param added.
 */
abstract class UriParamsBuilder<T : UriParamsBuilder<T, S>, S : ParamsBundle>(private val uriBuilder: Uri.Builder) :
    IBuilderCreator<Uri.Builder> {

    abstract val paramsBundle: S

    override fun createBuilder(): Uri.Builder {
        var builder = uriBuilder
        paramsBundle.getParams().forEach { builder = it.build(Uri.Builder::class.java, builder) }
        return builder
    }
}
