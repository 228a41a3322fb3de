/*
 * Mutable holder for a sync payload: version, asset and album ID lists, and a name.
 */
package app.sync;

import java.util.List;

public class AssetSyncPayload {
    public int version;
    public List<Long> assetIds;
    public List<Long> albumIds;
    public String name;
}
