/*
 * Binds NGenericResponse's type parameter to NGetSpacePreviewData, giving a concrete named class.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NGetSpacePreviewData

class NGetSpacePreviewResponse : NGenericResponse<NGetSpacePreviewData>()
