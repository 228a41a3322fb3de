/*
 * Shows the account page: a login/logout button whose selected state mirrors the login state, and
 * following and fans buttons that open the friend list on a given tab. Both view models are shared
 * with the activity; each resume posts 1 to the main view model's left-bar value and reloads the
 * friend count. Login state is cached in mLoginStatus and updated from the global account event,
 * which navigates back up on login and re-posts the left-bar value on logout. Logout first asks
 * for confirmation in a reused dialog and then runs off the main thread.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalAccountInfoFragmentBinding
import com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel
import com.bytedance.auto.lite20.personal.vm.PersonalMainViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AccountInfoFragment : BaseFragment() {
    private val mMainVm : PersonalMainViewModel by activityViewModels()
    private val mAccountInfoVm : AccountInfoViewModel by activityViewModels()
    /**
     * Only valid between onCreateView and onDestroyView; the mBinding getter throws if read while
     * this is null.
     */
    private var _binding: PersonalAccountInfoFragmentBinding? = null
    private val mBinding : PersonalAccountInfoFragmentBinding
        get() = _binding!!
    /**
     * Captured once when the fragment is created, then changed only by the account event observer,
     * which compares against it to ignore repeated events.
     */
    private var mLoginStatus : AccountEvent =
        if (AccountManager.instance().isLogin) AccountEvent.LOGIN else AccountEvent.LOGOUT
    private var mDisposable : Disposable? = null
    private var mLogoutConfirmDialog : DefaultDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.personal_account_info_fragment, container, false)
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    /**
     * The logout task and dialog belong to the fragment, not its view, so they are released here
     * rather than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
        mLogoutConfirmDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        mMainVm.leftBarShowingFragment.postValue(1)
        mAccountInfoVm.loadFriendCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.vm = mAccountInfoVm

        mBinding.btAction.isSelected = (mLoginStatus == AccountEvent.LOGIN)
        registerListener()
        observe()
    }

    private fun login() {
        LogUtils.d(TAG, "login()")

        AccountManager.instance().login("PersonalHome")
    }

    private fun logout() {
        // The dialog is built on the first logout click and reused on later ones.
        if (mLogoutConfirmDialog == null) {
            mLogoutConfirmDialog = DefaultDialog(
                requireActivity(),
                getString(R.string.personal_account_logout),
                getString(R.string.personal_account_logout_warning),
                R.string.personal_account_logout_confirm,
                leftAction = {
                    LogUtils.d(TAG, "logout()")
                    // Log out on a background thread and report back on the main thread
                    mDisposable = Observable.create<Int> {
                        AccountManager.instance().logout()
                        it.onNext(1)
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            LogUtils.d(TAG, "logout(), complete")
                        }, {
                            LogUtils.e(TAG, "logout(), onError:" + it)
                        })
                },
                // DefaultDialog has no margin option; the cancel button keeps this non-cancelable dialog leavable
                enableRightBtn = true
            )
        }
        mLogoutConfirmDialog?.show()
    }

    private fun observe() {
        LogUtils.d(TAG, "observe()")
        // Tied to the view lifecycle, so the observer is removed with the view and added again on
        // the next onViewCreated; an event equal to the cached status changes nothing.
        GlobalData.accountEvent.observe(viewLifecycleOwner) {
            if (mLoginStatus != it) {
                LogUtils.d(TAG, "accountEvent: $mLoginStatus -> ${GlobalData.accountEvent.value}")
                mLoginStatus = it
                if (it == AccountEvent.LOGIN) {
                    // On login the account page closes itself, then tab 1 is focused through the
                    // main view model.
                    val result = NavHostFragment.findNavController(this).navigateUp()
                    mMainVm.setFuncTabFocused(1)
                    mBinding.btAction.isSelected = true
                    LogUtils.d(TAG, "navigateUp, result;$result")
                } else {
                    mMainVm.leftBarShowingFragment.postValue(1)
                    mBinding.btAction.isSelected = false
                }
            }
        }
    }

    private fun registerListener() {
        mBinding.btAction.setOnClickListener {
            // Decides from the account manager at click time, not from the cached status.
            if (AccountManager.instance().isLogin) {
                logout()
            } else {
                login()
            }
        }

        mBinding.followingBtn.setOnClickListener {
            toFollowerList()
        }
        mBinding.fansBtn.setOnClickListener {
            toFansList()
        }
    }

    private fun toFansList() {
        // The navigation controller is looked up from the grandparent fragment; without one, the
        // click does nothing. Tab 1 opens the fans list, and single-top launch keeps a second
        // friend-list destination from stacking on top of the first.
        parentFragment?.parentFragment?.let {
            val nav = NavHostFragment.findNavController(it)
            nav.let {
                val bundle = Bundle().apply {
                    putInt("tab", 1)
                }
                val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
                it.safeNavigate(R.id.action_to_friend_list_fragment, bundle, navOptions)
            }
        }
    }


    private fun toFollowerList() {
        // Same route as toFansList but with tab 0, the following list.
        parentFragment?.parentFragment?.let {
            val nav = NavHostFragment.findNavController(it)
            nav.let {
                val bundle = Bundle().apply {
                    putInt("tab", 0)
                }
                val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
                it.safeNavigate(R.id.action_to_friend_list_fragment, bundle, navOptions)
            }
        }
    }

    companion object {
        private const val TAG = "AccountInfoFragment"
    }
}
