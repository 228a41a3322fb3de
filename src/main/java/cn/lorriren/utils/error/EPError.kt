package cn.lorriren.utils.error

/**
 * The host app's name of the SDK error type.
 */
typealias EPError = EpError
