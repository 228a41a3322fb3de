/*
 * Fluent builder that fills a PrevParamsBundle's prev uri and kit type on top of a wrapped
 * Uri.Builder. Each setter returns this so calls can be chained.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.params.IBuilderCreator
import com.bytedance.ies.bullet.core.params.UriParamsBuilder

class PrevParamsUriBuilder(uriBuilder: Uri.Builder) :
    UriParamsBuilder<PrevParamsUriBuilder, PrevParamsBundle>(uriBuilder) {

    override val paramsBundle = PrevParamsBundle()

    /**
     * Writes the same field as setPrevUri, so whichever of the two is called last wins.
     */
    fun setPreUriBuilder(builder: IBuilderCreator<Uri.Builder>): PrevParamsUriBuilder {
        paramsBundle.prevUri.value = builder.createBuilder().build()
        return this
    }

    fun setPrevKitType(prevKitType: BulletKitType): PrevParamsUriBuilder {
        // Stores the enum constant's name, so BulletKitType.NONE becomes "NONE".
        paramsBundle.prevKitType.value = prevKitType.name
        return this
    }

    fun setPrevUri(prevUri: Uri): PrevParamsUriBuilder {
        paramsBundle.prevUri.value = prevUri
        return this
    }
}
