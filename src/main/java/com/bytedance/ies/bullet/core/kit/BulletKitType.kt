package com.bytedance.ies.bullet.core.kit

/** The kind of a kit (how a page is rendered). */
enum class BulletKitType { NONE, WEB, LYNX, RN }
