/*
 * Builds the action-only navigation command, with no arguments, from the info-collection screen to
 * the GPS permission screen.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.R

class PersonalPrivacyInfoCollectFragmentDirections private constructor() {
    companion object {
        fun actionToPrivacyGpsPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_privacy_gps_permission_fragment)
    }
}
