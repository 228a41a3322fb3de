/*
 * Drives the about list: each setting item opens either a sub-screen as a child fragment in the
 * sub container or, for cache clearing, a confirm dialog. Opening a sub-screen first empties this
 * fragment's child back stack. It then adds the new child with its tag as the back-stack name and
 * runs the transaction at once, so only the newest sub-screen stays stacked. The cache size is
 * recomputed before the items are refreshed, both on view creation and each time the fragment is
 * shown again. The version label is filled from a background read posted back to the UI thread,
 * and in test mode rapid taps on it reveal the user and device ids.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.android.ManifestData
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.ss.android.base.thread.executor.UiExecutor
import com.ss.android.common.applog.AppLog
import com.ss.android.newmedia.common.AppConfig
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.setting.cache.CacheCleaner
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.utils.AppExpireUtils
import com.ss.android.ugc.aweme.utils.FileSizeUtils
import com.ss.android.ugc.aweme.utils.StorageUtils

class CarplayAboutFragment : AboutBaseFragment() {

    /**
     * Built on the first clear-cache tap and reused after that. It is dropped after a confirmed
     * clear and when the view is destroyed.
     */
    private var dialog: Dialog? = null
    /**
     * Counts taps on the version label that each came within 500 ms of the one before. It starts
     * at 0 and is reset once the ids are shown.
     */
    private var clickCount = 0
    /**
     * Time of the last version-label tap in milliseconds. The initial 0 makes the first tap always
     * count as a fresh start.
     */
    private var lastClickTime: Long = 0
    /**
     * Formatted size of the video and picture cache dirs. It stays null until a refresh succeeds
     * and keeps its old value when a refresh fails.
     */
    private var cacheSize: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carplay_about, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissing here keeps the dialog from outliving the view. Clearing the reference makes
        // the next tap build a fresh dialog for the new view.
        dialog?.dismiss()
        dialog = null
        clearViewCache()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The size is recomputed each time the fragment becomes visible, because the caches can
        // change while it is hidden.
        if (!hidden) {
            refreshCacheSize()
            updateSettingItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // refreshCacheSize must run before updateSettingItems, because updateSettingItems reads
        // cacheSize to fill the clear-cache item.
        refreshCacheSize()
        updateSettingItems()

        (
                getCachedView(R.id.item_community_self_discipline_item) as SettingItem
                ).setOnSettingItemClickListener(
                object : SettingItem.OnSettingItemClickListener {
                    override fun OnSettingItemClick(p0: View?) {
                        openCommunityRegulation(this@CarplayAboutFragment)
                    }
                },
        )

        (
                getCachedView(R.id.item_user_protocol) as SettingItem
                ).setOnSettingItemClickListener(
                object : SettingItem.OnSettingItemClickListener {
                    override fun OnSettingItemClick(p0: View?) {
                        openUserProtocol(this@CarplayAboutFragment)
                    }
                },
        )

        (getCachedView(R.id.item_privacy_policy) as SettingItem).setOnSettingItemClickListener(
            object : SettingItem.OnSettingItemClickListener {
                override fun OnSettingItemClick(p0: View?) {
                    openPrivacyPolicy(this@CarplayAboutFragment)
                }
            },
        )

        (getCachedView(R.id.item_about_awe) as SettingItem).setOnSettingItemClickListener(
            object : SettingItem.OnSettingItemClickListener {
                override fun OnSettingItemClick(p0: View?) {
                    openAboutAwe(this@CarplayAboutFragment)
                }
            },
        )

        (getCachedView(R.id.item_clear_cache) as SettingItem).setOnSettingItemClickListener(
            object : SettingItem.OnSettingItemClickListener {
                override fun OnSettingItemClick(p0: View?) {
                    // The negative button only dismisses, so the dialog stays non-null and the
                    // else branch reshows that same instance on the next tap.
                    if (dialog == null) {
                        dialog = DmtDialog.Builder(activity)
                            .setThemeRes(android.R.style.Theme_Material_Dialog)
                            .setTitle(R.string.clear_cache)
                            .setNegativeButton(
                                R.string.cancel,
                                DismissDialogListener,
                                true,
                            )
                            .setPositiveButton(
                                R.string.clear_cache_confirm,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(di: DialogInterface?, p1: Int) {
                                        // The label is set straight to the zero text rather than
                                        // recomputed. cacheSize is left as it was, so it is
                                        // recomputed the next time the fragment is shown.
                                        CacheCleaner.clearCache()
                                        (getCachedView(R.id.item_clear_cache) as SettingItem).setRightTxt(
                                            "0.00MB",
                                        )
                                        UIUtils.displayToast(activity, R.string.clean_cache_success)
                                        dialog?.dismiss()
                                        dialog = null
                                    }
                                },
                            )
                            .create()
                            .showDmtDialog()
                    } else {
                        dialog?.takeIf { !it.isShowing }?.show()
                    }
                }
            },
        )

        (getCachedView(R.id.item_flow_statistic) as SettingItem).setOnSettingItemClickListener(
            object : SettingItem.OnSettingItemClickListener {
                override fun OnSettingItemClick(p0: View?) {
                    openFlowStatistic(this@CarplayAboutFragment)
                }

            },
        )

        (getCachedView(R.id.item_flow_statistic) as SettingItem).visibility = View.GONE
    }

    /**
     * Opens only when the network check passes. The back stack is cleared first, so the regulation
     * page replaces any open sub-screen instead of stacking over it.
     */
    private fun openCommunityRegulation(fragment: CarplayAboutFragment) {
        val context = fragment.requireContext()
        if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(context)) {
            Logger.i(TAG, "community hide allFragment")
            fragment.clearBackStack(fragment.childFragmentManager)

            Logger.i(TAG, "enter community fragment")
            val f: Fragment =
                CommunityRegulationFragment()
            fragment.childFragmentManager.beginTransaction()
                .add(R.id.sub_fragment_container, f, "COMMUNITY_REGULATION")
                .addToBackStack("COMMUNITY_REGULATION")
                .commitAllowingStateLoss()
            fragment.childFragmentManager.executePendingTransactions()
            Logger.i(TAG, "COMMUNITY_REGULATION" + " fragment add")
        }
    }

    /**
     * Same flow as openCommunityRegulation, with the user-protocol page as the new child.
     */
    private fun openUserProtocol(fragment: CarplayAboutFragment) {
        val context = fragment.requireContext()
        if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(context)) {
            Logger.i(TAG, "userProtocol hide allFragment")
            fragment.clearBackStack(fragment.childFragmentManager)

            Logger.i(TAG, "enter userProtocol fragment")
            val f: Fragment = UserProtocolFragment()
            fragment.childFragmentManager.beginTransaction()
                .add(R.id.sub_fragment_container, f, "USER_PROTOCOL")
                .addToBackStack("USER_PROTOCOL")
                .commitAllowingStateLoss()
            fragment.childFragmentManager.executePendingTransactions()
            Logger.i(TAG, "USER_PROTOCOL" + " fragment add")
        }
    }

    /**
     * Sizes both cache dirs together through formatSize. Any exception is printed and leaves
     * cacheSize unchanged, so the label shows either the previous value or the zero text.
     */
    private fun refreshCacheSize() {
        try {
            cacheSize = (FileSizeUtils.formatSize(
                StorageUtils.getVideoCacheDir(),
                StorageUtils.getPictureCacheDir(),
            ))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the network-backed pages, this one opens without a network check.
     */
    private fun openAboutAwe(fragment: CarplayAboutFragment) {
        Logger.i(TAG, "about hide allFragment")
        fragment.clearBackStack(fragment.childFragmentManager)

        Logger.i(TAG, "about enter fragment")
        val f: Fragment = AboutAwemeFragment()
        fragment.childFragmentManager.beginTransaction()
            .add(R.id.sub_fragment_container, f, "ABOUT_AWE")
            .addToBackStack("ABOUT_AWE")
            .commitAllowingStateLoss()
        fragment.childFragmentManager.executePendingTransactions()
        Logger.i(TAG, "ABOUT_AWE" + " fragment add")
    }

    /**
     * A null or empty cacheSize falls back to the zero text, so the clear-cache item is not left
     * with a blank right side.
     */
    private fun updateSettingItems() {
        if (!StringUtils.isEmpty(cacheSize)) {
            (getCachedView(R.id.item_clear_cache) as SettingItem).setRightTxt(cacheSize)
        } else {
            (getCachedView(R.id.item_clear_cache) as SettingItem).setRightTxt(
                "0.00MB",
            )
        }

        (getCachedView(R.id.tv_version) as TextView).visibility = View.VISIBLE
        loadVersionName()

        // The listener is set again on every refresh, replacing the earlier one, while the tap
        // count lives in fields and carries over.
        if (AppExpireUtils.isInTestMode()) {
            // Several quick taps on the version label show the user and device ids.
            (getCachedView(R.id.tv_version) as TextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Example: taps at 0, 300, 600, 900 and 1200 ms give counts 0, 1, 2, 3 and 4,
                    // so the fifth tap shows the ids. A gap of 500 ms or more drops the count back
                    // to 0.
                    clickCount = if ((System.currentTimeMillis() - lastClickTime) < 500) {
                        clickCount + 1
                    } else {
                        0
                    }

                    if (clickCount >= 4) {
                        val versionView = getCachedView(R.id.tv_version) as TextView
                        versionView.visibility = View.VISIBLE
                        val serverDeviceId = AppLog.getServerDeviceId()
                        // A missing server device id is shown as empty text rather than null.
                        val uid = if (serverDeviceId == null) "" else serverDeviceId;
                        (getCachedView(R.id.tv_version) as TextView).text = getString(
                            R.string.setting_user_info,
                            UserManager.inst().curUserId,
                            uid,
                        )

                        clickCount = 0
                    }
                    // Updated on every tap, including the one that reveals the ids, so each gap is
                    // measured from the previous tap.
                    lastClickTime = System.currentTimeMillis()
                }
            })
        }
    }

    private fun loadVersionName() {
        // The manifest read runs off the UI thread, and only the view update is posted back.
        UiExecutor.runInBackground(object : Runnable {
            override fun run() {
                val version = ManifestData.getString(AwemeApplication.getApplication(), "SS_VERSION_NAME")
                UiExecutor.runOnUiThread(object : Runnable {
                    override fun run() {
                        // The view may have been destroyed while the read ran, so the label is
                        // updated only if the view is still valid.
                        if (isViewValid) {
                            // The version and the release_build setting are joined with a space
                            // into the version string. release_build falls back to an empty
                            // default when it is unset.
                            val releaseBuild =
                                AppConfig.getInstance(AwemeApplication.getApplication()).getString("release_build", "")
                            (getCachedView(R.id.tv_version) as TextView).text = getString(
                                R.string.setting_version,
                                "$version $releaseBuild",
                            )
                        }
                    }
                })
            }
        })
    }

    /**
     * Same flow as the other network-checked pages, adding the privacy-policy child under its own
     * tag.
     */
    private fun openPrivacyPolicy(fragment: CarplayAboutFragment) {
        val context = fragment.requireContext()
        if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(context)) {
            Logger.i(TAG, "privacyPolicy hide allFragment")
            fragment.clearBackStack(fragment.childFragmentManager)

            Logger.i(TAG, "enter privacyPolicy fragment")
            val f =
                CarPlayPrivacyPolicyFragment()
            fragment.childFragmentManager.beginTransaction()
                .add(R.id.sub_fragment_container, f, "PRIVACY_POLICY")
                .addToBackStack("PRIVACY_POLICY")
                .commitAllowingStateLoss()
            fragment.childFragmentManager.executePendingTransactions()
            Logger.i(TAG, "PRIVACY_POLICY" + " fragment add")
        }
    }

    /**
     * Clears the stack and adds the flow-statistic child without a network check. Its list item is
     * hidden in onViewCreated.
     */
    private fun openFlowStatistic(fragment: CarplayAboutFragment) {
        Logger.i(TAG, "flowStatistic hide allFragment")
        fragment.clearBackStack(fragment.childFragmentManager)
        Logger.i(TAG, "flowStatistic enter Fragment")

        val flowStatisticFragment: Fragment = FlowStatisticFragment()
        fragment.childFragmentManager.beginTransaction()
            .add(R.id.sub_fragment_container, flowStatisticFragment, "FLOW_STATISTIC")
            .addToBackStack("FLOW_STATISTIC")
            .commitAllowingStateLoss()
        fragment.childFragmentManager.executePendingTransactions()
        Logger.i(TAG, "FLOW_STATISTIC fragment add")
    }

    /**
     * Stateless and shared by every dialog built here. It dismisses without nulling the dialog
     * field, which is what lets the same dialog be reshown.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, p1: Int) {
            di?.dismiss()
        }
    }

    private var viewCache7: HashMap<Int, View?>? = null

    /**
     * Uses a map separate from the base class's and fills it lazily. A null view or an unknown id
     * returns null without caching, and the non-null casts at the call sites then throw.
     */
    override fun getCachedView(id: Int): View? {
        val cache = viewCache7 ?: HashMap<Int, View?>().also { viewCache7 = it }
        var generated = cache[id]
        if (generated == null) {
            generated = view?.findViewById(id) ?: return null
            cache[id] = generated
        }
        return generated
    }

    /**
     * Called from onDestroyView, so views cached from a destroyed hierarchy are not returned after
     * the view is recreated.
     */
    override fun clearViewCache() {
        viewCache7?.clear()
    }


}
