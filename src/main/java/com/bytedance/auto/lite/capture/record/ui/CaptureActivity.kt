/*
 * Hosts the capture screen: it binds the layout to CaptureViewModel, requests the VeConf
 * permissions, and turns the view models' LiveData events into dialogs, tab changes and pager
 * changes. Mode numbers travel both ways. A tab selection calls vm.changeMode, and vm.captureMode
 * sets the pager page, the back icon, the tab colors and the selected tab. onCreate parses the
 * launch URI into directToMode and a pending action before init, and onResume applies that mode
 * once. onStart and onStop measure the visit for the stay_page report.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.TooltipCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.settings.IKeyValueStore
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.ui.delegate.SimpleOnTabSelectedListener
import com.bytedance.auto.lite.base.ui20.DialogHelper
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.Utils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.ui.dialog.AlbumDialogPump
import com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel
import com.bytedance.auto.lite.capture.databinding.ActivityCaptureBinding
import com.bytedance.auto.lite.capture.dialog.GuideCaptureDialog
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.ui.gesture.CaptureGesture
import com.bytedance.auto.lite.capture.record.ui.widget.CountDownTrigger
import com.bytedance.cube.launch.applog.EventReporter
import com.google.android.material.tabs.TabLayout

class CaptureActivity : BaseActivity() {
    /**
     * Assigned in onCreate before init runs, so every method that touches the views depends on
     * onCreate having run first.
     */
    private lateinit var binding: ActivityCaptureBinding
    /**
     * Holds the countdown dialog from onTakePhotoDelay so that onStop can dismiss it.
     */
    private var dialogCountDown: AlertDialog? = null
    /**
     * Set in onStart. onStop reports the difference, so a start at 5000 and a stop at 65000
     * reports a duration of 60000 ms.
     */
    private var pageEnterTime = 0L
    private val vm: CaptureViewModel by viewModels()
    private val vmAlbum: AlbumViewModel by viewModels()
    /**
     * Built lazily on first use; flings it recognises are forwarded to vm.onFling.
     */
    private val gesture by lazy { CaptureGesture(vm::onFling) }
    /**
     * Fed ACTION_DOWN from dispatchTouchEvent and the remaining unconsumed events from
     * onTouchEvent.
     */
    private val gestureDetector by lazy { GestureDetector(this, gesture) }

    // -1 means no target mode requested
    private var directToMode = -1

    /**
     * Returns true when at least one permission is missing, after issuing a request with code 0,
     * which is the only code onRequestPermissionsResult handles.
     */
    private fun ensurePermission(): Boolean {
        val permission = VeConf.permissions
        val shouldRequest = permission.any { ContextCompat.checkSelfPermission(applicationContext, it) != PERMISSION_GRANTED }
        if (shouldRequest) {
            LogUtils.d("AutoCapture", "Any permission denied, need to request")
            ActivityCompat.requestPermissions(this, permission, 0)
        } else {
            LogUtils.d("AutoCapture", "All permission granted, need not to request")
        }
        return shouldRequest
    }

    private fun init() {
        // The result tells the view model whether a permission request is still pending; a later
        // grant calls applyPermissionStatus(false).
        val shouldRequest = ensurePermission()

        vm.initKernel(binding.sv)
        vm.applyPermissionStatus(shouldRequest)
        initView()
        initListener()
        initObserve()
        initCaptureGuide()

        EventReporter.report("enter_page") {
            it.put("page_name", "Capture")
            it.put("enter_from_page", "Main")
        }
    }

    private fun initCaptureGuide() {
        val fm = this.supportFragmentManager
        val f = GuideCaptureDialog()
        f.tryShow(fm)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Delegation supplies the unselected and reselected callbacks; only onTabSelected is
        // overridden, and it still calls the delegate's version.
        binding.tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener by SimpleOnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                SimpleOnTabSelectedListener.onTabSelected(tab)

                // Tab position 0 maps to mode 100 and position 2 to 103; any other position, for
                // example the middle tab, takes vm.pendingMode.
                val modeFromTab = when (binding.tl.selectedTabPosition) {
                    0 -> 100
                    2 -> 103
                    else -> vm.pendingMode
                }

                vm.changeMode(modeFromTab)
            }
        })

        // A separate detector used only for tap-to-focus on the preview surface, independent of
        // the activity-wide fling detector.
        val gestureFocus = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                e?.let {
                    val lp = binding.sv.layoutParams
                    // Focus receives the touch point together with the surface's layout-param
                    // width and height.
                    vm.focus(e.x.toInt(), e.y.toInt(), lp.width, lp.height)
                }
                // Returning false means the down is not claimed, so the touch listener below also
                // returns false.
                return false
            }
        })

        // Passes the detector's result through, so the preview view's own touch handling still
        // runs.
        binding.sv.setOnTouchListener { v, event -> gestureFocus.onTouchEvent(event) }
    }

    private fun initObserve() {
        lifecycle.addObserver(vmAlbum.lifecycleObserverCaptureActivity)
        lifecycle.addObserver(vm.lifecycleObserver)

        // captureMode uses plain observe, so the current mode is delivered when the activity
        // starts observing; the other streams go through observeUnSticky.
        vm.captureMode.observe(this, { onModeChange(it) })
        vm.leave.observeUnSticky(this, { onLeavePage(it) })
        vm.insufficientLocalTip.observeUnSticky(this, { onInsufficientLocalTip(it) })
        vm.draftRestore.observeUnSticky(this, { onDraftRestore(it) })
        vm.shutter.observeUnSticky(this, { onShutter(it) })
        vm.dvrTip.observeUnSticky(this, { onDvrTip(it) })
        // File tasks raised by the capture view model are executed by the album view model.
        vm.fileTask.observeUnSticky(this, { vmAlbum.handleFileTask(it) })
        vm.takePhotoDelayTrigger.observeUnSticky(this, { onTakePhotoDelay(it) })
        vmAlbum.mode.observe(this, { onAlbumModeChange(it) })
        vmAlbum.loginTip.observeUnSticky(this, { onLoginTip(it) })
    }

    private fun initView() {
        // vm.tabTitles holds string resource ids; each resolved title becomes both the tab text
        // and its content description.
        vm.tabTitles.map { applicationContext.getString(it) }.forEach {
            binding.tl.addTab(binding.tl.newTab().apply {
                setText(it)
                setContentDescription(it)
            })
        }
        binding.vp.adapter = CapturePagerAdapter(this)
        // Swiping is disabled, so pages change only through setCurrentItem in onModeChange.
        binding.vp.isUserInputEnabled = false
    }

    private fun onAlbumModeChange(it: Int) {
        // Album mode 0 enables the function switch; any other value disables it.
        vm.enableFuncSwitch(it == 0)
    }

    private fun onDraftRestore(it: Unit) {
        AlbumDialogPump.showDraftDialog(this) { vm.clearDraft() }
        LogUtils.d("AutoCapture", "Draft restore tip")
    }

    private fun onDvrTip(isNoCamera: Boolean) {
        if (isNoCamera) {
            AlbumDialogPump.showDvrEntranceDialog(this)
            LogUtils.d("AutoCapture", "Dvr entrance tip")
        } else {
            AlbumDialogPump.showDvrInstallDialog(this)
            LogUtils.d("AutoCapture", "Dvr install tip")
        }
    }

    private fun onInsufficientLocalTip(it: Unit) {
        AlbumDialogPump.showInsufficientLocalDialog(this)
        LogUtils.d("AutoCapture", "Insufficient local tip")
    }

    private fun onLeavePage(it: Boolean) {
        // true shows the quit dialog, whose action clears the draft; false finishes at once.
        if (it) {
            AlbumDialogPump.showQuitCaptureDialog(this) { vm.clearDraft() }
            LogUtils.d("AutoCapture", "Show leave tip")
        } else {
            finish()
        }
    }

    private fun onLoginTip(it: Unit) {
        AlbumDialogPump.showLoginDialog(
            this,
            { AccountManager.instance().login("CaptureAlbum") },
            { vmAlbum.removeAutoCommitFlagFromPendingTask() })
        LogUtils.d("AutoCapture", "Show login tip")
    }

    private fun onModeChange(it: Int) {
        // Modes below 103 are camera pages, 103 is the album page
        binding.vp.setCurrentItem(if (it < 103) 0 else 1, false)
        binding.btnBack.setImageResource(
            if (it == 103) R.drawable.ic_capture_btn_close_daynight
            else R.drawable.ic_capture_btn_close
        )
        if (it == 103) {
            binding.tl.setTabTextColors(
                binding.tl.context.resources.getColor(R.color.capture_color_text_tab_normal_bg_fix),
                binding.tl.context.resources.getColor(R.color.capture_color_text_tab_select_bg_fix)
            )
        } else {
            binding.tl.setTabTextColors(
                binding.tl.context.resources.getColor(R.color.capture_color_text_tab_normal_bg_preview),
                binding.tl.context.resources.getColor(R.color.capture_color_text_tab_select_bg_preview)
            )
        }
        // Runs after every mode change, clearing the tooltip on each tab view.
        for (x in 0 until binding.tl.tabCount) {
            binding.tl.getTabAt(x)?.let { TooltipCompat.setTooltipText(it.view, null) }
        }

        // Inverse of the tab mapping in initListener: 100 goes to tab 0, 103 to tab 2, and 101 or
        // 102 to tab 1.
        val bindingModeToTabPos = when (it) {
            100 -> 0
            103 -> 2
            else -> 1
        }

        binding.tl.selectTab(binding.tl.getTabAt(bindingModeToTabPos))
    }

    private fun onShutter(it: Unit) {
        AlbumDialogPump.showShutter(this)
        LogUtils.d("AutoCapture", "Shutter tip")
    }

    private fun onTakePhotoDelay(it: Boolean) {
        // When the countdown triggers it takes a photo with argument 201; when it terminates it
        // releases the record lock.
        dialogCountDown = CountDownTrigger.show(
            this,
            playAnim = it,
            trigger = { vm.tryTakePhoto(201) },
            terminate = { vm.toggleRecLock(false) })
        LogUtils.d("AutoCapture", "TakePhotoDelay")
    }

    private fun parseParams(intent: Intent?) {
        // Only the intent's data URI is read. Without one, directToMode and the pending action
        // keep their previous values.
        intent?.data?.let {
            // For example, type=camera&mode=image gives 102, type=album gives 103, and a missing
            // type or an unknown camera mode gives -1.
            directToMode = when (it.getQueryParameter("type")) {
                "album" -> 103
                "camera" -> when (it.getQueryParameter("mode")) {
                    "video" -> 101
                    "image" -> 102
                    "smart" -> 100
                    else -> -1
                }
                else -> -1
            }

            it.getQueryParameter("publish_tip")?.let {
                // The publish dialog is shown only for the exact value "true".
                if (it == "true") {
                    val userName = AccountManager.instance().userName
                    AlbumDialogPump.showPublishDialog(this, userName)
                }
            }

            it.getQueryParameter("pending")?.let {
                // Any pending value other than video or photo is passed as an empty string.
                vm.setCapturePendingAction(
                    when (it) {
                        "video" -> "take_video"
                        "photo" -> "take_photo"
                        else -> ""
                    }
                )
            }
        }
    }

    private fun tryNavToTargetSubPage() {
        // Only modes 100 to 103 are applied. Resetting to -1 stops later resumes from forcing the
        // mode again.
        if (directToMode in 100..103) {
            vm.changeMode(directToMode)
            directToMode = -1
        }
    }

    private fun tryTipNetwork() {
        // Captured in a local variable so the dialog callback can write to the same store.
        lateinit var kv: IKeyValueStore
        // The default of false makes the dialog appear until its callback has stored true.
        if (!SettingsManager.keyValueStore.also { kv = it }.getValueWithDefault("network_tip_shown", false)) {
            AlbumDialogPump.showNetworkDialog(this) { kv.storeValue("network_tip_shown", true) }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every down reaches the fling detector even when a child view consumes it; super still
        // dispatches the event normally.
        if (ev.action == MotionEvent.ACTION_DOWN) gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly. Finishing happens in
        // onLeavePage or after a denied permission request.
        vm.handleLeave()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityCaptureBinding>(this, R.layout.activity_capture)
            .apply {
                vm = this@CaptureActivity.vm
                lifecycleOwner = this@CaptureActivity
            }
        // Parsing runs before init, so directToMode is set before the first onResume reads it.
        parseParams(intent)
        tryTipNetwork()
        Utils.onIntoSecondLevelPageByVoiceCommand(intent)
        init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the URI is re-parsed; a new target mode takes effect on the next onResume.
        parseParams(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                // If any requested permission is denied, a toast explains that camera, recording
                // and storage permissions are needed, and the screen closes.
                if (grantResults.any { it != PERMISSION_GRANTED }) {
                    LogUtils.d("AutoCapture", "Permission denied from request, quit")
                    ToastUtils.show("使用相册功能, 需要相机, 录音, 存储权限", this)
                    finish()
                } else {
                    LogUtils.d("AutoCapture", "Permission granted from request")
                    vm.applyPermissionStatus(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        tryNavToTargetSubPage()
    }

    override fun onStart() {
        super.onStart()
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the countdown on stop and clears the reference, so a later stop does not
        // dismiss it again.
        dialogCountDown?.let { with(DialogHelper) { it.safeDismiss() } }
        dialogCountDown = null
        vm.acquireVoiceEngineFocus(false)
        // Duration is measured from the most recent onStart.
        EventReporter.report("stay_page") {
            it.put("page_name", "Capture")
            it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches that no view consumed reach the fling detector here, completing the gesture
        // whose down came through dispatchTouchEvent.
        return gestureDetector.onTouchEvent(event)
    }
}
