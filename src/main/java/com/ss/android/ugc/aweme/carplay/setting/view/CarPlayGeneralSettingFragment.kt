/*
 * Shows the car-screen general settings page with three items: an auto-play switch, a light/dark
 * appearance switch and an entry that opens a test settings route. Switch states are read back
 * from AutoPlayManager and AppSettings when the view is created and each time the fragment is
 * shown again, so the UI follows the stored values rather than keeping its own. Clicks and
 * VoiceControlEvent bus events both write to the same stores and then set the switch to match, so
 * the two paths stay consistent.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.bytedance.apm.util.LogUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AppSettings
import com.ss.android.ugc.aweme.app.AppearanceMode
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.appearance.util.AppearanceModeHelper
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlayGeneralSettingFragment : AboutBaseFragment(), SettingItem.OnSettingItemClickListener {
    // The layout's views, looked up where the Kotlin synthetic accessors used to be.
    private val item_auto_play: SettingItem get() = requireView().findViewById<SettingItem>(R.id.item_auto_play)!!
    /**
     * Like the getter above, each of these runs findViewById on requireView() at every access.
     * They throw if used before a view exists or after it is destroyed, and the !! throws if the
     * layout lacks the id.
     */
    private val item_change_appearance_mode: SettingItem get() = requireView().findViewById<SettingItem>(R.id.item_change_appearance_mode)!!
    private val item_enter_debug_tool: SettingItem get() = requireView().findViewById<SettingItem>(R.id.item_enter_debug_tool)!!


    fun getSettingType() = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_general_setting, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment keeps its views, so when it is shown again the switches are reread
        // from the stores instead of trusting what they showed before.
        if (!hidden) {
            refreshSwitchStates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is read first; then all three items are wired to OnSettingItemClick, which tells
        // them apart by view id.
        refreshSwitchStates()
        item_auto_play.setOnSettingItemClickListener(this)
        item_change_appearance_mode?.setOnSettingItemClickListener(this)
        item_enter_debug_tool?.setOnSettingItemClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it can touch views directly. It does
     * the same store update as a click on the auto-play item but shows no toast, and any other uri
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceControlEvent) {
        LogUtils.d("记录每一个VoiceControlEvent的EventBus事件  ->  ", "FeedFollowFragment---20")
        when (event.uri) {
            "auto_play_open" -> {
                AutoPlayManager.enableSettings()
                item_auto_play.setChecked(true)
            }
            "auto_play_stop" -> {
                AutoPlayManager.disableSettings()
                item_auto_play.setChecked(false)
            }
        }
    }

    override fun OnSettingItemClick(v: View?) {
        if (!isActive) {
            return
        }
        // A null view or an id outside these three falls through with no effect.
        when (v?.id) {
            R.id.item_auto_play -> {
                // Toggles the stored setting. The toast names the new state, then the store is
                // updated and the switch follows; for example, when enabled, it toasts
                // already_cancel_carousel, disables, and unchecks.
                if (AutoPlayManager.isSettingEnabled()) {
                    UIUtils.displayToast(context, R.string.already_cancel_carousel)
                    AutoPlayManager.disableSettings()
                    item_auto_play.setChecked(false)
                } else {
                    UIUtils.displayToast(context, R.string.already_carousel)
                    AutoPlayManager.enableSettings()
                    item_auto_play.setChecked(true)
                }
            }
            R.id.item_change_appearance_mode -> {
                // The switch is checked while light mode is stored, so a click flips it. Stored
                // light (isDarkModeEnabled true) unchecks, stores dark and sets night mode YES.
                // Anything else, including an unknown stored value, checks, stores light and sets
                // night mode NO.
                if (isDarkModeEnabled()) {
                    item_change_appearance_mode?.setChecked(false)
                    AppSettings.getInstance().appearanceMode.value = AppearanceMode.APPEARANCE_DARK_MODE.value
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    item_change_appearance_mode?.setChecked(true)
                    AppSettings.getInstance().appearanceMode.value = AppearanceMode.APPEARANCE_LIGHT_MODE.value
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                // This runs only after the stored mode and the AppCompat default night mode are
                // both set, and it is given the activity that AwemeApplication reports as current.
                AppearanceModeHelper.applyAppearanceMode(AwemeApplication.getInstance().currentActivity)
            }
            R.id.item_enter_debug_tool -> {
                RouterFacade.open(activity, "aweme://test_setting")
            }
        }
    }

    // True only when the stored appearance mode is the light one.
    private fun isDarkModeEnabled() = when (AppSettings.getInstance().appearanceMode.value) {
        // Any value other than the two known modes also yields false, the same as dark.
        AppearanceMode.APPEARANCE_DARK_MODE.value -> false
        AppearanceMode.APPEARANCE_LIGHT_MODE.value -> true
        else -> false
    }

    /**
     * When the settings flag hides the appearance item, only its visibility is set to GONE and its
     * checked state is left as it was; nothing here makes it visible again.
     */
    private fun refreshSwitchStates() {
        item_auto_play.setChecked(AutoPlayManager.isSettingEnabled())
        val settings = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java)
        if (settings.showLightModeSwitch()) {
            item_change_appearance_mode?.setChecked(isDarkModeEnabled())
        } else {
            item_change_appearance_mode?.visibility = View.GONE
        }
    }

}
