/*
 * Lets a Uri params builder set the fallback Uri on its FallbackParamsBundle, either directly or
 * from a builder, and returns the builder for chaining.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri

import com.bytedance.ies.bullet.core.params.IBuilderCreator
import com.bytedance.ies.bullet.core.params.UriParamsBuilder

abstract class FallbackParamsUriBuilder<T: FallbackParamsUriBuilder<T, S>, S: FallbackParamsBundle>(uriBuilder: Uri.Builder) :
    UriParamsBuilder<T, S>(uriBuilder) {
    /**
     * The bound S : FallbackParamsBundle makes the cast hold, and the self-type T lets each setter
     * return the concrete builder.
     */
    @Suppress("UNCHECKED_CAST")
    fun setFallbackUri(fallbackUri: Uri) = (paramsBundle as FallbackParamsBundle).run {
        this.fallbackUri.value = fallbackUri
    }.let { this as T }

    @Suppress("UNCHECKED_CAST")
    fun setFallbackUriBuilder(builder: IBuilderCreator<Uri.Builder>) = (paramsBundle as FallbackParamsBundle).run {
        this.fallbackUri.value = builder.createBuilder().build()
    }.let { this as T }
}
