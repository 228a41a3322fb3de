/*
 * Adapts the gallery's asset and location storage contract onto the database held in
 * SpaceDatabase. Each method converts between domain objects and database rows on the way in or
 * out: assets go through AssetMapper, while locations are wrapped with DbLocation.fromLocation and
 * unwrapped by reading the row's location field. Reads return new lists of domain objects. Writes
 * turn the input into row objects and hand them to the matching DAO in a single call.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.core.entity.Asset;
import cn.lorriren.domain.core.entity.Location;
import cn.lorriren.repository.persistent.mappers.AssetMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AssetRepositoryImpl implements cn.lorriren.domain.gallery.data.AssetDao {
    /**
     * Source of the assetDao and locationDao handles that the methods below delegate to.
     */
    private SpaceDatabase db;

    public AssetRepositoryImpl(SpaceDatabase db) {
        this.db = db;
    }

    @Override
    public List<Location> getAllLocations() {
        List<Location> locList = new ArrayList<>();
        List<DbLocation> allLoc = this.db.locationDao().getAll();
        // The iterator is raw, so each element needs the explicit cast to DbLocation below.
        Iterator it = allLoc.iterator();

        while(it.hasNext()) {
            DbLocation location = (DbLocation)it.next();
            locList.add(location.location);
        }

        return locList;
    }

    public void delete(Asset asset) {
    }


    public String getAssetIdByCloudId(long cloudId) {
        return db.assetDao().getAssetIdByCloudId(cloudId);
    }

    @Override
    public List<Asset> getAssetByPage(int offset, int limit) {
        // Offset and limit go to the DAO unchanged, and the whole page is converted to domain
        // assets in one AssetMapper call.
        return AssetMapper.map(db.assetDao().getPage(offset, limit));
    }

    @Override
    public List<Long> upsert(List<Asset> asset) {
        List<DbAsset> dbAssets = new ArrayList<>();
        for (Asset a: asset) {
            dbAssets.add(AssetMapper.map(a));
        }
        // The array is sized to the list, so toArray fills it in place. The Long list from
        // upsertAll is returned as is.
        DbAsset[] dbAssetArray = dbAssets.toArray(new DbAsset[dbAssets.size()]);
        return this.db.assetDao().upsertAll(dbAssetArray);
    }


    @Override
    public int updateBatch(Collection<Asset> assets) {
        List<DbAsset> asl = new ArrayList<>();
        for (Asset a : assets) {
            asl.add(AssetMapper.map(a));
        }
        DbAsset[] params = new DbAsset[asl.size()];
        params = asl.toArray(params);
        // The result is whatever count the DAO's update reports for the whole array.
        return db.assetDao().update(params);
    }

    public long insertLocation(Location asset) {
        // A null location returns -1 without reaching the database.
        if (asset == null) {
            return -1;
        }
        DbLocation dbLocation = DbLocation.fromLocation(asset);
        return this.db.locationDao().insert(dbLocation);
    }

    @Override
    public List<Long> insertLocations(List<Location> locations) {
        List<DbLocation> dbLocations = new ArrayList<>(locations.size());
        for (Location location : locations) {
            // Null entries are skipped, so for three locations with one null, only two rows are
            // passed to insert.
            if (location == null) {
                continue;
            }
            dbLocations.add(DbLocation.fromLocation(location));
        }
        return db.locationDao().insert(dbLocations);
    }

    public void update(Asset asset) {
        this.db.assetDao().update(AssetMapper.map(asset));
    }

    public List<Location> getLocationBatch(List<String> ids) {
        List<DbLocation> dbLocations = db.locationDao().queryLocationBatch(ids);
        List<Location> locations = new ArrayList<>(dbLocations.size());
        for (DbLocation dbLocation : dbLocations) {
            // Null rows from the batch query are dropped rather than added as null locations.
            if (dbLocation == null) {
                continue;
            }
            locations.add(dbLocation.location);
        }
        return locations;
    }

    public Location getLocation(String locationId) {
        DbLocation dbLocation = db.locationDao().queryLocation(locationId);
        // With no matching row, the method returns null instead of throwing.
        if(dbLocation != null){
            return dbLocation.location;
        }
        return null;
    }

}
