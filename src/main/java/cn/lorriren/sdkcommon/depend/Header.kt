package cn.lorriren.sdkcommon.depend

/**
 * One HTTP header the host must send with resource requests (e.g. the auth token).
 */
data class Header(val key: String, val value: String)
