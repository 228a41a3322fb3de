/*
 * Builds the action-only navigation command, with no arguments, that opens the GPS deadline
 * dialog.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.R

class PersonalPrivacyGpsPermissionFragmentDirections private constructor() {
    companion object {
        fun actionToPrivacyGpsDeadlineDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_privacy_gps_deadline_dialog)
    }
}
