/*
 * Provides the argument-free navigation action from the download-apply screen to the privacy SMS
 * dialog; the class has no accessible constructor.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.R

public class PersonalPrivacyDownloadApplyFragmentDirections private constructor() {
  public companion object {
    public fun actionToPrivacySmsDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_sms_dialog)
  }
}
