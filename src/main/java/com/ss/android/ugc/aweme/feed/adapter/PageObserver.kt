/*
 * Callbacks a page host delivers when its page resumes or pauses.
 */
package com.ss.android.ugc.aweme.feed.adapter

interface PageObserver {
    fun onPageResume()
    fun onPagePause()
}
