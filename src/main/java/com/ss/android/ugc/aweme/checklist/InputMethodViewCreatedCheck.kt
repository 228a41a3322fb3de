/*
 * Returns a new CheckItem for CarPlayContentFragment.onViewCreated, with the class given as a
 * literal fully qualified name string.
 */
package com.ss.android.ugc.aweme.checklist


object InputMethodViewCreatedCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "避免举报操作调出输入法后，在长城BUX06上造成界面挤压",
            "com.ss.android.ugc.aweme.carplay.main.fragment.CarPlayContentFragment",
            "onViewCreated"
        )
    }
}
