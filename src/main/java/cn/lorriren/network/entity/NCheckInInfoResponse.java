/*
 * Response envelope whose data payload is parsed as an NCheckInInfo.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NCheckInInfo;

public class NCheckInInfoResponse extends NGenericResponse<NCheckInInfo> {
}
