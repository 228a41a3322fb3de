/*
 * Contract for stored locations. Only getAll is public; single and batch lookup and the inserts
 * are reachable only within this package.
 */
package cn.lorriren.repository.persistent;

import java.util.List;

public abstract class LocationDao {
  public abstract List<DbLocation> getAll();

  abstract DbLocation queryLocation(String id);

  abstract List<DbLocation> queryLocationBatch(List<String> ids);

  abstract long insert(DbLocation location);

  abstract List<Long> insert(List<DbLocation> locations);
}
