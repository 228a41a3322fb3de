/*
 * Lets an implementer expose one Glide RequestBuilder of any type.
 */
package com.bytedance.auto.lite.base.glide

import com.bumptech.glide.RequestBuilder

/**
 * 提供 Glide 请求
 */
interface GlideRequestProvider {
    val glideRequest: RequestBuilder<*>
}
