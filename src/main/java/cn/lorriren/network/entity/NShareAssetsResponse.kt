/*
 * Generic response whose data payload is parsed as NShareAssetsResponseData.
 */
package cn.lorriren.network.entity

class NShareAssetsResponse : NGenericResponse<NShareAssetsResponseData>()
