/*
 * Hosts the personal screen, which has a tab container and a content container; the content
 * destination follows the tab focused in the activity-scoped PersonalMainViewModel. Observers
 * registered in onViewCreated all end in navContentFragment, which does nothing while logged out
 * unless the tab is 4 and skips navigation when the content graph already shows the target label.
 * Account events reload AccountInfoViewModel data, and a logout moves the tab container to its
 * account info screen and the content to tab 4. Back presses pop the inner tab graph first when
 * logged in, then this fragment's own nav controller. Enter and stay events are reported from
 * onCreate and onDestroy.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.PersonalFuncContentGraphDirections
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalMainFragmentBinding
import com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel
import com.bytedance.auto.lite20.personal.vm.PersonalMainViewModel
import com.bytedance.cube.launch.applog.EventReporter
import kotlin.properties.Delegates

class PersonalMainFragment : BaseFragment() {

    companion object {
        private const val TAG = "PersonalMainFragment"
    }

    private var _binding: PersonalMainFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws a NullPointerException.
     */
    private val mBinding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so tab focus and account info are shared with
     * other fragments of that activity and outlive this fragment's view.
     */
    private val mMainVm: PersonalMainViewModel by activityViewModels()
    private val mAccountInfoVm: AccountInfoViewModel by activityViewModels()
    /**
     * Delegates.notNull throws if this is read before onCreate sets it, so onDestroy depends on
     * onCreate having run first.
     */
    private var mEnterTimestamp: Long by Delegates.notNull()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PersonalMainFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")
        observe()
        setBackListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start on the home tab
        mMainVm.setFuncTabFocused(1)

        // The enter event and timestamp are tied to the fragment instance, not its view, so a view
        // rebuilt after returning from the back stack does not report again.
        EventReporter.report("enter_page") {
            put("page_name", "PersonalHome")
            put("enter_from_page", "Main")
        }
        mEnterTimestamp = SystemClock.elapsedRealtime()
    }

    override fun getLifeEventTag(): String {
        return TAG
    }

    override fun onDestroy() {
        super.onDestroy()
        // Elapsed realtime counts through sleep and ignores wall-clock changes, so the duration is
        // the milliseconds from onCreate to onDestroy.
        val pageDuration = SystemClock.elapsedRealtime() - mEnterTimestamp
        EventReporter.report("stay_page") {
            put("page_name", "PersonalHome")
            put("duration", pageDuration)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes account details whenever the screen comes back to
        // the foreground.
        mAccountInfoVm.loadAccountInfo()
    }

    private fun observe() {
        // Value 1 selects the account branch, and any other value restores the focused tab. In
        // that branch the title follows GlobalData.isLogin and the tab follows AccountManager. For
        // example, when logged in the title becomes the account title and tab 0 is requested; when
        // logged out it becomes the main title and tab 4 is requested.
        mMainVm.leftBarShowingFragment.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "leftBarShowingFragment: ${mMainVm.leftBarShowingFragment.value}")
            if (it != 1) {
                mBinding.includeTitle.tvTitle.setText(R.string.uishell_func_title_main)
                navContentFragment(mMainVm.getFuncTabFocused())
            } else {
                mBinding.includeTitle.tvTitle.setText(
                        if (GlobalData.isLogin()) {
                            R.string.personal_func_title_account
                        } else {
                            R.string.uishell_func_title_main
                        }
                )
                // account settings when logged in, otherwise settings
                navContentFragment(
                        if (AccountManager.instance().isLogin) {
                            0
                        } else {
                            4
                        }
                )
            }
        }

        // LiveData redelivers the current value to each new view, so the content graph is synced
        // again after the view is recreated; repeated values are harmless because
        // navContentFragment checks the current label.
        mMainVm.funcTabFocused.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "funcTabFocused: $it")
            navContentFragment(it)
        }
        // Any account event reloads account info, but only LOGOUT also resets navigation.
        GlobalData.accountEvent.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "accountEvent: $it")
            mAccountInfoVm.loadAccountInfo()
            if (GlobalData.accountEvent.value == AccountEvent.LOGOUT) {
                // The tab container returns to its account info screen, and the content moves to
                // tab 4, the only tab allowed while logged out.
                mBinding.fcvFuncTabsContainer.findNavController()
                        .safeNavigate(
                                FuncTabsFragmentDirections.actionAccountInfoFragment()
                        )

                navContentFragment(4)
            }
        }
    }

    /**
     * When logged in, the inner tab graph pops first, and the outer controller pops this fragment
     * only if popBackStack returns false because there is nothing to pop. When logged out, the
     * outer pop happens directly.
     */
    private fun onBackPressed() {
        if (AccountManager.instance().isLogin) {
            val result =
                    mBinding.fcvFuncTabsContainer.findNavController()
                            .popBackStack()
            if (result) {
                return
            }
        }
        findNavController().popBackStack()
    }

    private fun setBackListener() {
        // Passing this fragment as lifecycle owner keeps the callback active only while the
        // fragment is at least STARTED, and it is removed on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressed()
        }
        mBinding.includeTitle.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    // Only the settings tab (4) is reachable without login.
    private fun navContentFragment(tabId: Int) {
        if (!AccountManager.instance().isLogin && tabId != 4) {
            return
        }
        LogUtils.d(TAG, "navContentFragment: $tabId")
        // Each branch compares the current destination label with its target so the same screen is
        // not stacked twice; tab ids outside 0 to 4 match no branch and do nothing.
        mBinding.fcvFuncContentContainer.findNavController().run {
            when (tabId) {
                0 -> {
                    if (currentDestination?.label != "AccountSettingsFragment") {
                        safeNavigate(
                                PersonalFuncContentGraphDirections.actionContentAccountSettingFragment()
                        )
                    }
                }

                1 -> {
                    if (currentDestination?.label != "HomePageFragment") {
                        safeNavigate(PersonalFuncContentGraphDirections.actionContentHomeFragment())
                    }
                }
                3 -> {
                    if (currentDestination?.label != "PersonalHistoryFragment") {
                        safeNavigate(PersonalFuncContentGraphDirections.actionContentHistoryFragment())
                    }
                }
                4 -> {
                    if (currentDestination?.label != "SettingsFragment") {
                        safeNavigate(PersonalFuncContentGraphDirections.actionContentSettingsFragment())
                    }
                }
                2 -> {
                    if (currentDestination?.label != "SubscribeFragment") {
                        safeNavigate(PersonalFuncContentGraphDirections.actionContentSubscribeFragment())
                    }
                }
            }
        }
    }
}
