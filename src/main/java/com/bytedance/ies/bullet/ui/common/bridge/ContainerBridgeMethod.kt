/*
 * Gives container bridge methods access to the activity wrapper and Android context held by the
 * context provider factory.
 */
package com.bytedance.ies.bullet.ui.common.bridge

import android.content.Context
import com.bytedance.ies.bullet.core.kit.bridge.BridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.ui.common.IBulletActivityWrapper

abstract class ContainerBridgeMethod(contextProviderFactory: ContextProviderFactory) : BridgeMethod(contextProviderFactory) {
    /**
     * Looked up from the factory on every read, so it reflects the current holder and may be null.
     */
    protected val activityWrapper: IBulletActivityWrapper? get() = contextProviderFactory.provideInstance(IBulletActivityWrapper::class.java)
    protected val context: Context? get() = contextProviderFactory.provideInstance(Context::class.java)
}
