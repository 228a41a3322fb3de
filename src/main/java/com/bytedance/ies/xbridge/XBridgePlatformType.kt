package com.bytedance.ies.xbridge

/** The kind of container a bridge call comes from. */
enum class XBridgePlatformType { WEB, LYNX, ALL }
