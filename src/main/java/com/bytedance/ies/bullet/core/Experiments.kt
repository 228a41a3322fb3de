package com.bytedance.ies.bullet.core

/** Switches of the container's experimental behaviours, from the host's settings. */
data class Experiments(
    val enableAutoPlayBGMParam: Boolean = false,
    val useSourceUrlLast: Boolean = false,
    val convertToMapWhenUsingParamsBundle: Boolean = false,
    val lazyLoadKits: Boolean = false,
    val lazyLoadParams: Boolean = false,
    val lazyBridgesInit: Boolean = false,
    val useUnitedInitData: Boolean = false,
    val isOpenPreRenderViewOpt: Boolean = false,
    val isOpenReuseViewOpt: Boolean = false,
    val useWebx: Boolean = false
)
