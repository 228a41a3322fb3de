package com.bytedance.ies.bullet.base

/**
 * 注册组件，可以注册 Bridge、Container 和 Params
 */
interface IBaseRegistryPackageBundle : IBridgeRegistryPackageBundle, IContainerRegistryPackageBundle, IParamsRegistryPackageBundle
