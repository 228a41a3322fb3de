package com.bytedance.ies.android.rifle.container

interface IActivityBehavior : IContainerBehavior {
    /**
     * Lets Rifle adjust back-press handling on the hosting Activity.
     */
    fun setBackPressedBehavior(disableBackPressDispatch: Boolean, severity: Int)
}
