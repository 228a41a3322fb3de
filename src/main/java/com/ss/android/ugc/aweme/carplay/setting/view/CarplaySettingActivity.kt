/*
 * Main car settings screen. It shows the cache size and opens each sub-page by starting
 * CarplayContainerActivity with a from_type code. Cache clearing and logout each sit behind a
 * confirmation dialog, and the version line is loaded off the main thread. For logout, the
 * activity registers itself as an AccountRefreshListener just before calling logout();
 * onAccountRefresh then unregisters it and either runs the post-logout work or shows the returned
 * message. The logout dialog is kept in a field, so repeated taps reuse one dialog instead of
 * stacking new ones.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.android.ManifestData
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.ss.android.account.session.AccountManager
import com.ss.android.account.session.AccountRefreshListener
import com.ss.android.base.thread.executor.UiExecutor
import com.ss.android.common.lib.MobClickCombiner
import com.ss.android.common.util.NetworkUtils
import com.ss.android.newmedia.common.AppConfig
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.carplay.setting.cache.CacheCleaner
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.utils.FileSizeUtils
import com.ss.android.ugc.aweme.utils.StorageUtils

class CarplaySettingActivity : AmeSSActivity(), AccountRefreshListener {
    override fun onAccountRefresh(loggedOut: Boolean, message: Int) {
        // Unregistering first makes the listener one-shot per logout, pairing with the addListener
        // call made just before logout().
        AccountManager.getInstance().removeListener(this)
        if (loggedOut) {
            UserManager.inst().postLogoutOperation()
        } else if (isViewValid()) {
            val activity = this
            UIUtils.displayToast(activity, message)
        }
    }

    /**
     * Logout confirmation dialog: created on the first tap, then reused until a confirmed logout
     * clears it.
     */
    private var dialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_setting)
        try {
            // Formats a size from the video and picture cache directories. If this throws,
            // cacheSize stays null and the item falls back to the 0.00MB text.
            cacheSize = FileSizeUtils.formatSize(
                StorageUtils.getVideoCacheDir(),
                StorageUtils.getPictureCacheDir()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.d("Kzm", cacheSize)
        // An empty or failed result shows the same 0.00MB text the item gets after a clean.
        if (!StringUtils.isEmpty(cacheSize)) {
            findViewById<SettingItem>(R.id.si_car_play_clean_cache)!!.setRightTxt(this.cacheSize)
        } else {
            findViewById<SettingItem>(R.id.si_car_play_clean_cache)!!.setRightTxt("0.00MB")
        }

        findViewById<FrameLayout>(R.id.btn_car_play_setting_back)!!.setOnClickListener {
            finish()
        }

        // Each sub-page item starts CarplayContainerActivity with its own code: 1 account, 2
        // general, 3 community regulation, 4 user protocol, 5 privacy, 6 about, 8 flow statistics.
        findViewById<SettingItem>(R.id.si_car_play_account)!!.setOnSettingItemClickListener {
            val intent = Intent(this, CarplayContainerActivity::class.java)
            intent.putExtra("from_type", 1)
            startActivity(intent)
        }

        findViewById<SettingItem>(R.id.si_car_play_general)!!.setOnSettingItemClickListener {
            val intent = Intent(this, CarplayContainerActivity::class.java)
            intent.putExtra("from_type", 2)
            startActivity(intent)
        }

        findViewById<SettingItem>(R.id.si_car_play_community_regulation)!!.setOnSettingItemClickListener {
            val intent = Intent(this, CarplayContainerActivity::class.java)
            intent.putExtra("from_type", 3)
            startActivity(intent)
        }

        findViewById<SettingItem>(R.id.si_car_play_user_protocal)!!.setOnSettingItemClickListener {
            val intent = Intent(this, CarplayContainerActivity::class.java)
            intent.putExtra("from_type", 4)
            startActivity(intent)
        }

        findViewById<SettingItem>(R.id.si_car_play_privacy)!!.setOnSettingItemClickListener {
            val intent = Intent(this, CarplayContainerActivity::class.java)
            intent.putExtra("from_type", 5)
            startActivity(intent)
        }

        findViewById<SettingItem>(R.id.si_car_play_about_us)!!.setOnSettingItemClickListener {
            val intent = Intent(this, CarplayContainerActivity::class.java)
            intent.putExtra("from_type", 6)
            startActivity(intent)
        }

        // Cleaning asks first, and only the positive button acts. That button clears the caches,
        // resets the shown size and toasts success; the negative button just dismisses through
        // CancelDialogListener.
        findViewById<SettingItem>(R.id.si_car_play_clean_cache)!!.setOnSettingItemClickListener {
            try {
                DmtDialog.Builder(this)
                    .setThemeRes(android.R.style.Theme_Material_Dialog)
                    .setNegativeButton("取消", CancelDialogListener, true)
                    .setPositiveButton("清理") { di, ip ->
                        CacheCleaner.clearCache()
                        // The label is set to the fixed zero text rather than measured again after
                        // clearing.
                        findViewById<SettingItem>(R.id.si_car_play_clean_cache)!!.setRightTxt("0.00MB")
                        UIUtils.displayToast(this, R.string.clean_cache_success)
                    }
                    .setMessage(R.string.clean_cache_ask)
                    .create()
                    .showDmtDialog()
            } catch (e: Exception) {
                // Failures while building or showing the dialog are printed and otherwise ignored.
                e.printStackTrace()
            }
        }

        // On vertical screens the flow statistics item is hidden and gets no click listener, so
        // type 8 is opened only from other screen layouts.
        if (CarModelDetector.isVerticalScreen()) {
            findViewById<SettingItem>(R.id.si_car_play_flow_statistic)!!.visibility = View.GONE
        } else {
            findViewById<SettingItem>(R.id.si_car_play_flow_statistic)!!.setOnSettingItemClickListener {
                val intent = Intent(this, CarplayContainerActivity::class.java)
                intent.putExtra("from_type", 8)
                startActivity(intent)
            }
        }

        findViewById<SettingItem>(R.id.si_car_play_log_out)!!.setOnSettingItemClickListener {
            // Network is checked on the tap and again on confirm, since it can drop while the
            // dialog is open.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                UIUtils.displayToast(this, R.string.network_unavailable)
                return@setOnSettingItemClickListener
            }
            if (isActive) {
                val dialog = this.dialog
                // The first tap builds, shows and stores the dialog. Later taps reuse it and call
                // show() only when it is not already visible.
                if (dialog == null) {
                    this.dialog = DmtDialog.Builder(this)
                        .setTitle(R.string.confirm_logout)
                        .setThemeRes(android.R.style.Theme_Material_Dialog)
                        .setNegativeButton(R.string.cancel, DismissDialogListener, true)
                        .setPositiveButton(R.string.button_ok) { di, i ->
                            if (!NetworkUtils.isNetworkAvailable(this)) {
                                UIUtils.displayToast(this, R.string.network_unavailable)
                                return@setPositiveButton
                            }
                            MobClickCombiner.onEvent(this, "log_out_popup", "confirm")
                            // Registering before logout() lets onAccountRefresh receive the
                            // outcome of this request.
                            AccountManager.getInstance().addListener(this)
                            AccountManager.getInstance().logout()
                            this.dialog?.dismiss()
                            // Clearing the field makes the next logout tap build a fresh dialog.
                            this.dialog = null
                        }.create()
                        .showDmtDialog()
                    return@setOnSettingItemClickListener
                }
                if (!dialog.isShowing) dialog.show()
            }
        }

        // The manifest version is read on a background thread. The UI update is posted back and
        // dropped if the activity is already finishing.
        UiExecutor.runInBackground {
            val appContext = this@CarplaySettingActivity.applicationContext
            val versionName =
                ManifestData.getString(appContext, "SS_VERSION_NAME")
            UiExecutor.runOnUiThread {
                if (isFinishing) {
                    return@runOnUiThread
                }
                // The label joins the version name and the release_build channel with a space:
                // version V and channel C give "V C" inside setting_version. An unset channel
                // leaves a trailing space.
                val channel =
                    AppConfig.getInstance(AwemeApplication.getApplication())
                        .getString("release_build", "")
                findViewById<TextView>(R.id.tv_car_play_version)!!
                    .text =
                    this@CarplaySettingActivity.getString(R.string.setting_version, versionName + " " + channel)
            }
        }
    }

    /**
     * Formatted cache size set in onCreate; null when measuring threw.
     */
    private var cacheSize: String? = null
}
