/*
 * Shows a report web page for one video inside the car UI, built from the "id" and "authorId"
 * intent extras, and closes itself when reporting ends. onCreate wires the title, back button and
 * status view, then places a browser fragment in the container. ReportCallback drives the status
 * view from the page's loading callbacks. A failed report posts a CarPlayReportFinishedEvent,
 * which onEvent handles on the main thread by finishing the activity. finish reopens the CarPlay
 * main page when this activity was the task root.
 */
package com.ss.android.ugc.aweme.carplay.browser.report

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.newmedia.common.PopupToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.carplay.browser.CarPlayBrowser
import com.ss.android.ugc.aweme.carplay.report.CarPlayReportFinishedEvent
import com.ss.android.ugc.aweme.carplay.setting.title.SettingTitles
import com.ss.android.ugc.aweme.feed.ui.CarplayBrowserFragment
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity that hosts the CarPlay report web page in a [CarplayBrowserFragment].
 */
class CarPlayReportActivity : AmeSSActivity() {
  companion object

  /**
   * These views are found lazily, so they must not be read before setContentView in onCreate; the
   * !! throws if the layout lacks the id.
   */
  private val title by lazy { findViewById<DmtTextView>(R.id.tv_car_play_container_title)!! }
  private val backBtn: View by lazy { findViewById<FrameLayout>(R.id.btn_car_play_setting_back)!! }
  private val status by lazy { findViewById<DmtStatusView>(R.id.status_view)!! }
  private lateinit var awemeItemId: String
  private lateinit var authorId: String

  override fun configDefaultRigsterFlags(): Int = 1
  override fun finish() {
    super.finish()
    if (isTaskRoot) {
      // Go back to the CarPlay main page when nothing else is left in this task.
      RouterFacade.open(this, "aweme://main/carplay/")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_carplay_report)
    title.setText(SettingTitles.getTitle(13, this))
    backBtn.setOnClickListener(BackClickListener(this))

    status.setBuilder(DmtStatusView.Builder.createDefaultBuilder(this))

    // A missing extra becomes an empty string, so the check below treats absent and empty ids
    // alike.
    awemeItemId = intent.getStringExtra("id") ?: ""
    authorId = intent.getStringExtra("authorId") ?: ""

    if (TextUtils.isEmpty(awemeItemId) || TextUtils.isEmpty(authorId)) {
      finish()
    }

    supportFragmentManager.beginTransaction().apply {
      // Both ids are URL-encoded, so characters such as & or = inside them cannot split the query
      // string.
      val browserFragment = CarplayBrowserFragment.getFragment(
          "https://api.example/falcon/fe_app_react/car_report/?object_id=${Uri.encode(awemeItemId)}&owner_id=${Uri.encode(authorId)}&report_type=video")
      browserFragment.setUserVisibleHint(true)
      browserFragment.setListener(ReportCallback(this@CarPlayReportActivity))
      replace(R.id.fl_car_play_setting_container, browserFragment)
    }.commit()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: CarPlayReportFinishedEvent?) {
    // The event is ignored unless it reports finished and the activity is active and not already
    // finishing, so finish is not run a second time.
    if (event!!.finished && isActive && event.finished && !isFinishing) {
      finish()
    }
  }

  private class BackClickListener(private val activity: CarPlayReportActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
      activity.finish()
    }
  }

  private class ReportCallback(private val activity: CarPlayReportActivity) : CarPlayBrowser.Listener {
    override fun onLoadingStarted() {
      activity.status.showLoading()
    }

    override fun onLoadingFinished() {
      // reset clears the loading state, and GONE hides the whole status view so the page
      // underneath shows.
      activity.status.reset()
      activity.status.visibility = View.GONE
    }

    override fun onReportFailed() {
      // Posting the event routes back into onEvent, which closes this activity; the toast then
      // tells the user that the report failed.
      EventBus.getDefault().post(CarPlayReportFinishedEvent(true))
      PopupToast(activity).showText(activity.getString(R.string.report_error_toast))
    }
  }
}
