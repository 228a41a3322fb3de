/*
 * Shows a preview screen that either plays one video or image named by the launch intent, or, in
 * composition mode, plays generated template videos picked from a list fragment and then opens a
 * publish deep link. onCreate parses the intent into PreviewViewModel LiveData first, because the
 * page mode, the list fragment, the event report and playback all read those values. Playback is
 * driven by viewModel.playVideoEvent: its observer loads the video view, and the player callbacks
 * in onStateChanged write loading and pause flags back to the view model and start or stop the
 * ProgressBarUpdate runnable on the seek bar. onPause stores the position in the current event and
 * onStart re-emits that event, so playback resumes near where it stopped.
 */
package com.bytedance.auto.lite.capture.preview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.ui.dialog.AlbumDialogPump
import com.bytedance.auto.lite.capture.data.DouYinTopic
import com.bytedance.auto.lite.capture.data.Section
import com.bytedance.auto.lite.capture.data.VideoPlaySource
import com.bytedance.auto.lite.capture.data.VideoRequest
import com.bytedance.auto.lite.capture.databinding.ActivityPreviewBinding
import com.bytedance.auto.lite.player.PlayerCallback
import com.bytedance.auto.lite.player.PlayerState
import com.bytedance.auto.lite.player.component.GestureController
import com.bytedance.auto.lite.player.component.ProgressBarUpdate
import com.bytedance.auto.lite.player.component.SeekBarChangeListener
import com.bytedance.cube.launch.applog.EventReporter
import java.net.URL
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreviewActivity : BaseActivity(), PlayerCallback {

    /**
     * The query keys are read from the intent's data URI, with string extras as a fallback for the
     * URL and token; ALBUM_HEADER_KEY is the request header that carries the album token for both
     * video and image loads.
     */
    companion object {
        const val TAG = "PreviewActivity"
        const val PLAY_URL = "play_url"
        const val ALBUM_TOKEN = "album_token"
        const val ALBUM_HEADER_KEY = "x-lorriren-token"
        const val VIDEO_PREVIEW = "video_preview"
        const val FROM_ALBUM = "from_album"
        const val MINI_TYPE = "mini_type"
        const val SOURCE_LIST = "source_list"
    }

    private val viewModel: PreviewViewModel by viewModels()
    private lateinit var dataBind: ActivityPreviewBinding
    private lateinit var progressBarUpdate: ProgressBarUpdate
    private lateinit var gestureDetector: GestureDetector

    /**
     * Set from elapsedRealtime in onStart and subtracted in onStop, so the reported stay time is
     * the span since the most recent start and is unaffected by wall-clock changes.
     */
    private var pageEnterTime = 0L

    override fun onConnected() {
        super.onConnected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "PreviewActivity -> onCreate()")
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        // This must precede startTask and the page-name checks below, since it sets
        // isOnlyVideoPlayback and isShowOriginalVideo.
        parseParams(intent)
        dataBind.viewModel = viewModel
        dataBind.lifecycleOwner = this
        startTask()
        initListener()
        initPlayer()
        // LiveData calls observers only once the activity is started, so the listener and progress
        // runnable from initPlayer already exist when any value already in playVideoEvent reaches
        // the player.
        initObserver()
        // notify event
        val pageName = if (viewModel.isOnlyVideoPlayback.value == false) {
            "CaptureEffectPreview"
        } else "CaptureVideoPlay"
        val enterFrom = if (viewModel.isShowOriginalVideo.value == true) {
            "CaptureRecord"
        } else "CaptureAlbum"
        EventReporter.report("enter_page") {
            put("page_name", pageName)
            put("enter_from_page", enterFrom)
        }
        if (pageName == "CaptureEffectPreview") {
            EventReporter.report("yj_edit_show") {}
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart()")
        // Setting the same value again re-dispatches it to the playVideoEvent observer, which
        // reloads the source; shouldRestore is set in onPause, so this replays only after a pause.
        if (viewModel.playVideoEvent.value?.shouldRestore == true) {
            viewModel.playVideoEvent.value = viewModel.playVideoEvent.value
        }
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy()")
        dataBind.simpleVideoView.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseParams(intent)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause()")
        // The saved position is used on restore, as the start time for video models or by the seek
        // in the PREPARED branch for URL sources.
        viewModel.playVideoEvent.value?.let {
            it.position = dataBind.simpleVideoView.currentPosition
            it.shouldRestore = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the periodic seek bar refresh while the screen is hidden; PLAY posts it again.
        dataBind.seekBar.removeCallbacks(progressBarUpdate)
        if (viewModel.isOnlyVideoPlayback.value == false) {
            // In composition mode an empty or null videoTaskId makes the activity finish as soon
            // as it leaves the foreground.
            val isCreatingTask = viewModel.videoTaskId.value.isNullOrEmpty()
            if (isCreatingTask) {
                finish()
            }
        }
        val pageName = if (viewModel.isOnlyVideoPlayback.value == false) {
            "CaptureEffectPreview"
        } else "CaptureVideoPlay"
        EventReporter.report("stay_page") {
            put("page_name", pageName)
            // Milliseconds since the last onStart, for example 42000 after a 42 second visit.
            put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches on the activity go to a detector whose listener is the GestureController built
        // around the video view in initPlayer.
        return gestureDetector.onTouchEvent(event)
    }

    override fun onBackPressed() {
        // With a null mode the back press does nothing, and super is never called, so the screen
        // closes only through finish or the quit dialog.
        val value = viewModel.isOnlyVideoPlayback.value ?: return
        if (value) {
            finish()
        } else {
            AlbumDialogPump.showQuitPreviewDialog(this)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        dataBind.simpleVideoView.setVideoSize(width, height)
    }

    override fun onStateChanged(state: PlayerState) {
        LogUtils.d(TAG, "onStateChanged(), state-> ${state.name}")
        // Read once per state change and shared by the PREPARED and COMPLETION branches.
        val duration: Int = dataBind.simpleVideoView.duration
        when (state) {
            PlayerState.PREPARED -> {
                LogUtils.d(TAG, "onPrepared: duration = $duration")
                // A prepared video replaces the image preview by clearing the flag.
                if (viewModel.isImagePreview.value!!) {
                    viewModel.isImagePreview.value = false
                }
                dataBind.durationTextStatic.text = "/ ${TimeUtils.formatMS(duration)}"
                viewModel.playVideoEvent.value?.let { videoEvent ->
                    val pos: Int = videoEvent.position
                    // Example: saved 15000 ms, current 2000 ms, duration 60000 ms; the gap of
                    // 13000 ms exceeds one second, so it seeks now and again 300 ms later and sets
                    // the percent-based bar to 15000*100/60000 = 25. A gap of one second or less
                    // skips the seek.
                    if (pos > 0) {
                        val current: Int = dataBind.simpleVideoView.currentPosition
                        if (pos - current > 1000) {
                            dataBind.simpleVideoView.seekTo(pos)
                            dataBind.seekBar.postDelayed({
                                LogUtils.d(TAG, "start seek: $pos")
                                // Guards the percent division against a zero or unknown duration.
                                if (duration > 0) {
                                    dataBind.simpleVideoView.seekTo(pos)
                                    val progress: Int = pos * 100 / duration
                                    dataBind.seekBar.progress = progress
                                }
                            }, 300)
                        }
                    }
                }
            }
            PlayerState.PLAY -> {
                // postValue hands the flags to the main thread asynchronously, so they may update
                // a moment after the state change.
                viewModel.isVideoPause.postValue(false)
                viewModel.isVideoLoading.postValue(false)
                // Starts the ProgressBarUpdate runnable on the seek bar's handler; PAUSE and
                // onStop remove it.
                dataBind.seekBar.post(progressBarUpdate)
            }
            PlayerState.PAUSE -> {
                val current = dataBind.simpleVideoView.currentPosition
                // A pause reported before playback reaches a positive position does not show the
                // paused state.
                if (current > 0) {
                    viewModel.isVideoPause.postValue(true)
                    dataBind.seekBar.removeCallbacks(progressBarUpdate)
                }
            }
            PlayerState.LOADING -> viewModel.isVideoLoading.postValue(true)
            PlayerState.LOAD_DONE -> {
                val current = dataBind.simpleVideoView.currentPosition
                if (current > 0) {
                    viewModel.isVideoLoading.postValue(false)
                }
            }
            PlayerState.COMPLETION -> {
                // The seek bar counts in percent, so 100 marks the end, and the dynamic time text
                // is pinned to the full duration.
                dataBind.seekBar.progress = 100
                viewModel.isVideoPause.postValue(true)
                dataBind.durationTextDynamic.text = "${TimeUtils.formatMS(duration)} "
            }
            else -> {

            }
        }
    }

    override fun onError(code: Int) {
        LogUtils.d(TAG, "onError(), code: $code")
        // An error is only logged and passed on as a token refresh request to AlbumMgr; playback
        // is not retried here.
        AlbumMgr.notifyRefreshToken()
    }

    /**
     * 添加模板列表
     */
    private fun addTemplateList() {
        // Puts the template list into the tabBarLayout container; startTask calls this only in
        // composition mode.
        supportFragmentManager.beginTransaction()
            .replace(dataBind.tabBarLayout.id, VideoListFragment())
            .commit()
    }

    /**
     * 按钮点击
     */
    private fun initListener() {
        dataBind.btnBack.setOnClickListener {
            val isOnly = viewModel.isOnlyVideoPlayback.value
            isOnly?.let {
                if (it) {
                    finish()
                } else {
                    // 合成模式退出提示弹框
                    AlbumDialogPump.showQuitPreviewDialog(this)
                }
            }
        }
        dataBind.btnNext.setOnClickListener {
            // Publishing needs both a selected template and a non-empty vid; each missing piece
            // shows its own toast.
            if (viewModel.selectVideoTemplate.value == null) {
                ToastUtils.show(R.string.msg_select_template, this)
            } else {
                val vid = viewModel.selectVideoTemplate.value?.vid
                if (vid.isNullOrEmpty()) {
                    ToastUtils.show(R.string.loading_video_text, this)
                } else {
                    navigateToPublish()
                }
            }
        }
        dataBind.useModeAuto.setOnClickListener {
            // Plays the first template, if any, the same choice the countdown makes when it
            // reaches zero.
            viewModel.videoTemplateList.value?.let {
                if (it.isNotEmpty()) {
                    viewModel.playTemplateVideo(it[0])
                }
            }
        }
    }

    private fun initObserver() {
        viewModel.playVideoEvent.observe(this) { videoEvent ->
            LogUtils.d(TAG, "playVideoEvent(), position = ${videoEvent.position}")
            // Each event shows loading until the PLAY or LOAD_DONE callback clears it.
            viewModel.isVideoLoading.postValue(true)
            // Video models take the saved position as a start time; URL sources rely on the seek
            // in the PREPARED branch.
            if (videoEvent.isVideoModel) {
                if (videoEvent.position > 0) {
                    dataBind.simpleVideoView.setStartTime(videoEvent.position)
                }
                dataBind.simpleVideoView.setVideoModel(videoEvent.videoModel)
            } else {
                dataBind.simpleVideoView.setDataSource(videoEvent.url)
                // The album token header is only sent when the token is non-empty.
                val token = if (videoEvent.token.isNotEmpty()) videoEvent.token else null
                if (token != null) {
                    dataBind.simpleVideoView.setHeader(ALBUM_HEADER_KEY, token)
                }
            }
            dataBind.simpleVideoView.play()
        }
        // 模板播放倒计时
        viewModel.autoUseVideoButtonText.observe(this) {
            // At "0" with the dialog visible the first template is played and the countdown
            // cancelled; any other value, including "0" with the dialog hidden, is shown as the
            // button text.
            if ("0" == it && dataBind.autoNextDialog.visibility == View.VISIBLE) {
                val videoTemplate = viewModel.videoTemplateList.value
                if (videoTemplate != null && videoTemplate.isNotEmpty()) {
                    viewModel.playTemplateVideo(videoTemplate[0])
                }
                // play time over, cancel.
                viewModel.cancelUseDefaultVideo(false)
            } else {
                dataBind.useModeAuto.text = getString(R.string.use_mode, it)
            }
        }
        // 图片预览
        viewModel.isImagePreview.observe(this) {
            if (it) {
                LogUtils.d(TAG, "show image preview.")
                val imageUrl = viewModel.imageGlideUrl
                imageUrl?.let { url ->
                    previewImage(url)
                    // load again if the image is still missing after 3 seconds
                    lifecycleScope.launch {
                        delay(3000)
                        if (dataBind.imagePreview.drawable == null) {
                            previewImage(url)
                        }
                    }
                }
            }
        }
        // effect process failed.
        viewModel.effectProcessStatus.observe(this) {
            LogUtils.d(TAG, "effect process status=$it")
            // Every status other than SUCCESS shows the dialog, whose action closes this screen
            // and opens the album deep link inside this app's own package.
            if (it != PreviewViewModel.EffectStatus.SUCCESS) {
                AlbumDialogPump.showEffectExceptionDialog(this) {
                    // finish self to under album activity
                    finish()
                    val intentUri = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("byted://deeplink/capture?type=album")
                    )
                    intentUri.setPackage(packageName)
                    startActivity(intentUri)
                }
            }
        }
    }

    /**
     * 播放器绑定
     */
    private fun initPlayer() {
        dataBind.simpleVideoView.setPlayListener(this)
        val gestureController = GestureController(dataBind.simpleVideoView)
        gestureDetector = GestureDetector(this, gestureController)
        // Created here and reused by onStateChanged and onStop, so this must run before any player
        // callback.
        progressBarUpdate = ProgressBarUpdate(
            dataBind.seekBar,
            dataBind.durationTextDynamic,
            dataBind.simpleVideoView
        )
        val seekListener = SeekBarChangeListener(dataBind.simpleVideoView)
        dataBind.seekBar.setOnSeekBarChangeListener(seekListener)
    }

    /**
     * 跳转发布页
     */
    private fun navigateToPublish() {
        // Nothing happens without a vid; the topic list is attached as a parcelable extra only
        // when it is non-empty.
        viewModel.selectVideoTemplate.value?.vid?.let {
            val intentUri = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("byted://link/video_publish?vid=$it")
            )
            viewModel.videoTopicList?.let { topicList ->
                if (topicList.isNotEmpty()) {
                    intentUri.putParcelableArrayListExtra(
                        "topic_list",
                        topicList as ArrayList<DouYinTopic>
                    )
                }
            }
            intentUri.setPackage(packageName)
            startActivity(intentUri)
        }
    }

    // parse activity params.
    private fun parseParams(intent: Intent?) {
        // Query parameters in the data URI win; the URL and token fall back to string extras when
        // missing or empty, and the media type defaults to "video".
        var videoUrl = intent?.data?.getQueryParameter(PLAY_URL)
        var videoToken: String? = intent?.data?.getQueryParameter(ALBUM_TOKEN)
        val isOnlyVideoPreview = intent?.data?.getQueryParameter(VIDEO_PREVIEW)
        val isFromAlbum = intent?.data?.getQueryParameter(FROM_ALBUM)
        val miniType = intent?.data?.getQueryParameter(MINI_TYPE) ?: "video"
        val sourceArray = intent?.getStringArrayExtra(SOURCE_LIST)
        if (videoUrl.isNullOrEmpty()) {
            videoUrl = intent?.getStringExtra(PLAY_URL)
        }
        if (videoToken.isNullOrEmpty()) {
            videoToken = intent?.getStringExtra(ALBUM_TOKEN)
        }
        LogUtils.d(
            TAG, "isOnlyVideoPreview: $isOnlyVideoPreview, isFromAlbum: $isFromAlbum," +
                    " miniType: $miniType, videoUrl: $videoUrl"
        )
        // Only the literal string "false" changes these flags; any other value leaves the current
        // LiveData value untouched.
        if ("false" == isOnlyVideoPreview) {
            viewModel.isOnlyVideoPlayback.value = false
        }
        if ("false" == isFromAlbum) {
            viewModel.isShowOriginalVideo.value = true
        }
        if (videoUrl != null && videoUrl.isNotEmpty()) {
            // Videos go through playOriginalVideo; any other type is shown as an image, and
            // without a token imageGlideUrl keeps its earlier value, which the isImagePreview
            // observer skips when it is null.
            if ("video" == miniType) {
                val videoPlaySource = VideoPlaySource(videoUrl)
                if (videoToken != null) {
                    videoPlaySource.token = videoToken
                }
                viewModel.playOriginalVideo(videoPlaySource)
            } else {
                if (videoToken != null) {
                    val builder = LazyHeaders.Builder()
                    builder.addHeader(ALBUM_HEADER_KEY, videoToken)
                    val glideUrl = GlideUrl(URL(videoUrl), builder.build())
                    viewModel.imageGlideUrl = glideUrl
                }
                viewModel.isImagePreview.value = true
            }
        }
        // A non-empty source list forces composition mode and requests template creation; an entry
        // beginning with "http" becomes a URL section, any other is parsed as a Long id, so
        // "12345" gives Section(null, 12345) and a non-numeric entry gives a null id.
        if (!sourceArray.isNullOrEmpty()) {
            LogUtils.d(TAG, "sourceList: ${sourceArray.size}")
            val sectionList: ArrayList<Section> = ArrayList(sourceArray.size)
            for (item in sourceArray) {
                if (item.startsWith("http")) {
                    sectionList.add(Section(item, null))
                } else {
                    sectionList.add(Section(null, item.toLongOrNull()))
                }
            }
            val videoRequest = VideoRequest(sectionList)
            viewModel.isOnlyVideoPlayback.value = false
            viewModel.createVideoTemplate(videoRequest)
        }
    }

    /**
     * load glide image to show
     * @param glideUrl GlideUrl image data. may be a 'file:' url as well as a network url
     */
    fun previewImage(glideUrl: GlideUrl) {
        LogUtils.d(TAG, "previewImage " + glideUrl.toStringUrl())
        // A "file:" URL is passed to Glide as a plain string so it loads locally without headers;
        // other URLs keep the GlideUrl with its token header, and a null string URL loads null.
        val image: Any? = when {
            glideUrl.toStringUrl() == null -> {
                null
            }
            glideUrl.toStringUrl()!!.startsWith("file:") -> {
                glideUrl.toStringUrl()
            }
            else -> {
                glideUrl
            }
        }
        Glide.with(this)
            .asBitmap()
            .load(image)
            .into(dataBind.imagePreview)
    }

    /**
     * Runs once from onCreate and only when isOnlyVideoPlayback is explicitly false, adding the
     * template list and starting template progress updates.
     */
    private fun startTask() {
        // is only video preview
        if (viewModel.isOnlyVideoPlayback.value == false) {
            // will show template list
            addTemplateList()
            // start up task complete progress
            viewModel.startUpdateTemplateProgress()
        }
    }
}
