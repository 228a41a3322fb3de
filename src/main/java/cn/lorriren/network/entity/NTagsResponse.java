/*
 * Response envelope whose data payload is parsed as an NTagsData.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NTagsData;

public class NTagsResponse extends NGenericResponse<NTagsData> {
}
