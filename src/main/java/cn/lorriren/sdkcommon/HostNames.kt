package cn.lorriren.sdkcommon

/**
 * The host app names the environment (channel) of the SDK SourceFrom.
 */
typealias SourceFrom = ApiEnvironment

/**
 * The host app names the SDK's Libra options EpLibraSettings.
 */
typealias EpLibraSettings = SdkConfig
