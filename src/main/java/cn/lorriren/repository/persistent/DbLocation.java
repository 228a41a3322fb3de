package cn.lorriren.repository.persistent;

import cn.lorriren.domain.core.entity.Location;

/**
 * Row of table DbLocation: the columns are the fields of the embedded Location (id is the key).
 */
public class DbLocation {
    public Location location;

    public static DbLocation fromLocation(Location location) {
        DbLocation dbLocation = new DbLocation();
        dbLocation.location = location;
        return dbLocation;
    }
}
