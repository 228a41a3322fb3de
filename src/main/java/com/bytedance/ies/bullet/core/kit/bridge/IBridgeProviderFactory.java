package com.bytedance.ies.bullet.core.kit.bridge;

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory;
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** What a package gives a kit instance's bridge: its methods, a transformer of calls, its scopes. */
public interface IBridgeProviderFactory {
    Function1<ContextProviderFactory, List<IBridgeMethod>> getBridgeProvider();

    Function1<ContextProviderFactory, IProcessor<BridgeHandleUnit>> getBridgeRegistryTransformerProvider();

    Function1<ContextProviderFactory, List<IBridgeScopeProviderFactory>> getScopeProviderProviderFactory();
}
