/*
 * Hosts the publish screen. onCreate binds the layout to a PublishViewModel, puts a
 * PublishFragment into publishLayout, and passes the view model a video id from the intent's data
 * URI plus a topic list from the extras. The fragment gets this same view model through the
 * activity, so it sees that data. onStart records a start time, which onStop turns into a
 * stay-duration event.
 */
package com.bytedance.auto.lite.capture.publish

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.data.DouYinTopic
import com.bytedance.auto.lite.capture.databinding.ActivityPublishBinding
import com.bytedance.cube.launch.applog.EventReporter


/**
 * 发布页面
 */
class PublishActivity : BaseActivity() {

    companion object {
        const val TAG = "PublishActivity"

        // 创作类型列表
        const val TOPIC_LIST = "topic_list"
    }

    private val viewModel by viewModels<PublishViewModel>()
    private lateinit var dataBind: ActivityPublishBinding

    /**
     * Elapsed-realtime milliseconds taken in onStart and subtracted in onStop.
     */
    private var pageEnterTime: Long = 0

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        dataBind.btnBack.setOnClickListener {
            finish()
        }
        supportFragmentManager.beginTransaction()
                .replace(dataBind.publishLayout.id, PublishFragment())
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBind =
            DataBindingUtil.setContentView(this, R.layout.activity_publish)
        // Read from the URI query, so a URI ending in ?vid=123 gives "123". It is null when there
        // is no data URI or no such parameter.
        val vid = intent?.data?.getQueryParameter("vid")
        val listData: ArrayList<DouYinTopic>? =
                intent.getParcelableArrayListExtra<DouYinTopic>(TOPIC_LIST)
        LogUtils.d(TAG, "PublishActivity -> onCreate(), vid=$vid , topicList=${listData?.joinToString()}")
        dataBind.viewModel = viewModel
        dataBind.lifecycleOwner = this
        initView()

        // When vid is missing, setVideoData is not called at all, even if a topic list was passed.
        vid?.let {
            viewModel.setVideoData(vid, listData)
        }

        // [yj][app_log] 进入发布页埋点
        EventReporter.report("enter_page") {
            // 当前页面
            it.put("page_name", "CapturePublish")
            // 进入当前页面来源
            it.put("enter_from_page", "CapturePreview")
        }

        // [yj][app_log] 发布页曝光埋点
        EventReporter.report("yj_post_show") {
        }
    }

    override fun onStart() {
        super.onStart()
        // elapsedRealtime is not affected by wall-clock changes, so the reported duration cannot
        // jump or go negative that way.
        this.pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()

        // [yj][app_log] 停留页面埋点
        EventReporter.report("stay_page") {
            // 当前页面名称
            it.put("page_name", "CapturePublish")
            // 页面停留时长,单位：ms
            it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }
}
