/*
 * Binds NGenericResponse's type parameter to NPkg, giving a concrete named class.
 */
package cn.lorriren.network.entity

class NCreatePackageResponse : NGenericResponse<NPkg>()
