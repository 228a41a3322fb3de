/*
 * Shows a static example page for the account data download, whose only behaviour is a title and a
 * back button that pops the navigation back stack. The view binding is created in onCreateView and
 * released in onDestroyView, and the click listener is set up in onViewCreated once the binding
 * exists.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyDownloadExampleFragmentBinding

class PersonalPrivacyDownloadExampleFragment : BaseFragment() {

    private var _binding: PersonalPrivacyDownloadExampleFragmentBinding? = null
    /**
     * Non-null only while the view exists; accessing it after onDestroyView throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun initView() {
        binding.includeTitle.run {
            tvTitle.setText(R.string.personal_privacy_settings_account_download_example_title)
            btnBack.setOnClickListener {
                // Pops only this destination and returns to whatever screen opened it.
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyDownloadExampleFragmentBinding.inflate(inflater, container, false)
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
