/*
 * Remembers only the last page and offset from a successful response and sends them as request
 * params whatever the load direction; failed or data-less responses leave them unchanged.
 */
package com.bytedance.auto.lite20.uishell.pagekeeper

import com.bytedance.auto.lite.dataentity.base.BaseResponse2

abstract class AbsSingleDirectionPageKeeper<T> : IPageKeeper<T> {
  private var page: Int = 0
  private var offset: Int = 0

  /**
   * Must call the given callback with the data's page and offset.
   */
  protected abstract fun parsePageInfoFromResponse(data: T): ((Int, Int) -> Unit) -> Unit
  override fun applyTargetPageInfo(
    params: MutableMap<String, Any?>,
    loadDirection: LoadDirection
  ) {
    params["page"] = page
    params["offset"] = offset
  }

  override fun parsePageInfo(response: BaseResponse2<T>) {
    response.takeIf { it.isSuccess }?.data?.let {
      parsePageInfoFromResponse(it).invoke(::onPageInfo)
    }
  }

  private fun onPageInfo(page: Int, offset: Int) {
    this.page = page
    this.offset = offset
  }

  override fun resetPageInfo() {
    page = 0
    offset = 0
  }
}
