/*
 * Response envelope whose data payload is parsed as an NCheckInStatus.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NCheckInStatus;

public class NCheckInStatusResponse extends NGenericResponse<NCheckInStatus> {
}
