/*
 * Shows read-only identifiers on the other-info privacy screen: the user id when logged in, the
 * server device id and the app version name. The values are read once in initView when the view is
 * created. They are not refreshed if the login state changes while the screen stays open.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyOtherInfoFragmentBinding
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.common.applog.TeaAgent

class PersonalPrivacyOtherInfoFragment : BaseFragment() {
    private var _binding: PersonalPrivacyOtherInfoFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private fun initView() {
        binding.includeTitle.apply {
            tvTitle.setText(R.string.personal_privacy_settings_manage_other_info)
            btnBack.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        val accountManager = AccountManager.instance()
        // When no account is logged in, a fixed text is shown in place of the user id.
        binding.svUserId.setDescription(if (accountManager.isLogin()) accountManager.userId else "未登录")
        // The device id comes from TeaAgent at the moment the view is built.
        binding.svDeviceId.setDescription(TeaAgent.getServerDeviceId())
        // The version name comes from the AppInfoProvider service, which is looked up through
        // ServiceManager on each call.
        binding.svAppVersion.setDescription(ServiceManager.getService(AppInfoProvider::class.java).versionName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyOtherInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
