package cn.lorriren.share.repository

/**
 * Has no members; types implement it only as a tag.
 */
interface SyncMarker
