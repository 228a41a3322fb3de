/*
 * Maps string keys to LatLong values and returns a Pair of two string-keyed maps, one to strings
 * and one to Location.
 */
package cn.lorriren.domain.gallery.data;

import android.util.Pair;

import cn.lorriren.domain.core.entity.LatLong;
import cn.lorriren.domain.core.entity.Location;

import java.util.Map;

public interface LocationResolver {
    Pair<Map<String, String>, Map<String, Location>> resolveLocations(Map<String, LatLong> latLongMap);
}
