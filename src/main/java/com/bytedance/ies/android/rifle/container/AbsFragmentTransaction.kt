package com.bytedance.ies.android.rifle.container

/** Where a container fragment goes: the parent view id and its tag (a fragment is reused by both). */
abstract class AbsFragmentTransaction {
    abstract val containerId: Int

    abstract val fragmentTag: String
}
