/*
 * Holds an asset, its id and an integer status; toString dereferences asset, so asset must be set
 * first.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.domain.core.entity.Asset;

@SuppressWarnings("Duplicates")
public class AssetStatusInfo {

    public long assetId;
    public Asset asset;
    public int status;

    @Override
    public String toString() {
        return "status: " + status + asset.getDetailDescript();
    }
}
