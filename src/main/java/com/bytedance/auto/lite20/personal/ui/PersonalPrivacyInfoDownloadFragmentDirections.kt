/*
 * Builds the navigation actions, which carry no arguments, for leaving the info-download screen:
 * one to the apply screen and one to the example screen. The private constructor leaves the
 * companion factories as the only way in.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.R

class PersonalPrivacyInfoDownloadFragmentDirections private constructor() {
  companion object {
    fun actionToPrivacyDownloadApplyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_download_apply_fragment)

    fun actionToPrivacyDownloadExampleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_download_example_fragment)
  }
}
