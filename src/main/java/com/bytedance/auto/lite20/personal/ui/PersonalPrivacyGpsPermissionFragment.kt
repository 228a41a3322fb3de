/*
 * Screen for the GPS permission setting: a switch backed by Preference and a deadline row. Turning
 * GPS on asks for system permissions first. Turning it off goes through a confirm dialog that
 * reports a popup event. The deadline row opens a dialog through navigation, and a "date_selected"
 * flag in this entry's saved state brings the result back. updateGpsWidget redraws both rows from
 * Preference on resume and after each change.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.requestSystemPermissions
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyGpsPermissionFragmentBinding
import com.bytedance.cube.launch.applog.EventReporter

class PersonalPrivacyGpsPermissionFragment : BaseFragment() {

    /**
     * Resolved on first use and then reused by the deadline row's click handler.
     */
    private val navController by lazy { findNavController() }

    // Refreshes the deadline text once the deadline dialog reports a selection.
    private fun initObserver() {
        val navBackStackEntry = findNavController().currentBackStackEntry
        // Observed with viewLifecycleOwner, so the callback stops at onDestroyView, when binding
        // would throw. A false value is ignored; only true rereads Preference.gpsDeadline.
        navBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("date_selected")
            ?.observe(viewLifecycleOwner) {
                if (it) {
                    binding.svPermissionDeadline.setDescription(TimeUtils.millsToDate(Preference.gpsDeadline))
                }
            }
    }

    private fun initView() {
        binding.includeTitle.apply {
            tvTitle.setText(R.string.personal_privacy_settings_collect_gps_permission)
            btnBack.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        binding.svPermissionSwitch.setDebounceOnClickListener {
            // Read before any change: true means the user is turning GPS off and must confirm,
            // while false means turning it on, which needs the system permissions first.
            val enabled = Preference.isGpsEnabled
            if (enabled) {
                showDialog()
            } else {
                // The callback map holds one grant result per permission, and a single false keeps
                // GPS off and shows a toast.
                requestSystemPermissions(Preference.gpsPermissions) { map ->
                    if (!map.containsValue(false)) {
                        // Since enabled is false on this branch, this turns GPS on.
                        Preference.enableGps(!enabled)
                        updateGpsWidget()
                    } else {
                        ToastUtils.show("未授予系统权限", requireContext())
                    }
                }
            }
        }
        binding.svPermissionDeadline.apply {
            // onResume runs updateGpsWidget later and replaces this text, which gives an empty
            // text when the deadline is 0.
            setDescription(TimeUtils.millsToDate(Preference.gpsDeadline))
            setDebounceOnClickListener {
                navController.safeNavigate(
                    PersonalPrivacyGpsPermissionFragmentDirections.actionToPrivacyGpsDeadlineDialog()
                )
            }
        }
    }

    private fun showDialog() {
        val dialog = DefaultDialog(requireActivity())
        dialog.apply {
            title = getString(R.string.personal_privacy_settings_gps_permission_switch_close)
            enableRightBtn = true

            // Left button: GPS goes off and the event carries action 1. Right button: it only
            // reports action 0 and leaves the setting unchanged.
            leftAction = {
                Preference.enableGps(false)
                updateGpsWidget()
                EventReporter.report("popup") {
                    it.put("content", "GPS")
                    it.put("action", 1)
                }
            }

            rightAction = {
                EventReporter.report("popup") {
                    it.put("content", "GPS")
                    it.put("action", 0)
                }
            }
            show()
        }
    }

    fun updateGpsWidget() {
        val date = Preference.gpsDeadline
        val enabled = Preference.isGpsEnabled
        binding.apply {
            svPermissionSwitch.setSelected(enabled)
            svPermissionDeadline.apply {
                setEnabled(enabled)
                // A deadline of 0L shows an empty description; any other value is formatted by
                // TimeUtils.millsToDate.
                setDescription(if (date == 0L) "" else TimeUtils.millsToDate(date))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyGpsPermissionFragmentBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Redraws from Preference whenever the screen returns, so changes made while it was hidden
        // show.
        updateGpsWidget()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    private var _binding: PersonalPrivacyGpsPermissionFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any use outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
}
