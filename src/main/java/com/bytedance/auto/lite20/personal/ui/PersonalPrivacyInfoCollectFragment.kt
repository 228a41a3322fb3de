/*
 * Privacy info-collection screen with two toggles and one link row. Each toggle click flips its
 * flag in Preference and then redraws that row from Preference, so the row always shows the stored
 * value. onResume redraws both toggles. The GPS row navigates to the GPS permission screen.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyInfoCollectFragmentBinding
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener

class PersonalPrivacyInfoCollectFragment : BaseFragment() {

    /**
     * Resolved on first use and reused for the GPS row's navigation.
     */
    private val navController by lazy {
        findNavController()
    }

    private fun initView() {
        binding.includeTitle.apply {
            tvTitle.setText(R.string.personal_privacy_settings_info_collect)
            btnBack.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        binding.svTracelessSearch.setDebounceOnClickListener {
            // Negates the flag read from Preference at click time. For example, a stored true
            // becomes false and the row is then shown unselected.
            Preference.enableTracelessSearch(!Preference.isTracelessSearchEnabled)
            updateTracelessSearchWidget()
        }
        binding.svTracelessRead.setDebounceOnClickListener {
            Preference.enableTracelessRead(!Preference.isTracelessReadEnabled)
            updateTracelessReadWidget()
        }
        binding.svGpsPermission.setDebounceOnClickListener {
            navController.safeNavigate(
                PersonalPrivacyInfoCollectFragmentDirections.actionToPrivacyGpsPermissionFragment()
            )
        }
    }

    private fun updateTracelessSearchWidget() {
        binding.svTracelessSearch.setSelected(Preference.isTracelessSearchEnabled)
    }

    private fun updateTracelessReadWidget() {
        binding.svTracelessRead.setSelected(Preference.isTracelessReadEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyInfoCollectFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so returning from another screen shows any flag changed
        // there.
        updateTracelessSearchWidget()
        updateTracelessReadWidget()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private var _binding: PersonalPrivacyInfoCollectFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any use outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
}
