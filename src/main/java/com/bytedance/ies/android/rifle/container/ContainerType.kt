package com.bytedance.ies.android.rifle.container

/** Where a page is loaded: its own screen, a fragment, or a view. */
enum class ContainerType { ACTIVITY, FRAGMENT, VIEW_BY_DYNAMIC_ADD, VIEW_BY_STUB_INFLATE, VIEW_BY_STUB_INFLATED_HASH_CODE }
