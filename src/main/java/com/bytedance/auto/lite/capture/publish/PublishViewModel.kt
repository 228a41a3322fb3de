/*
 * Builds the state for a video publish screen. setVideoData turns the current location, the device
 * name and the passed topics into selectable labels, then requests covers for the video and posts
 * the current cover's image URL to coverImage. switchCover steps through those covers, and
 * selectLabel toggles a label under a limit. publish sends the video id, the chosen cover's cut
 * time and the selected labels' text to the repository. setVideoData must run first, because
 * publish returns early until a non-empty cover list has loaded.
 */
package com.bytedance.auto.lite.capture.publish

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.common.onResult
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.data.Cover
import com.bytedance.auto.lite.capture.data.DouYinTopic
import com.bytedance.auto.lite.capture.data.LabelData
import com.bytedance.auto.lite.capture.data.source.CaptureRepository
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import com.bytedance.cube.launch.location.LocationSDK

class PublishViewModel : BaseViewModel() {

  companion object {
    const val TAG = "PublishViewModel"
  }

  val labelList = MutableLiveData<List<LabelData>>()
  val coverImage = MutableLiveData<String>()

  private var vid: String = ""
  private var currentCoverIndex: Int = 0
  private var coverList: List<Cover>? = null

  /**
   * Set when a publish starts and cleared only on request failure or an error response, so after a
   * success every later call to publish returns early.
   */
  private var isBlockPublish = false

  private fun loadVideoCover(vid: String) {
    CaptureRepository.getVideoCover(vid, 5).onResult(this) { result ->
      LogUtils.d(TAG, "getVideoCover onResult")
      coverList = result.data?.coverList

      // The index is not reset here, so a reload keeps the earlier choice when the new list is
      // long enough.
      coverList?.getOrNull(currentCoverIndex)?.let { cover ->
        coverImage.value = cover.imageUrl!!
      }
    }
  }

  fun publish() {
    if (coverList.isNullOrEmpty() || isBlockPublish) {
      LogUtils.e(TAG, "publishVideo, retry later, isBlockPublish $isBlockPublish")
      return
    }
    isBlockPublish = true
    LogUtils.d(TAG, "publishVideo(), vid=$vid")
    val params = HashMap<String, String>()
    params["video_id"] = vid
    params["video_text"] = ""
    params["cover_tsp"] = "${coverList?.getOrNull(currentCoverIndex)?.cutTime}"
    labelList.value?.takeIf { it.isNotEmpty() }?.forEach {
      // The location label adds POI fields instead of text, and every other selected label appends
      // its title plus a space.
      if (it.label == "位置" && it.selected) {
        params["poi_name"] = LocationSDK.getPoiName()
        params["location_id"] = LocationSDK.getPoiId()
      } else if (it.selected) {
        params["video_text"] = params["video_text"] + it.title + " "
      }
    }
    // Titles are stored as "# name", so this turns them into hashtags: selected "# Car" and "#
    // Trip" give "#Car #Trip ".
    params["video_text"] = params["video_text"]?.replace("# ", "#") ?: ""

    // The first lambda handles request failure: it unblocks publish and shows the offline toast.
    CaptureRepository.publishVideo(params).onResult(this, {
      isBlockPublish = false
      ToastUtils.show(R.string.network_offline, AUtils.application)
    }) { result ->
      var pass = ""
      var count = 0
      if (result.isSuccess) {
        LifecycleMgr.resumedActivity?.let { currentActivity ->
          currentActivity.startActivity(
            Intent("android.intent.action.VIEW", Uri.parse("byted://deeplink/capture?publish_tip=true")).apply {
              `package` = currentActivity.packageName
            }
          )
        }
        labelList.value?.let {
          // Joins the ids of the selected non-location labels with "-": ids a and b give "a-b" and
          // a count of 2.
          pass = it.filter { it.selected && it.label != "位置" }.joinToString("-") { it.id ?: "" }
          count = it.filter { it.selected && it.label != "位置" }.size
        }
        EventReporter.report("yj_post_success") {
          it.put("tag", pass)
          it.put("group_id", vid)
          it.put("tag_count", count)
        }
      } else {
        isBlockPublish = false
        // After the toast, this case starts the bind flow for the DouYin platform.
        if (result.errno == 110004) { // 没有绑定抖音号
          ToastUtils.show(R.string.uishell_please_bind_douyin, AUtils.application)
          AccountManager.instance().bind(AccountType.DouYin.platform)
        } else {
          ToastUtils.show(R.string.publish_failed, AUtils.application)
        }
      }
      LogUtils.d(TAG, "publishVideo code= ${result.errno}")
    }
  }

  fun selectLabel(labelData: LabelData) {
    // Toggles first and then checks, so selecting a fourth non-location label turns it back off.
    labelData.selected = labelData.selected.not()
    labelList.value?.let {
      val selectedLabels = it.filter { item -> item.selected && item.label != "位置" }
      if (selectedLabels.size > 3) {
        ToastUtils.show(R.string.msg_max_label_selected, AUtils.application)
        labelData.selected = false
      }
    }
  }

  fun setVideoData(vid: String, list: ArrayList<DouYinTopic>?) {
    this.vid = vid
    val labelList = ArrayList<LabelData>()
    val poiName = LocationSDK.getPoiName()
    if (poiName != null && poiName.isNotEmpty() && Preference.isGpsEnabled) {
      // Added only when a POI name exists and the GPS preference is on, and it starts unselected.
      labelList.add(LabelData("location", poiName, "位置", "", false))
    }

    val deviceName = DeviceUtils.getDeviceName()
    if (!deviceName.isNullOrBlank()) {
      // Starts selected, so it counts toward the three-label limit and goes into video_text by
      // default.
      labelList.add(LabelData("device", "# $deviceName", "车型", "", true))
    }

    if (!list.isNullOrEmpty()) {
      for (i in list) {
        labelList.add(LabelData(i.id, "# ${i.title}", "", i.playCount.toString(), false))
      }
    }
    this.labelList.value = labelList
    // publish stays blocked until this cover request returns a non-empty list.
    loadVideoCover(vid)
  }

  fun switchCover() {
    LogUtils.d(TAG, "switchCover, size: ${coverList?.size}, index: $currentCoverIndex")
    coverList?.takeIf { it.isNotEmpty() }?.let {
      // Wraps around: with three covers, index 2 goes to 0.
      currentCoverIndex = (currentCoverIndex + 1) % it.size
      it.getOrNull(currentCoverIndex)?.let { cover ->
        coverImage.value = cover.imageUrl!!
      }
    }
  }
}
