/*
 * Shows a settings screen with four side items whose clicks either swap a sub page into the child
 * container or open a logout confirmation. The item index 0 to 3 is shared by settingItems, the
 * click listener's id mapping and selectTab, so the three must stay aligned. Item visibility and
 * weights follow login state, set in updateSettingItems and again in onUserLogin. After logout is
 * confirmed, this fragment receives the single account refresh result.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.common.utility.UIUtils
import com.ss.android.account.session.AccountManager
import com.ss.android.account.session.AccountRefreshListener
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.main.SimpleDialog
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.SettingItem

class CarPlaySettingFragment : AboutBaseFragment(), AccountRefreshListener,
    UserManager.UserLoginListener {
  /**
   * Kept between exit clicks so a dialog already built is shown again instead of created anew;
   * LogoutConfirmListener and onDestroyView set it back to null.
   */
  var logoutDialog: Dialog? = null
  private var clickedView: View? = null
  /**
   * Slots 0 to 3 hold the account, common setting, about and exit items; filled by
   * updateSettingItems, and null before it runs or where a view is missing.
   */
  private val settingItems = arrayOfNulls<SettingItem>(4)

  companion object {

    const val TAG_ACCOUNT_SAFETY = "ACCOUNT_SAFETY"

    const val TAG_COMMON_SETTING = "COMMON_SETTING"

    const val TAG_ABOUT = "ABOUT"
  }

  /**
   * Maps a clicked item to its tab index; ids outside the four items return early with nothing
   * changed.
   */
  private val itemClickListener = object : SettingItem.OnSettingItemClickListener {

    override fun OnSettingItemClick(view: View?) {
      val id = view?.id
      val selected = when (id) {
        R.id.item_account_and_safety -> {
          0
        }
        R.id.item_common_setting -> {
          1
        }
        R.id.item_about -> {
          2
        }
        R.id.item_exit -> {
          3
        }
        else -> {
          return
        }
      }
      // Exit (3) opens a dialog rather than a page, so the highlight stays as it was. Clicking
      // about, for example, paints slot 2 with the selected color and slots 0, 1 and 3 with the
      // page background.
      if (selected != 3) {
        clickedView = view
        settingItems.forEachIndexed { index, settingItem ->
          settingItem?.findViewById<RelativeLayout>(R.id.root_layout)?.setBackgroundColor(
            resources.getColor(if (index == selected) R.color.settings_tab_bg_selected
            else R.color.pages_background))
        }
      }
      selectTab(selected)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_carplay_setting, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before the listeners are attached below, since it fills the settingItems array that
    // the loop reads.
    updateSettingItems()
    UserManager.inst().addOnUserLoginSuccessListener(this)
    settingItems.forEach {
      it?.setOnSettingItemClickListener(itemClickListener)
    }
    // Selects common setting as the starting tab, going through the listener so its highlight and
    // sub page are set together.
    itemClickListener.OnSettingItemClick(
      getCachedView(R.id.item_common_setting) as SettingItem?)
  }

  /**
   * After login the account item becomes visible, and the exit item too except on super app
   * builds (the host signs out there). Common setting is selected again,
   * which also clears the child back stack.
   */
  override fun onUserLogin(user: User?) {
    getCachedView(R.id.item_account_and_safety)?.visibility = View.VISIBLE
    // Weights 2 and 6 here against 0 and 8 in updateSettingItems keep the account item plus the
    // space at a total of 8, so the space gives back what the account item takes.
    getCachedView(R.id.item_account_and_safety)?.layoutParams?.let {
      (it as ConstraintLayout.LayoutParams).verticalWeight = 2f
    }
    getCachedView(R.id.settings_space_two)?.layoutParams?.let {
      (it as ConstraintLayout.LayoutParams).verticalWeight = 6f
    }
    if (!CarModelDetector.isSuperApp()) getCachedView(R.id.item_exit)?.visibility = View.VISIBLE
    (getCachedView(R.id.item_common_setting) as SettingItem?)?.let(itemClickListener::OnSettingItemClick)
  }

  override fun onAccountRefresh(success: Boolean, messageResId: Int) {
    // Removed first so the listener added in LogoutConfirmListener handles only this one refresh
    // result.
    AccountManager.getInstance().removeListener(this)
    if (success) {
      UserManager.inst().postLogoutOperation()
    } else if (!isViewValid) {
      return
    } else {
      UIUtils.displayToast(context, messageResId)
    }
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) updateSettingItems()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    UserManager.inst().removeOnUserLoginSuccessListener(this)
    logoutDialog?.dismiss()
    logoutDialog = null
    clearViewCache()
  }

  private fun selectTab(index: Int) {
    when (index) {
      0 -> {
        // Each tab empties the child back stack first, then adds its page, reusing a fragment
        // already found under the tag before building a new one.
        clearBackStack(childFragmentManager)
        val particularFragment =
          (childFragmentManager.findFragmentByTag(TAG_ACCOUNT_SAFETY) ?: AccountSafetyFragment())
        childFragmentManager.beginTransaction()
          .add(R.id.sub_fragment_container, particularFragment, TAG_ACCOUNT_SAFETY)
          .addToBackStack(TAG_ACCOUNT_SAFETY).commitAllowingStateLoss()
      }
      1 -> {
        clearBackStack(childFragmentManager)
        val commonSettingFragment =
          (childFragmentManager.findFragmentByTag(TAG_COMMON_SETTING)
              ?: CarPlayGeneralSettingFragment())
        childFragmentManager.beginTransaction()
          .add(R.id.sub_fragment_container, commonSettingFragment, TAG_COMMON_SETTING)
          .addToBackStack(TAG_COMMON_SETTING).commitAllowingStateLoss()
      }
      2 -> {
        clearBackStack(childFragmentManager)
        val aboutFragment =
          (childFragmentManager.findFragmentByTag(TAG_ABOUT) ?: CarplayAboutFragment())
        childFragmentManager.beginTransaction()
          .add(R.id.sub_fragment_container, aboutFragment,
            TAG_ABOUT)
          .addToBackStack(TAG_ABOUT).commitAllowingStateLoss()
      }
      // The exit item opens the logout confirmation instead of a sub page.
      3 -> {
        requireContext().let {
          val result =
            com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(it, resources.getString(R.string.network_unavailable)) && isActive()
          if (result) {
            // Built once and shown again later; the isShowing check keeps a second click from
            // showing it twice.
            if (logoutDialog == null) {
              logoutDialog = SimpleDialog.Builder(activity).setTitleRes(R.string.confirm_logout)
                .setNegativeButton(getString(R.string.cancel), LogoutCancelListener)
                .setPositiveButton(getString(R.string.button_ok), LogoutConfirmListener(this@CarPlaySettingFragment)).create()
              logoutDialog?.show()
            } else if (logoutDialog?.isShowing == false) {
              logoutDialog?.show()
            }
          }
        }
      }
    }
  }

  private fun updateSettingItems() {
    if (CarModelDetector.isSuperApp())
      (getCachedView(R.id.item_exit) as SettingItem).visibility = View.INVISIBLE
    // Logged out: account and exit are invisible, and the account item's weight of 0 with the
    // space's weight of 8 hands the account item's room to the space.
    if (!UserManager.inst().isLogin) {
      (getCachedView(R.id.item_account_and_safety) as SettingItem).visibility = View.INVISIBLE
      ((getCachedView(R.id.item_account_and_safety) as SettingItem).layoutParams
          as ConstraintLayout.LayoutParams).verticalWeight = 0f
      ((getCachedView(R.id.settings_space_two) as Space).layoutParams
          as ConstraintLayout.LayoutParams).verticalWeight = 8f
      (getCachedView(R.id.item_exit) as SettingItem).visibility = View.INVISIBLE
    }
    settingItems[0] = getCachedView(R.id.item_account_and_safety) as SettingItem?
    settingItems[1] = getCachedView(R.id.item_common_setting) as SettingItem?
    settingItems[2] = getCachedView(R.id.item_about) as SettingItem?
    settingItems[3] = getCachedView(R.id.item_exit) as SettingItem?
  }
}
