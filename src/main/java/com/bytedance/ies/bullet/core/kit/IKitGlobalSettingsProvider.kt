package com.bytedance.ies.bullet.core.kit

/** Settings of a kit that hold for every container (made once from the host's global bundle). */
interface IKitGlobalSettingsProvider
