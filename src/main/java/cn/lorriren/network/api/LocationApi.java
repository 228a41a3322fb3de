/*
 * Declares the location lookup, whose bean carries its JSON body as plain text.
 */
package cn.lorriren.network.api;

import cn.lorriren.domain.core.entity.LatLong;
import cn.lorriren.network.entity.NLocationsResponse;

import java.util.Map;

public interface LocationApi {
    SimpleHttpApiBean<NLocationsResponse> getLocations(Map<String, LatLong> request);
}
