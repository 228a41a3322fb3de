/*
 * Declares a single conversion from an arbitrary object into a PullInfo.
 */
package cn.lorriren.domain.data.mapper

import cn.lorriren.domain.core.entity.PullInfo

interface PullInfoMapper {

    fun convert(`object`: Any): PullInfo
}
