/*
 * Generic update response that also carries pagination, which throws on read if the JSON lacked
 * it.
 */
package cn.lorriren.network.entity

/**
 * 获取用户空间或用户资源更新
 */
class NGetUpdatesResponse : NGenericResponse<NGetUpdatesResponseData>() {
    lateinit var pagination: Pagination
}
