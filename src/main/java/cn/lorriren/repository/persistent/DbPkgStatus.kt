/*
 * Four distinct Int status codes, 0 through 3, named after package states.
 */
package cn.lorriren.repository.persistent

const val DB_PKG_STATUS_CREATED = 0
const val DB_PKG_STATUS_CANCELED = 1
const val DB_PKG_STATUS_UPLOADED = 2
const val DB_PKG_STATUS_DELETED = 3
