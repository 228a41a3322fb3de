/*
 * Holds the state for the capture preview screen, where a recording can be replayed as-is or with
 * server-made effect templates. createVideoTemplate posts the request and receives a task id,
 * getTemplate polls that task until the template list is ready, and then playTemplateVideo picks a
 * template. For a template without a video, getVideo polls by request id, and getVideoModel loads
 * the result into playVideoEvent. Two fake progress bars run alongside: templateProgress for the
 * whole task and the selected template's own progress field. Both are moved by coroutines in
 * viewModelScope, so they stop when the model is cleared.
 */
package com.bytedance.auto.lite.capture.preview

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.model.GlideUrl
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.common.onResult
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.core.data.AlbumUploadEvent
import com.bytedance.auto.lite.capture.data.DouYinTopic
import com.bytedance.auto.lite.capture.data.VideoPlaySource
import com.bytedance.auto.lite.capture.data.VideoRequest
import com.bytedance.auto.lite.capture.data.VideoTemplate
import com.bytedance.auto.lite.capture.data.source.CaptureRepository
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.cube.launch.location.LocationSDK
import com.bytedance.cube.launch.location.PoiManager
import com.google.gson.Gson
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The model registers itself on the default EventBus when it is created and unregisters in
 * onCleared, so each instance receives album upload events only while it is alive.
 */
class PreviewViewModel : BaseViewModel() {

    companion object {
        const val TAG = "PreviewViewModel"
        /**
         * WAITING and SUCCESS are compared with the state values in the repository responses; any
         * other state counts as a failure in getVideo and getTemplate.
         */
        const val WAITING = 1
        const val SUCCESS = 0
        /**
         * Used both as the pause before retrying getTemplate after a network error and as the wait
         * before createVideoTemplate sends its request again.
         */
        const val RETRY_DELAY_MS = 10000L
    }

    /**
     * Posted through effectProcessStatus as a one-shot event: UPLOAD_FAILED comes from album
     * upload errors and EFFECT_FAILED from a failed template task.
     */
    enum class EffectStatus {
        SUCCESS,
        UPLOAD_FAILED, // 上传视频失败
        EFFECT_FAILED, //视频特效生成失败
    }

    val isOnlyVideoPlayback: MutableLiveData<Boolean> = MutableLiveData(true) // 是否没有滤镜
    val isShowOriginalVideo: MutableLiveData<Boolean> = MutableLiveData(false)
    val isImagePreview: MutableLiveData<Boolean> = MutableLiveData(false)
    val isVideoPause: MutableLiveData<Boolean> = MutableLiveData(false)
    val isVideoLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val playVideoEvent: MutableLiveData<VideoPlaySource> = MutableLiveData()
    val selectVideoTemplate: MutableLiveData<VideoTemplate> = MutableLiveData()
    val autoUseDefaultTemplate: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Countdown text for the auto-select button, which countDownAutoSelectButton moves from 4 down
     * to 0; a touch cancel sets it to "0".
     */
    val autoUseVideoButtonText = MutableLiveData("5")
    /**
     * Set once createVideoTemplate gets a task id. The retry check and the progress loop read it,
     * and the loop's progress stays at or below 60 until it is non-empty.
     */
    val videoTaskId: MutableLiveData<String> = MutableLiveData()
    val videoTemplateList: MutableLiveData<List<VideoTemplate>> = MutableLiveData()
    /**
     * 0 means idle or failed and 100 means finished; the loop in startUpdateTemplateProgress stops
     * on either value.
     */
    val templateProgress: MutableLiveData<Int> = MutableLiveData(0)
    val effectProcessStatus: SingleLiveEvent<EffectStatus> = SingleLiveEvent()
    var imageGlideUrl: GlideUrl? = null
    var videoTopicList: MutableList<DouYinTopic>? = null

    /**
     * Saved by playOriginalVideo so that choosing the "original" template can replay it from
     * position 0.
     */
    private var originalVideoSource: VideoPlaySource? = null
    /**
     * Start time for the template_time value reported in getVideoModel; reset whenever a new
     * template is selected or a video model report is sent.
     */
    private var templateTimeMs = SystemClock.elapsedRealtime()

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onAlbumUploadEvent(event: AlbumUploadEvent) {
        // Only a positive errorCode counts as a failure. Setting progress to 0 also stops the loop
        // in startUpdateTemplateProgress, and postValue allows the event to be delivered on any
        // thread.
        if (event.errorCode > 0) {
            templateProgress.postValue(0)
            effectProcessStatus.postValue(EffectStatus.UPLOAD_FAILED)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Loads a playable video model by id and publishes it through playVideoEvent.
     * updateProgress(0, 0) clears the selected template's progress whether or not the load
     * succeeds. A templateId is passed only from getVideo, so the selection report is sent only
     * after a freshly generated video, not when an already-known vid is replayed.
     */
    private fun getVideoModel(modelId: String, templateId: String? = null) {
        LogUtils.d(TAG, "getVideoModel(), $modelId")
        CaptureRepository.getVideoModel(modelId)
            .onResult(this,
                error = {
                    ToastUtils.show(R.string.load_video_error, AUtils.application)
                    LogUtils.e(TAG, "getVideoModel error, ${it.message}")
                },
                success = { video ->
                    updateProgress(0, 0)
                    if (video.isSuccess) {
                        playVideoEvent.value = VideoPlaySource(videoModel = video.data.videoModel, isVideoModel = true)
                        if (templateId != null) {
                            // 只有用户点了模板之后报
                            EventReporter.report("yj_effect_select") {
                                it.put("template_id", templateId)
                                it.put("source_size", video.data.duration)
                                it.put("template_time", SystemClock.elapsedRealtime() - templateTimeMs)
                            }
                            templateTimeMs = SystemClock.elapsedRealtime()
                        }
                    } else {
                        ToastUtils.show(video.msg, AUtils.application)
                    }
                })
    }

    /**
     * Saves only when the selected template already has a non-empty vid. On success the template
     * is marked as saved and pushed again so observers redraw, and an album sync starts. Without a
     * vid the user sees the loading toast instead.
     */
    fun saveVideo() {
        val currentTemplate = selectVideoTemplate.value
        LogUtils.d(TAG, "saveVideo(), ${currentTemplate?.vid}")
        if (currentTemplate != null && currentTemplate.vid != null && currentTemplate.vid!!.isNotEmpty()) {
            CaptureRepository.saveVideo(currentTemplate.vid!!)
                .onResult(this) {
                    if (it.isSuccess()) {
                        currentTemplate.save = true
                        selectVideoTemplate.value = currentTemplate
                        ToastUtils.show(R.string.video_saved_success, AUtils.application)
                        AlbumMgr.startSync()
                    } else {
                        ToastUtils.show(it.msg, AUtils.application)
                    }
                    LogUtils.d(TAG, "saveVideo code= ${it.errno}")
                }
        }
        if (currentTemplate?.vid.isNullOrEmpty()) {
            ToastUtils.show(R.string.loading_video_text, AUtils.application)
        }
    }

    /**
     * Polls the generation of one template video by request id. On SUCCESS the first vid is
     * written into the matching list item, so a later tap plays it directly. The model is loaded
     * only if that template is still selected. WAITING bumps the selected template's progress by a
     * random 1 to 10 and polls again after 3 seconds; any other state resets progress.
     */
    private fun getVideo(requestId: String) {
        LogUtils.d(TAG, "getVideo() requestId=$requestId")
        CaptureRepository.getVideoList(listOf(requestId))
            .onResult(viewModel = this,
                error = {
                    updateProgress(0, 0)
                    ToastUtils.show(R.string.load_video_error, AUtils.application)
                    LogUtils.e(TAG, "getVideo error ${it.message}")
                }, success = {
                    val videoResult = it.data?.videoResult
                    when (videoResult?.getState()) {
                        SUCCESS -> {
                            LogUtils.d(TAG,
                                "getVideo videoList = ${videoResult.videoList}")

                            videoResult.videoList.getOrNull(0)?.vid?.let { vid ->
                                val currentTemplate = selectVideoTemplate.value
                                if (currentTemplate?.requestId == requestId) {
                                    getVideoModel(vid, currentTemplate.templateId)
                                }
                                videoTemplateList.value?.find { item -> item.requestId == requestId }?.vid =
                                    vid
                            }
                        }
                        WAITING -> {
                            viewModelScope.launch {
                                if (selectVideoTemplate.value?.requestId == requestId) {
                                    updateProgress(10)
                                }
                                videoTemplateList.value?.find { item ->
                                    item.requestId == requestId
                                }?.progress?.plus(1)
                                delay(3000L)
                                getVideo(requestId)
                            }
                        }
                        else -> {
                            updateProgress(0, 0)
                            ToastUtils.show(R.string.load_video_error, AUtils.application)
                            LogUtils.e(TAG,
                                "getVideo error, requestId= $requestId")
                        }
                    }
                    LogUtils.d(TAG, "getVideo state = ${videoResult?.getState()}")
                })

    }

    /**
     * With newProgress of 0 or more, that value is set directly. Otherwise a random step of 1..max
     * is added, but only while progress is below 100 - max. For example, with max 10, 85 may
     * become 92, while 95 stays as it is. The template is changed in place, so the LiveData is
     * reassigned to notify observers.
     */
    private fun updateProgress(max: Int, newProgress: Int = -1) {
        if (newProgress > -1) {
            selectVideoTemplate.value?.progress = newProgress
            selectVideoTemplate.value = selectVideoTemplate.value
            return
        }
        selectVideoTemplate.value?.let {
            // 实现逐步加载效果
            if (it.progress < 100 - max) {
                val newProgress = it.progress + (1..max).random()
                if (newProgress <= 100) {
                    it.progress = newProgress
                    selectVideoTemplate.value = selectVideoTemplate.value
                }
            }
        }
    }

    /**
     * Clearing autoUseDefaultTemplate is what stops the countdown coroutine. Only a user touch
     * also resets the button text.
     */
    fun cancelUseDefaultVideo(isTouchCancel: Boolean) {
        if (isTouchCancel) {
            autoUseVideoButtonText.value = "0"
        }
        autoUseDefaultTemplate.value = false
    }

    /**
     * Polls the template task. A network error retries every 10 seconds with no limit, and WAITING
     * retries every 2 seconds.
     */
    private fun getTemplate(taskId: String) {
        LogUtils.d(TAG, "getTemplate() taskId=$taskId")
        CaptureRepository.getTemplate(taskId).onResult(
            viewModel = this,
            error = {
                ToastUtils.show(R.string.network_offline, AUtils.application)
                LogUtils.e(TAG, "getTemplate net error, taskId= $taskId")
                viewModelScope.launch {
                    delay(RETRY_DELAY_MS)
                    getTemplate(taskId)
                }
            },
            success = {
                val data = it.data
                when (data?.templateState) {
                    SUCCESS -> {
                        // Template i is paired with requestIdList[i]. A missing index gives the
                        // text "null", because toString is applied to the null.
                        data.templateAll.templateList.forEachIndexed { index, template ->
                            template.requestId = data.requestIdList.getOrNull(index).toString()
                        }
                        videoTemplateList.value = data.templateAll.templateList
                        // Topics are sorted by descending score before their play counts are
                        // fetched.
                        videoTopicList =
                            data.templateAll.topicList?.sortedByDescending { topic -> topic.score }
                                ?.toMutableList()
                        videoTopicList?.let { topicList ->
                            getTopicCount(topicList.mapNotNull { item -> item.id })
                        }
                        // When the original video is shown, the auto-select countdown starts
                        // instead of playing the first template. isShowOriginalVideo starts as
                        // false, so the value is never null.
                        if (isShowOriginalVideo.value!!) {
                            countDownAutoSelectButton()
                        } else if (data.templateAll.templateList.isNotEmpty()) {
                            playTemplateVideo(data.templateAll.templateList[0])
                        }
                        // Setting 100 tells the progress loop to finish; the loop then resets the
                        // value to 0.
                        if (templateProgress.value!! > 0) {
                            templateProgress.value = 100
                        }
                    }
                    WAITING -> {
                        viewModelScope.launch {
                            delay(2000L)
                            getTemplate(taskId)
                        }
                    }
                    else -> {
                        ToastUtils.show(R.string.load_video_error, AUtils.application)
                        // Progress 0 stops the loop in startUpdateTemplateProgress.
                        templateProgress.value = 0
                        effectProcessStatus.postValue(EffectStatus.EFFECT_FAILED)
                        LogUtils.e(TAG,
                            "getTemplate error, taskId= $taskId")
                    }
                }
                LogUtils.d(TAG,
                    "getTemplate templateState= ${data?.templateState}")
            }
        )
    }

    /**
     * Duplicate ids are removed before the request. Each topic then gets the count stored under
     * its id, or null when the response has none.
     */
    private fun getTopicCount(list: List<String>) {
        LogUtils.d(TAG, "getTopicCount(), $list")
        CaptureRepository.getTopicCount(list.distinct())
            .onResult(
                viewModel = this,
                success = { result ->
                    videoTopicList?.forEachIndexed { index, item ->
                        videoTopicList?.getOrNull(index)?.playCount =
                            result.data?.infoMap?.get(item.id)?.count
                    }
                })
    }

    fun playOriginalVideo(source: VideoPlaySource) {
        LogUtils.d(TAG, "playOriginalVideo(), url= ${source.url}")
        playVideoEvent.value = source
        originalVideoSource = source
    }

    /**
     * Asks the server for a device name only when none is stored locally.
     */
    private fun updateDeviceName() {
        val deviceName = DeviceUtils.getDeviceName()
        if (deviceName == null || deviceName.isBlank()) {
            CaptureRepository.getDeviceName()
                .onResult(
                    viewModel = this,
                    success = {
                        it.data?.name?.let { it1 -> DeviceUtils.setDeviceName(it1) }
                    }
                )
        }
    }

    /**
     * The 10-second check below calls this method again with the same request if no task id has
     * arrived. The retried flag belongs to this call, so a late answer to it is ignored, and only
     * the new call starts polling.
     */
    fun createVideoTemplate(videoRequest: VideoRequest) {
        LogUtils.d(TAG, "createVideoTemplate()")
        val json = Gson().toJson(videoRequest)
        var retried = false
        CaptureRepository.createTemplateTask(json)
            .onResult(
                viewModel = this,
                error = {
                    ToastUtils.show(R.string.network_offline, AUtils.application)
                    LogUtils.e(TAG, "createVideoTemplate net error.")
                },
                success = {
                    it.data?.takeIf { !retried }?.let { data ->
                        templateTimeMs = System.currentTimeMillis()
                        videoTaskId.value = data.taskId
                        // Progress 0 means no loop is running, so this avoids starting a second
                        // progress loop.
                        if (templateProgress.value == 0) {
                            startUpdateTemplateProgress()
                        }
                        getTemplate(data.taskId)
                    }
                    LogUtils.d(TAG, "createTemplateVideo taskId= ${it.data?.taskId}")
                    updateDeviceName()
                })

        if (Preference.isGpsEnabled) LocationSDK.syncLocation {
            PoiManager.searchPoi()
        }
        // 10秒钟接口还没有返回taskId，重试
        viewModelScope.launch {
            delay(RETRY_DELAY_MS)
            if (videoTaskId.value.isNullOrEmpty()) {
                retried = true
                createVideoTemplate(videoRequest)
            }
        }
    }

    /**
     * Templates without an image URL are ignored. Choosing the template that is already selected,
     * with a non-empty vid, only reselects it without reloading.
     */
    fun playTemplateVideo(template: VideoTemplate) {
        LogUtils.d(TAG, "playTemplateVideo(), ${template.title}")
        if (template.imageUrl.isEmpty()) {
            return
        }
        if (selectVideoTemplate.value?.vid == template.vid && !TextUtils.isEmpty(template.vid)) {
            selectVideoTemplate.value = template
            return
        }
        templateTimeMs = SystemClock.elapsedRealtime()
        selectVideoTemplate.value = template
        // A template that has no vid and no progress has not been requested yet. It gets a
        // starting progress of 8 to 20, starts polling, and stops any running auto-select
        // countdown.
        if (template.vid.isNullOrEmpty() && template.progress == 0) {
            updateProgress(0, (8..20).random())
            getVideo(template.requestId)
            if (autoUseDefaultTemplate.value != null && autoUseDefaultTemplate.value!!) {
                cancelUseDefaultVideo(false)
            }
        } else if ("original" == template.templateId) {
            originalVideoSource?.apply {
                position = 0
                playOriginalVideo(this)
            }
        } else {
            template.vid?.let { getVideoModel(it) }
        }
    }

    /**
     * Builds the list shown before the real templates arrive. When the original video is shown, a
     * "local video" entry with templateId "original" comes first and is selected. Four loading
     * entries with templateIds "1" to "4" follow, so the list has 5 or 4 items.
     */
    fun initTemplateList() {
        val list: MutableList<VideoTemplate> = mutableListOf()
        if (isShowOriginalVideo.value == true) {
            list.add(VideoTemplate(
                playVideoEvent.value?.url ?: "",
                "",
                AUtils.application.getString(R.string.local_video),
                "",
                "original",
                "0",
                "0",
                true,
                true,
            ))
            selectVideoTemplate.value = list[0]
        }
        repeat(4) {
            list.add(VideoTemplate(
                "",
                AUtils.application.getString(R.string.template_item_loading),
                "",
                "",
                (it + 1).toString(),
                "",
                "",
            ))
        }
        // A blank template is selected when there is no selection yet, so selectVideoTemplate is
        // never null after this runs.
        if (selectVideoTemplate.value == null) {
            selectVideoTemplate.value = VideoTemplate(
                "", "", "", "", "", "", "",
                true,
                true
            )
        }
        videoTemplateList.value = list
        LogUtils.d(TAG, "initTemplateList(), size = ${list.size}")
    }

    /**
     * Counts from 4 down to 0, one step per second, about five seconds in all. Once
     * autoUseDefaultTemplate is false, cancel() stops the coroutine at its next delay.
     */
    private fun countDownAutoSelectButton() {
        autoUseDefaultTemplate.value = true
        viewModelScope.launch {
            for (i in 4 downTo 0) {
                if (autoUseDefaultTemplate.value == false) {
                    cancel()
                }
                delay(1000L)
                autoUseVideoButtonText.value = i.toString()
            }
        }
    }

    /**
     * 控制进度条
     */
    fun startUpdateTemplateProgress() {
        LogUtils.d(TAG, "startUpdateTemplateProgress()")
        templateProgress.value = (2..10).random()
        viewModelScope.launch {
            var duration = 1
            delay(1000L)
            while (true) {
                if (templateProgress.value == 0) { // 视频获取失败
                    break
                }
                if (templateProgress.value == 100) {
                    templateProgress.value = 0
                    break
                }
                val newProgress = (1..5).random()
                templateProgress.value?.apply {
                    if (this + newProgress < 100 && if (this > 60)
                            videoTaskId.value.isNullOrEmpty()
                                .not() else true
                    ) {
                        templateProgress.value = this + newProgress
                    }
                }
                if (duration > 600) {
                    break
                }
                duration++
                delay(1000L)
            }
        }
    }

}
