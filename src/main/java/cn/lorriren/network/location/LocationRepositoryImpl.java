/*
 * Resolves keyed coordinates into place data with one network request. It reshapes the reply into
 * a Pair of maps: first the response's id_to_hash map, then each response key mapped to its
 * converted Location.
 */
package cn.lorriren.network.location;

import android.util.Pair;

import cn.lorriren.domain.gallery.data.LocationResolver;
import cn.lorriren.domain.core.entity.LatLong;
import cn.lorriren.domain.core.entity.Location;
import cn.lorriren.network.api.ApiService;
import cn.lorriren.network.api.ApiServiceImpl;
import cn.lorriren.network.data.NLocation;
import cn.lorriren.network.data.NLocations;
import cn.lorriren.network.entity.NLocationsResponse;
import cn.lorriren.network.http.HttpHelper;
import cn.lorriren.utils.error.EpError;

import java.util.HashMap;
import java.util.Map;

public class LocationRepositoryImpl implements LocationResolver {

    private ApiService api = ApiServiceImpl.getInstance();

    @Override
    public Pair<Map<String, String>, Map<String, Location>> resolveLocations(Map<String, LatLong> latLongs) {
        NLocationsResponse locationsResponse = null;
        // An EpError is only logged and the response stays null, so the caller gets two empty maps
        // instead of an exception.
        try {
            locationsResponse = HttpHelper.request(api.getLocations(latLongs));
        } catch (EpError epError) {
            epError.printStackTrace();
        }
        return toLocationPairs(locationsResponse);
    }

    private Pair<Map<String, String>, Map<String, Location>> toLocationPairs(NLocationsResponse locationsResponse) {
        Map<String, Location> locationMap = new HashMap<>();
        // Without a response or its data, the same empty locationMap is paired with a fresh empty
        // map below.
        if (locationsResponse != null && locationsResponse.data != null) {

            NLocations data = locationsResponse.data;

            for (Map.Entry<String, NLocation> nLocationEntry : data.locations.entrySet()) {
                // The entry key is passed into the conversion as well as being used as the map
                // key.
                Location location = nLocationEntry.getValue().toLocation(nLocationEntry.getKey());
                locationMap.put(nLocationEntry.getKey(), location);
            }

            return Pair.create(data.id_to_hash, locationMap);
        }
        return Pair.create(new HashMap<>(), locationMap);
    }
}
