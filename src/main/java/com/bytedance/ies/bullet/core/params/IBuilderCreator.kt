package com.bytedance.ies.bullet.core.params

/** Creates a builder (e.g. a Uri.Builder holding params). */
interface IBuilderCreator<T> {
    fun createBuilder(): T
}
