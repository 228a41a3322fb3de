/*
 * Binds NGenericResponse's type parameter to NPackageDetails, giving a concrete named class.
 */
package cn.lorriren.network.entity

class NGetPackageDetailsResponse : NGenericResponse<NPackageDetails>()
