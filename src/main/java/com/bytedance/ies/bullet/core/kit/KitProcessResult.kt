/*
 * Pairs a processed kit instance with whether it was newly created.
 */
package com.bytedance.ies.bullet.core.kit

data class KitProcessResult(val instance: IKitInstanceApi, val isNewInstance: Boolean)
