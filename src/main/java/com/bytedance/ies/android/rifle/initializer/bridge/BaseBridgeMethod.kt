package com.bytedance.ies.android.rifle.initializer.bridge

import com.bytedance.ies.bullet.core.kit.bridge.BridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/** Base of Rifle's bridge methods. */
abstract class BaseBridgeMethod(contextProviderFactory: ContextProviderFactory) : BridgeMethod(contextProviderFactory)
