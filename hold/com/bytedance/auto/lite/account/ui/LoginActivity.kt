/*
 * Hosts the account login flow in one container that swaps fragments according to an integer page
 * state. The intent's type query parameter picks the loginDouYin mode before any page is shown.
 * Observers on the AccountViewModel LiveData then drive the page state, the token login and the
 * user-info update. The back button and the activity result either close the flow or offer a
 * binding dialog.
 */
package com.bytedance.auto.lite.account.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.databinding.LoginActivityBinding
import com.bytedance.auto.lite.account.ui.fragment.BindAccountFragment
import com.bytedance.auto.lite.account.ui.fragment.LoginFragment
import com.bytedance.auto.lite.account.ui.fragment.MobileFragment
import com.bytedance.auto.lite.account.ui.fragment.ScannedFragment
import com.bytedance.auto.lite.account.ui.fragment.SuccessFragment
import com.bytedance.auto.lite.account.ui.vm.AccountViewModel
import com.bytedance.auto.lite.base.activity.BaseActivity
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.ui.widget.dialog.CommonDialog
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils

class LoginActivity : BaseActivity() {
    companion object {
        private const val TAG = "LoginActivity"
    }

    private lateinit var viewModel: AccountViewModel
    private lateinit var dataBind: LoginActivityBinding
    /**
     * Holds the page state last passed to switchFragment. It starts at -1 so that the first
     * switchFragment(4) from onCreate is not skipped by the equality check.
     */
    private var currentPage: Int = -1

    private fun observeData() {
        // Every login-state value maps straight to a page, and repeated values are dropped inside
        // switchFragment.
        viewModel.loginStateLiveData.observe(this) {
            switchFragment(it)
        }

        viewModel.douYinTokenLiveData.observe(this) {
            // A token result with an empty token is ignored, so nothing is logged in from it.
            if (!TextUtils.isEmpty(it.token)) {
                AccountManager.instance().loginDouYin(this@LoginActivity, it.token)
            }
        }

        viewModel.userInfoLiveData.observe(this) {
            // The user info is stored first so that isLogin below reads the new value. A
            // logged-out result loops back to requesting a new token.
            AccountManager.instance().userInfo = it
            // 登录成功后，需要设置登录页状态值为登录成功
            if (AccountManager.instance().isLogin) {
                viewModel.setLoginState(1)
            } else {
                // 未登录时重新获取抖音 token
                viewModel.getDouYinToken()
            }
        }

        viewModel.loginCodeLiveData.observe(this) {
            // If loginDouYin is off and there is no existing binding, the code goes to the bind
            // page (2) instead of logging in. Otherwise the scanned page (0) shows while
            // loginByCode runs.
            if (!viewModel.isDouYin && !AccountManager.instance().isTouTiaoBind) {
                viewModel.setLoginState(2)
            } else {
                viewModel.setLoginState(0)
                viewModel.loginByCode(it)
            }
        }
    }

    /**
     * Cancel closes the whole activity, while Bind switches the view model out of loginDouYin mode
     * and returns to the login page (4). Storing false under the user's userIdStr makes the next
     * onActivityResult read hasShowed as false, so the dialog appears once per user.
     */
    private fun showBindTouTiaoDialog() {
        val dialog = CommonDialog(this)
        dialog.show()
        dialog.setTitle(getString(R.string.dialog_bind_toutiao_title))
        dialog.setContent(getString(R.string.bind_confirm_content))
        dialog.setLeftButton(getString(R.string.dialog_cancel)) {
            dialog.dismiss()
            finish()
        }
        dialog.setRightButton(getString(R.string.dialog_bind)) {
            dialog.dismiss()
            viewModel.setLoginDouYin(false)
            switchFragment(4)
        }
        AccountManager.instance().userInfo?.run {
            SettingsManager.getKeyValueStore().storeValue(userIdStr, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBind = DataBindingUtil.setContentView(this, R.layout.login_activity)
        setContentView(dataBind.root)
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
        // Missing intent data or a missing type parameter gives null, which is not equal to
        // "toutiao", so loginDouYin defaults to true.
        val authority = intent.data?.getQueryParameter("type")
        val loginDouYin = "toutiao" != authority
        if (!loginDouYin && AccountManager.instance().isTouTiaoBind) {
            ToastUtils.show(R.string.already_bind_toutiao)
            finish()
        }
        viewModel.setLoginDouYin(loginDouYin)
        // The back icon is hidden on the login page (4) and shown on every other page, and
        // switchFragment keeps it in step.
        dataBind.isBackIcon = false
        dataBind.backBtn.setOnClickListener {
            // 当前为登录页时点击返回关闭页面，否则返回登录页
            if (4 == currentPage) {
                finish()
            } else {
                switchFragment(4)
            }
        }
        // LiveData observers fire only once the activity reaches the started state. The page set
        // on the next line is therefore shown first, and any value already held can then replace
        // it.
        observeData()
        switchFragment(4)
    }

    private fun switchFragment(pageState: Int) {
        // Returning early avoids a replace transaction that would recreate the same fragment.
        if (currentPage == pageState) {
            return
        }
        LogUtils.d(TAG, "switchFragment(), $pageState")

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Any number outside 0..3, including 4, falls to LoginFragment, which is why 4 stands for
        // the login page throughout.
        fragmentTransaction.replace(
            R.id.content,
            when (pageState) {
                0 -> ScannedFragment()
                1 -> SuccessFragment()
                2 -> BindAccountFragment()
                3 -> MobileFragment()
                else -> LoginFragment()
            }
        )
        fragmentTransaction.commit()
        currentPage = pageState
        dataBind.isBackIcon = pageState != 4
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult(), $requestCode")
        // Only this request code marks the login as successful. Other results go to the base class
        // and are otherwise ignored.
        if (requestCode == 1003) {
            AccountManager.instance().setLoginSuccess()
            // 每个用户弹出一次
            val hasShowed =
                AccountManager.instance().userInfo?.run {
                    SettingsManager.getKeyValueStore()
                        .getValueWithDefault(userIdStr, true)
                } ?: true

            // 登录成功的时候判断是否绑定了头条，如果没有绑定展示提示框
            if (hasShowed && !AccountManager.instance().isTouTiaoBind) {
                showBindTouTiaoDialog()
                // Returning keeps the activity open so the dialog's buttons decide whether to
                // finish.
                return
            }
            finish()
        }
    }
}
