/*
 * Shows a dialog for picking the recommended media type, video or audio, and stores the pick
 * through FeedTrend. Item taps set a captured trend string and mirror the choice onto both the
 * item and its select marker. The initial marks come from the saved value. When DialogHelper
 * reports which equal to 1, the trend is saved, the callback runs and a switch event is reported.
 */
package com.bytedance.auto.lite20.main.config

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.bytedance.auto.lite.base.ui20.DialogHelper
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.uishell.business.FeedTrend
import com.bytedance.cube.launch.applog.EventReporter

object FeedPreference {
    fun openPreferences(a: Activity, callback: () -> Unit) {
        // Starts from the saved value, so confirming without tapping an item saves it back
        // unchanged.
        var trend: String = FeedTrend.get()
        DialogHelper.show(a,
            fillBuilder = {
                title = a.applicationContext.getString(R.string.home_change_resource_type)
                textBtnPositive = a.applicationContext.getString(R.string.home_ensure_update)

                val view: View =
                    LayoutInflater.from(a).inflate(R.layout.home_dialog_reco_pref, null, false)
                val selectVideo = view.findViewById<View>(R.id.v_home_reco_pref_select_video)!!
                val selectAudio = view.findViewById<View>(R.id.v_home_reco_pref_select_audio)!!
                val itemVideo = view.findViewById<View>(R.id.v_home_reco_pref_item_video)!!
                val itemAudio = view.findViewById<View>(R.id.v_home_reco_pref_item_audio)!!
                val listener = View.OnClickListener { choose: View ->
                    if (choose.id == R.id.v_home_reco_pref_item_video) {
                        // Choosing video stores the combined value that the initial-selection
                        // check also compares against.
                        trend = "douyin,xigua"
                        selectVideo.isSelected = true
                        itemVideo.isSelected = true
                        selectAudio.isSelected = false
                        itemAudio.isSelected = false
                        return@OnClickListener
                    }
                    // Taps on any other view leave the trend and the marks as they are.
                    if (choose.id == R.id.v_home_reco_pref_item_audio) {
                        trend = "audio"
                        selectVideo.isSelected = false
                        itemVideo.isSelected = false
                        selectAudio.isSelected = true
                        itemAudio.isSelected = true
                    }
                }
                itemVideo.setOnClickListener(listener)
                itemAudio.setOnClickListener(listener)
                val selected = FeedTrend.get() == "douyin,xigua"
                selectVideo.isSelected = selected
                itemVideo.isSelected = selected
                selectAudio.isSelected = !selected
                itemAudio.isSelected = !selected
                customInner = view
            }) { _, which: Int ->
            if (which == 1) {
                // Save happens before the callback, so the callback can read the new value from
                // FeedTrend.
                FeedTrend.save(trend)
                callback()
                EventReporter.report("media_type_switch") {
                    // Any trend other than "audio", including the combined video value, is
                    // reported as video.
                    it.put("media_type", if (trend != "audio") "video" else "audio")
                }
            }
            false
        }
    }
}
