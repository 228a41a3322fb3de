/*
 * Response envelope whose data payload is parsed as an NSpace.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NSpace;

public class NSpaceResponse extends NGenericResponse<NSpace> {
}
