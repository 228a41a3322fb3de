/*
 * Response envelope whose data payload is parsed as an NLocations.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NLocations;

public class NLocationsResponse extends NGenericResponse<NLocations> {
}
