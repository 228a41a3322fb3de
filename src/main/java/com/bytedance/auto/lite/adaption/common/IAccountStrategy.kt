package com.bytedance.auto.lite.adaption.common

interface IAccountStrategy {
    /**
     * 未绑定时车机冷启动,是否需要登出 App 账号
     */
    fun logoutWhenUnbindColdLaunch(): Boolean

    /**
     * 是否需要在车机冷启动时,同步车机账号状态到 App
     */
    fun syncLoginWhenColdLaunch(): Boolean

    /**
     * 当用户在车机中切换账号时,是否需要退出 App 的账号
     * @param isLogin 代表车机的账号是否已经登录
     */
    fun logoutWhenCarAccountChange(isLogin: Boolean): Boolean
}
