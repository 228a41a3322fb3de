/*
 * Paging contract: callers write the target page into request params, pass each response back to
 * parsePageInfo, and call resetPageInfo to return to the starting state.
 */
package com.bytedance.auto.lite20.uishell.pagekeeper

import com.bytedance.auto.lite.dataentity.base.BaseResponse2

interface IPageKeeper<T> {
    /**
     * 将目标页面相关信息应用到请求参数里
     *
     * @param params 请求参数
     * @param loadDirection 加载方向
     */
    fun applyTargetPageInfo(
        params: MutableMap<String, Any?>,
        loadDirection: LoadDirection = LoadDirection.NEXT
    )

    /**
     * 页面数据数据返回后，请对返回数据进行钉住
     */
    fun parsePageInfo(response: BaseResponse2<T>)

    /**
     * 回到初始分页状态
     */
    fun resetPageInfo()
}
