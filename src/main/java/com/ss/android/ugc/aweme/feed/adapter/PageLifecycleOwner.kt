/*
 * Declares how a page host lets PageObserver instances register and unregister.
 */
package com.ss.android.ugc.aweme.feed.adapter

interface PageLifecycleOwner {
    fun addPageObserver(observer: PageObserver)

    fun removePageObserver(observer: PageObserver)
}
