/*
 * Shows the signed-in user's mobile number, a list of partner accounts that can be bound or
 * unbound, and an option to close the account. The view is inflated in onCreateView, and initView
 * then builds the adapter and its click handling in onViewCreated. Each onResume calls
 * load3rdAccountList, which fetches the bind list on an IO thread and replaces the adapter
 * contents on the main thread. That order matters: mAccountAdapter is lateinit and is only set in
 * initView, which runs before the first onResume. onDestroyView detaches the adapter, drops the
 * binding and disposes the last load.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.Account
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.PartnerAccountAdapter
import com.bytedance.auto.lite20.personal.databinding.PersonalAccountSettingsFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 账号设置页
 */
class AccountSettingsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * hierarchy while it has no view.
     */
    private var _binding: PersonalAccountSettingsFragmentBinding? = null
    /**
     * Throws if read outside the onCreateView–onDestroyView window, so callbacks that can arrive
     * later use _binding directly instead.
     */
    private val mBinding: PersonalAccountSettingsFragmentBinding
        get() = _binding!!

    /**
     * Outlives the view because it is a field, and it is reused by every load3rdAccountList call.
     */
    private lateinit var mAccountAdapter: PartnerAccountAdapter
    /**
     * Holds the subscription from the most recent load so onDestroyView can dispose it.
     */
    private var mDisposable: Disposable? = null

    companion object {
        private const val TAG = "AccountSettingsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = PersonalAccountSettingsFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field lives longer than the view, so detaching it stops the adapter from
        // keeping references to the destroyed RecyclerView.
        _binding?.rvAccountList?.adapter = null
        _binding = null
        // Disposing stops a late result from updating the adapter after the view is gone.
        mDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means binding changes made while this screen was paused appear
        // when the user returns.
        load3rdAccountList()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        val userInfo = AccountManager.instance().userInfo
        // A null userInfo makes the comparison false, so a missing or signed-out user shows an
        // empty string.
        mBinding.svMobile.setDescription(if (userInfo?.isLogin == true) userInfo.mobile else "")

        mAccountAdapter = PartnerAccountAdapter()
        mAccountAdapter.setOnItemClickListener { view, position ->
            LogUtils.d(TAG, "onClicked: $position")
            // The `as` cast throws ClassCastException if the element at this position is not an
            // Account.
            val item = mAccountAdapter.contentList[position] as Account
            // Only status "1" takes the unbind path; any other value, including null, starts a
            // bind instead.
            if (item.status == "1") {
                // 解绑action，需要二次弹窗确认
                val dialog = DefaultDialog(requireActivity())
                dialog.title = getString(R.string.personal_account_unbind_confirm)
                dialog.message = getString(R.string.personal_account_unbind_toutiao_warning, item.platformName)
                dialog.leftTextRes = R.string.personal_account_unbind_check
                // Unbind is only issued from this dialog action, so nothing is sent unless the
                // dialog invokes it.
                dialog.leftAction = {
                    AccountManager.instance().unbind(item.platformId, item.id) { unbindSuccess ->
                        LogUtils.d(TAG, "unbind() result= $unbindSuccess")
                        if (unbindSuccess) {
                            ToastUtils.show(R.string.personal_account_unbind_success, context)
                            // The callback can run after the view is destroyed; the null-safe call
                            // then skips the reload. Otherwise the list reloads 500 ms later
                            // through the list view's handler.
                            _binding?.rvAccountList?.postDelayed({ load3rdAccountList() }, 500L)
                        } else {
                            ToastUtils.show(R.string.personal_account_unbind_failed, context)
                        }
                    }
                }
                dialog.enableRightBtn = true
                dialog.show()
            } else {
                // Binding passes only platformId, and the list is not reloaded here; the next
                // onResume refreshes it.
                AccountManager.instance().bind(item.platformId)
            }
        }

        mBinding.rvAccountList.run {
            // The list never scrolls vertically on its own, so drag gestures are left to the
            // enclosing layout.
            layoutManager = object : LinearLayoutManager(this@AccountSettingsFragment.context) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = mAccountAdapter
        }

        mBinding.svUnregister.setOnClickListener {
            // Runs logoff immediately on tap, with no confirmation dialog like the one used for
            // unbinding.
            AccountManager.instance().logoff()
        }
    }

    /**
     * 加载第三方账户绑定列表
     */
    private fun load3rdAccountList() {
        LogUtils.d(TAG, "load3rdAccountList()")
        // A failure is only logged, so the adapter keeps whatever list it showed before.
        mDisposable = AccountManager.instance().partnerBindList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                LogUtils.d(TAG, "load3rdAccountList(), list=$list")
                mAccountAdapter.setContentList(list, false, true)
            }, { e ->
                LogUtils.e(TAG, "load3rdAccountList(), e=$e")
            })
    }
}
