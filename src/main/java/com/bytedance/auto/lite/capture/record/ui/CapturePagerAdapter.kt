/*
 * Feeds a two-page ViewPager2: page 0 is the capture screen and page 1 is the album.
 */
package com.bytedance.auto.lite.capture.record.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bytedance.auto.lite.capture.album.ui.list.AlbumFragment

class CapturePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 yields AlbumFragment; with a count of 2, that is only position
        // 1.
        return if (position == 0) CaptureFragment() else AlbumFragment()
    }

    override fun getItemCount(): Int = 2
}
