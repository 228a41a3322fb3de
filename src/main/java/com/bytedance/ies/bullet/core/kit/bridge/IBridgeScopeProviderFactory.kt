package com.bytedance.ies.bullet.core.kit.bridge

/** A package's scope for its bridge methods (methods of a scope are registered together). */
interface IBridgeScopeProviderFactory
