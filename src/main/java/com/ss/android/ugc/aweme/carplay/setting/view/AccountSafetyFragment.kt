/*
 * Shows the current user's account id and bound phone number in two setting rows. The rows are
 * refreshed when the view is created and again each time the fragment is unhidden. The fragment
 * stores no user values of its own: every read goes back to `UserManager.inst().curUser`. On
 * vertical-screen car models the account title row is hidden. Click listeners are attached to both
 * rows once, in `onViewCreated`.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.setting.SettingItem

class AccountSafetyFragment : AboutBaseFragment() {

    private fun getCurrentUser() = UserManager.inst().curUser

    /**
     * Prefers `uniqueId` and falls back to `shortId` when `uniqueId` is null or empty. For
     * example, `uniqueId ""` and `shortId "123"` give "123"; with no current user the result is
     * null.
     */
    private fun getCurrentUserId(): String? {
        return if (TextUtils.isEmpty(getCurrentUser()?.uniqueId)) getCurrentUser()?.shortId else getCurrentUser()?.uniqueId
    }

    private fun getCurrentBindPhone(): String?{
        return getCurrentUser()?.bindPhone
    }

    private fun hasUniqueId(): Boolean {
        return !TextUtils.isEmpty(getCurrentUserId())
    }

    private fun hasBindPhone(): Boolean {
        return !TextUtils.isEmpty(getCurrentBindPhone())
    }

    /**
     * Needs a view, because `requireView` throws without one. It is called from `onViewCreated`
     * and from `onHiddenChanged` when the fragment is shown.
     */
    private fun updateSettingItems() {
        // When neither id is set, the id row is left untouched and keeps whatever text the layout
        // or an earlier refresh gave it.
        if (hasUniqueId()) {
            requireView().findViewById<SettingItem>(R.id.item_awe_id)!!.setRightTxt(getCurrentUserId())
        }
        if (hasBindPhone()) {
            requireView().findViewById<SettingItem>(R.id.item_bind_mobile)!!.setRightTxt(getCurrentBindPhone())
        } else {
            requireView().findViewById<SettingItem>(R.id.item_bind_mobile)!!.setRightTxt(getString(R.string.no_bind))
        }
        // This only ever hides the title row; nothing in this fragment makes it visible again.
        if (CarModelDetector.isVerticalScreen()) {
            requireView().findViewById<SettingItem>(R.id.item_account_title)!!.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_account_safety, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Values are reread each time the fragment is shown, not only when its view is first
        // built.
        if (!hidden) {
            updateSettingItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSettingItems()
        requireView().findViewById<SettingItem>(R.id.item_awe_id)!!.setOnSettingItemClickListener(AweIdClickListener(this))
        requireView().findViewById<SettingItem>(R.id.item_bind_mobile)!!.setOnSettingItemClickListener(BindMobileClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class AweIdClickListener(private val accountSafetyFragment: AccountSafetyFragment) : SettingItem.OnSettingItemClickListener {
        override fun OnSettingItemClick(view: View?) {
        }
    }

    private class BindMobileClickListener(private val accountSafetyFragment: AccountSafetyFragment) : SettingItem.OnSettingItemClickListener {
        override fun OnSettingItemClick(view: View?) {
        }
    }
}
