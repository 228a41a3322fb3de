/*
 * Shows the account info page under privacy settings. It inflates a view binding, sets the title,
 * pops the back stack when the back button is pressed, and shows the current user's mobile number
 * from AccountManager.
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
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyAccountInfoFragmentBinding

class PersonalPrivacyAccountInfoFragment : BaseFragment() {

    private var _binding: PersonalPrivacyAccountInfoFragmentBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView clears it, which releases the view
     * hierarchy held by the binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyAccountInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includeTitle.run {
            tvTitle.setText(R.string.personal_privacy_settings_manage_account_info)
            btnBack.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        // Missing user info or a missing mobile number both fall back to an empty description, so
        // the row shows blank rather than failing.
        binding.svMobile.setDescription(AccountManager.instance().userInfo?.mobile ?: "")
    }
}
