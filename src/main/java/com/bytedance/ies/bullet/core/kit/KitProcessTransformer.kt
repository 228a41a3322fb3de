/*
 * Pipeline transformer that can swap a kit processing unit's uri for a fallback uri read from that
 * uri's parameters. The original uri, stripped of its query, and the current instance's kit type
 * are added to the fallback as prev parameters. If the fallback is absent or building yields null,
 * the input passes through unchanged.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.model.pipeline.ITransformer
import com.bytedance.ies.bullet.core.model.pipeline.ResolvePolicy

internal object KitProcessTransformer : ITransformer<KitProcessUnit> {
    override fun transform(
        policy: ResolvePolicy,
        input: KitProcessUnit,
        e: Throwable?
    ): KitProcessUnit {
        // Skipped under the BREAK policy or when the kit rejected the uri; a null error still
        // allows the fallback.
        if (policy != ResolvePolicy.BREAK && e !is KitNotMatchException) {
            FallbackParamsBundle().apply {
                parse(Uri::class.java, input.uri)
            }.let { fallbackParamsBundle ->
                fallbackParamsBundle.fallbackUri.value?.let { fallbackUri ->
                    PrevParamsUriBuilder(fallbackUri.buildUpon())
                        .setPrevUri(input.uri.buildUpon().clearQuery().build())
                        .setPrevKitType(
                            input.providerFactory.provideInstance(IKitInstanceApi::class.java)?.kitType
                                ?: BulletKitType.NONE
                        )
                        .createBuilder()
                        .build()?.let {
                            return KitProcessUnit(it, input.providerFactory)
                        }
                }
            }
        }
        return input
    }
}
