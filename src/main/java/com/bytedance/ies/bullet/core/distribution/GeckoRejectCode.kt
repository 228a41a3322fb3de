package com.bytedance.ies.bullet.core.distribution

/** Why the offline-package service refused a resource (the code is reported with the rejection). */
enum class GeckoRejectCode(val errorCode: Int)

/** What kind of resource a pipeline loaded. */
enum class ResourceType
