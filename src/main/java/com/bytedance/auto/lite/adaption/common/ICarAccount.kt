package com.bytedance.auto.lite.adaption.common

/**
 * 用户车机账号信息
 */
interface ICarAccount {

    /**
     * 获取车机业务方的账号 ID
     *
     * @return 车机业务方的账号 ID
     */
    val carAccountId: String

    /**
     * 获取车机业务方的账号名
     *
     * @return 车机业务方的账号名
     */
    val carAccountName: String

    /**
     * 获取账号类型
     *
     * @return 车机业务方的账号类型
     */
    val accountType: String

    /**
     * 绑定车机账号时,平台方需要传的额外参数
     * @return 车机业务方需要提供的参数
     */
    val bindExtraParams: Map<String, String>? get() = null

    /**
     * 登录车机账号时,平台方需要传的额外参数
     * @return 车机业务方需要提供的参数
     */
    val loginExtraParams: Map<String, String>? get() = null

    /**
     * 当前车机账号是否登录
     */
    val isCarAccountLogin: Boolean
}
