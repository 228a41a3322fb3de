package com.bytedance.auto.lite.account.data

import androidx.annotation.DrawableRes
import com.bytedance.auto.lite.account.R

/**
 * The accounts a user can log in with or bind: [platform] is the name used in links
 * (byted://link/login?action=bind&platform=...) and sent to the servers, [title] is shown to the
 * user and [logo] beside it. The bindable ones come first, in BindViewModel.accountTypeList's order: the
 * bind-select list keys its selection by ordinal.
 */
enum class AccountType(val platform: String, val title: String, @DrawableRes val logo: Int) {
    DouYin("douyin", "抖音", R.drawable.ac_logo_douyin),
    TouTiao("toutiao", "今日头条", R.drawable.ac_logo_toutiao),
    XiMaLaYa("ximalaya", "喜马拉雅", R.drawable.ac_logo_ximalaya),
    YunTing("yunting", "云听", R.drawable.ac_logo_yunting),
    System("system", "车机账号", R.drawable.ac_logo_system)
}
