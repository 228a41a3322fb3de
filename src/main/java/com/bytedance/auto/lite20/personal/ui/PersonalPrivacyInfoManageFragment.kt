/*
 * Shows the privacy info-management menu. Each of its three entries opens a detail screen, for
 * account info, search history or other info, through the matching Directions factory and
 * safeNavigate. The view binding is set in onCreateView, cleared in onDestroyView, and used by
 * initView, which runs from onViewCreated.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyInfoManageFragmentBinding

class PersonalPrivacyInfoManageFragment : BaseFragment() {
    private var _binding: PersonalPrivacyInfoManageFragmentBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Resolved on first use and cached for the fragment's lifetime.
     */
    private val navController by lazy {
        findNavController()
    }

    private fun initView () {
        binding.includeTitle.apply {
            tvTitle.setText(R.string.personal_privacy_settings_info_manage)
            btnBack.setOnClickListener {
                // Looks up the controller on every tap instead of using the cached navController.
                // Both come from this fragment.
                findNavController().navigateUp()
            }
        }

        // Each entry navigates with an action that carries no arguments.
        binding.svAccountInfo.setDebounceOnClickListener {
            navController.safeNavigate(PersonalPrivacyInfoManageFragmentDirections.actionToPrivacyAccountInfoFragment())
        }

        binding.svSearchHistory.setDebounceOnClickListener {
            navController.safeNavigate(PersonalPrivacyInfoManageFragmentDirections.actionToPrivacySearchHistoryFragment())
        }

        binding.svOtherInfo.setDebounceOnClickListener {
            navController.safeNavigate(PersonalPrivacyInfoManageFragmentDirections.actionToPrivacyOtherInfoFragment())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyInfoManageFragmentBinding.inflate(inflater, container, false)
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
