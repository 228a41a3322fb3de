/*
 * Immutable value that bundles a more flag, a result code and a media type.
 */
package com.bytedance.auto.lite.author.data

data class ContentHolder(val more: Boolean, val code: Int, val mediaType: Int)
