/*
 * Supplies the car account, a login strategy and a status listener (both with defaults), and
 * account ID validation. The accountStrategy getter builds a new DefaultAccountStrategy on every
 * read.
 */
package com.bytedance.auto.lite.adaption.common

import com.bytedance.auto.lite.adaption.platform.DefaultAccountStatusListener
import com.bytedance.auto.lite.adaption.platform.DefaultAccountStrategy

interface IPlatformAccountHelper {

    /**
     * 车机账号信息
     */
    val carAccount: ICarAccount?

    /**
     * 车机登录策略,默认为 [DefaultAccountStrategy]
     */
    val accountStrategy: IAccountStrategy get() = DefaultAccountStrategy()

    /**
     * 创建系统账号变化监听器,默认为 [DefaultAccountStatusListener]
     */
    fun createSystemAccountListener(): IAccountStatusListener = DefaultAccountStatusListener()

    fun goCarApp()

    /**
     * 设置车机账号状态监听器
     */
    fun setCarAccountListener(listener: IAccountStatusListener?)

    /**
     * 判断车机是否登录的条件可以各有不同,你可以自由设置,目前的默认实现是长度需要大于 2,否则视为未登录
     * @param accountId 账号ID
     */
    fun isAccountIdValid(accountId: String?): Boolean {
        // Null or blank IDs fail, and any other ID needs more than two characters: "ab" is invalid
        // and "abc" is valid.
        return !accountId.isNullOrBlank() && accountId.length > 2
    }

}
