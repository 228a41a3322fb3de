/*
 * Pool that can fill itself by running a render operation whose result arrives through a callback.
 */
package com.bytedance.ies.bullet.ui.common.optimization

interface IBulletPreRenderBasicPool<S, C>: IBulletBasicPool<S, C> {
    fun preRender(
        originSchema: S,
        uniqueSchema: S,
        callback: IResultCallback,
        preRenderOp: (originSchema: S, uniqueSchema: S, callback: (Boolean, C) -> Unit) -> Unit
    )
}
