/*
 * Generic response whose data payload is parsed as NPostSpaceActivityData.
 */
package cn.lorriren.network.entity

class NPostSpaceActivityResponse : NGenericResponse<NPostSpaceActivityData>()
