package com.bytedance.auto.lite.adaption.common

/**
 * 车机账号状态变化监听接口
 */
interface IAccountStatusListener {
    /**
     * 车机账号登录状态变化回调
     * @param accountType 账号类型,由 [IPlatformAccountHelper] 实现类提供
     * @param isLogin 是否登录
     */
    fun onAccountLoginStateChange(accountType: String?, isLogin: Boolean)

    /**
     * 切换车机账号回调
     *
     * @param accountType 账号类型
     * @param newAccountId 新账号ID
     */
    fun onAccountChange(accountType: String?, newAccountId: String?)

    /**
     * APP 与车机账号绑定/解绑回调
     *
     * @param isBind true:绑定;false:解绑
     */
    fun onBindStatusChange(isBind: Boolean)
}
