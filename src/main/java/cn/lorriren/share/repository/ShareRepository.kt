/*
 * Declares local storage for spaces, activities, their photo rows and comments; ShareUpdateHandler
 * writes pulled updates through it and backfills photo md5 values.
 */
package cn.lorriren.share.repository

import cn.lorriren.share.entity.ActivityComment
import cn.lorriren.share.entity.MemoryShare
import cn.lorriren.share.entity.ShareDetail
import cn.lorriren.share.entity.Space

interface ShareRepository{
    /**
     * 获取所有没有md5的实体
     */
    fun getNoMd5ActivityAssets(): List<MemoryShare>

    /**
     * 更新记录涉及的照片信息
     */
    fun updateActivityAssets(entities: List<MemoryShare>)

    /**
     * 存储记录
     */
    fun saveActivities(entities: List<ShareDetail>)
    /**
     * 存储空间列表
     */
    fun saveSpaces(entities: List<Space>)

    /**
     * 存储记录涉及照片
     */
    fun saveActivityAsset(entities: List<MemoryShare>)

    /**
     * 获取记录已存储的评论
     */
    fun getComments(activityId: Long): List<ActivityComment>

    /**
     * 保存当前的评论
     */
    fun saveComments(comments: List<ActivityComment>)

    /**
     * ShareUpdateHandler calls this before saveComments with stored comments missing from the
     * server's list, possibly an empty list.
     */
    fun deleteComments(comments: List<ActivityComment>)
}
