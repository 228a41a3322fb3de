/*
 * Generic response whose data payload is parsed as NPostSyncCommandResponseData.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NPostSyncCommandResponseData

class NPostSyncCommandResponse : NGenericResponse<NPostSyncCommandResponseData>()
