/*
 * Asset storage contract with paged reads by limit and offset, batch upsert returning a list of
 * longs, and batch update returning an int.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.Asset;
import cn.lorriren.domain.core.entity.Location;

import java.util.Collection;
import java.util.List;

public interface AssetDao {
    List<Asset> getAssetByPage(int limit, int offset);

    List<Long> upsert(List<Asset> assets);

    int updateBatch(Collection<Asset> asset);

    /**
     * Locations are written and read through the same contract as assets.
     */
    List<Long> insertLocations(List<Location> locations);

    List<Location> getAllLocations();
}
