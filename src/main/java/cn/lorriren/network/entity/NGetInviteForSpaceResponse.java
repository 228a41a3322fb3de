/*
 * Response envelope whose data payload is parsed as an NGetInviteForSpace.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NGetInviteForSpace;

public class NGetInviteForSpaceResponse extends NGenericResponse<NGetInviteForSpace> {
}
