/*
 * Response envelope whose data is a JSON array read into an NRegion list.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NRegion;

import java.util.List;

public class NRegionListResponse extends NGenericResponse<List<NRegion>> {

}
