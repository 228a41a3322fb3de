package cn.lorriren.sdkcommon.store;

import cn.lorriren.sdkcommon.asset.AssetEntryItem;
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder;
import cn.lorriren.sdkcommon.asset.AssetQueryResultItems;

import g.a.n;

import java.util.List;

/**
 * Space lookups and changes for asset entries. The query, sync and delete calls hand back their
 * results wrapped in n rather than as plain values.
 */
public interface AssetService {

    List<AssetEntryItem> listSpaces(AssetQueryBuilder builder);

    AssetEntryItem getSpace(String name);

    void clearSpaces();

    n<AssetQueryResultItems> queryPages(AssetQueryBuilder builder);

    n<List<AssetEntryItem>> syncSpaces(List<AssetEntryItem> entries);

    n<List<AssetEntryItem>> deleteSpaces(List<AssetEntryItem> entries);

    AssetEntryItem findSpaceByName(String name);

    void updateSpaceNames(List<String> fromNames, List<String> toNames);
}
