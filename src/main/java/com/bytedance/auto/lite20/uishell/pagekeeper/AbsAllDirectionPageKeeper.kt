/*
 * Keeps the widest page and offset bounds seen across successful responses; applyTargetPageInfo
 * sends the lower bounds for PREV and the upper bounds for NEXT as request params.
 */
package com.bytedance.auto.lite20.uishell.pagekeeper

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import kotlin.math.max
import kotlin.math.min

abstract class AbsAllDirectionPageKeeper<T> : IPageKeeper<T> {
  private var minPage: Int = 0
  private var maxPage: Int = 0
  private var minOffset: Int = 0
  private var maxOffset: Int = 0

  /**
   * Returns a function that must call the given callback with the data's page and offset.
   */
  protected abstract fun parsePageInfoFromResponse(data: T): ((Int, Int) -> Unit) -> Unit
  override fun applyTargetPageInfo(
    params: MutableMap<String, Any?>,
    loadDirection: LoadDirection
  ) {
    val useMinValues = loadDirection == LoadDirection.PREV
    params["page"] = if (useMinValues) minPage else maxPage
    params["offset"] = if (useMinValues) minOffset else maxOffset
  }

  override fun parsePageInfo(response: BaseResponse2<T>) {
    response.takeIf { it.isSuccess }?.data?.let {
      parsePageInfoFromResponse(it).invoke(::onPageInfo)
    }
  }

  /**
   * Bounds only widen until reset; starting from 0, pages -2 then 4 give minPage -2 and maxPage 4.
   */
  private fun onPageInfo(page: Int, offset: Int) {
    minPage = min(page, minPage)
    maxPage = max(page, maxPage)
    minOffset = min(offset, minOffset)
    maxOffset = max(offset, maxOffset)
  }

  override fun resetPageInfo() {
    minPage = 0
    maxPage = 0
    minOffset = 0
    maxOffset = 0
  }
}
