/*
 * Builds the privacy settings screen. onCreateView inflates the binding, onViewCreated wires each
 * row's click handler, onResume syncs the rows to current state, and onDestroyView drops the
 * binding. The personalization flag lives in Preference, and the switch's selected state only ever
 * copies it. Login status decides whether the manage and download rows are shown. All navigation
 * goes through safeNavigate, using either this screen's generated directions or the global web
 * flow action.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacySettingsFragmentBinding

class PersonalPrivacySettingsFragment : BaseFragment() {

    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: PersonalPrivacySettingsFragmentBinding? = null

    /**
     * Resolved on first use, which happens inside click handlers, by which time the fragment is
     * attached to its nav host.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only between those callbacks.
     */
    private val binding: PersonalPrivacySettingsFragmentBinding get() = _binding!!

    private fun initView() {
        binding.includeTitle.apply {
            tvTitle.setText(R.string.personal_privacy_settings_title)
            btnBack.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        // 进入个人信息收集页面
        binding.svPersonalInfoCollect.setDebounceOnClickListener {
            navController.safeNavigate(PersonalPrivacySettingsFragmentDirections.actionToPrivacyInfoCollectFragment())
        }

        // 进入个人信息管理页面
        binding.svPersonalInfoManage.setDebounceOnClickListener {
            navController.safeNavigate(PersonalPrivacySettingsFragmentDirections.actionToPrivacyInfoManageFragment())
        }

        // 进入个人信息下载页面
        binding.svPersonalInfoDownload.setDebounceOnClickListener {
            navController.safeNavigate(PersonalPrivacySettingsFragmentDirections.actionToPrivacyInfoDownloadFragment())
        }

        // 个性化推荐开关，已开启时弹窗确认关闭
        binding.svPersonalRecommendPersonalize.setDebounceOnClickListener {
            // Turning the switch on takes effect at once, but turning it off needs confirmation in
            // the dialog. In the else branch the flag is false, so the negation stores true, and
            // the widget is then refreshed.
            if (Preference.isPersonalizationEnabled) showPersonalizationDialog() else {
                Preference.enablePersonalization(!Preference.isPersonalizationEnabled)
                updatePersonalizationWidget()
            }
        }

        // 清除推荐历史，弹窗确认
        binding.svPersonalRecommendClearHistory.setDebounceOnClickListener {
            showClearInterestingDialog()
        }

        binding.svPersonalPrivacyProtocol.setDebounceOnClickListener {
            navWebFragment(3)
        }

        binding.svPersonalPrivacyPermission.setDebounceOnClickListener {
            navWebFragment(4)
        }

        binding.svPersonalPrivacyThirdParty.setDebounceOnClickListener {
            navWebFragment(5)
        }
    }

    /**
     * All three policy rows reuse one global web destination and differ only in the webType they
     * pass (3, 4 or 5).
     */
    private fun navWebFragment(webType: Int) {
        navController.safeNavigate(MainNavGraphDirections.actionGlobalWebFlow(webType))
    }

    private fun showClearInterestingDialog() {
        val dlg = DefaultDialog(requireActivity())
        dlg.title = getString(R.string.personal_privacy_settings_recommend_clear_history_alarm)
        // Only the left label is set here, so the enabled right button keeps the dialog's own
        // default label.
        dlg.leftTextRes = R.string.personal_privacy_settings_recommend_clear_history_ok
        dlg.enableRightBtn = true
        dlg.leftAction = {
        }
        dlg.show()
    }

    private fun showPersonalizationDialog() {
        val dlg = DefaultDialog(requireActivity())
        dlg.title = getString(R.string.personal_privacy_settings_recommend_personalize_turn_off)
        dlg.enableRightBtn = true
        // The left button confirms: it stores false, then re-reads the stored value into the
        // switch.
        dlg.leftAction = {
            Preference.enablePersonalization(false)
            updatePersonalizationWidget()
        }
        dlg.show()
    }

    // 更新页面是否个性化推荐的开关
    private fun updatePersonalizationWidget() {
        // Reads the stored flag instead of flipping the view, so the switch cannot drift from
        // Preference.
        binding.svPersonalRecommendPersonalize.isSelected = Preference.isPersonalizationEnabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PersonalPrivacySettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super<BaseFragment>.onDestroyView()
        // Cleared after the superclass call so the view-backed objects are not retained once the
        // view is gone.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made on other screens appear when the user returns.
        updatePersonalizationWidget()

        // The manage and download rows are shown only to a logged-in account and are hidden
        // otherwise.
        val accountVisibility = if (AccountManager.instance().isLogin()) View.VISIBLE else View.GONE
        binding.svPersonalInfoManage.visibility = accountVisibility
        binding.svPersonalInfoDownload.visibility = accountVisibility
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding that initView reads already exists.
        initView()
    }
}
