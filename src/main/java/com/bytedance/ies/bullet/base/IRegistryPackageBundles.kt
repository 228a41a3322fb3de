package com.bytedance.ies.bullet.base

import com.bytedance.ies.bullet.core.common.YieldError
import com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeScopeProviderFactory
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer

/** A package's bridge methods, the transformer its calls go through, and its scopes. */
interface IBridgeRegistryPackageBundle {
    fun createBridges(providerFactory: ContextProviderFactory): List<IBridgeMethod> = emptyList()

    /** Throws YieldError when the package has no transformer. */
    fun createBridgeRegistryTransformerProvider(providerFactory: ContextProviderFactory): IProcessor<BridgeHandleUnit>? =
        throw YieldError("An operation is not implemented")

    fun createBridgeScopeProviders(providerFactory: ContextProviderFactory): List<IBridgeScopeProviderFactory> = emptyList()
}

/** The root container (title bar, error view... around the kit's view) a package provides. */
interface IContainerRegistryPackageBundle {
    fun createRootContainer(providerFactory: ContextProviderFactory): IBulletRootContainer? = null
}

/** Params a package reads from every uri it loads, besides the kit's own. */
interface IParamsRegistryPackageBundle {
    fun createExtraParams(providerFactory: ContextProviderFactory): List<ParamsBundle> = emptyList()
}
