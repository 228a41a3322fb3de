/*
 * Response envelope whose data payload is parsed as an NChunkInfo.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NChunkInfo;

public class NChunkInfoResponse extends NGenericResponse<NChunkInfo> {
}
