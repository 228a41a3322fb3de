package com.ss.android.sdk;

/**
 * The ids of a feed item: its group id, item id and aggregation type. Items are told apart by
 * their key (the group id here; subclasses add more) unless they skip de-duplication.
 */
public class ItemIdInfo {
    public long mGroupId;
    public long mItemId;
    public int mAggrType;

    public ItemIdInfo(long groupId) {
        mGroupId = groupId;
    }

    public ItemIdInfo(long groupId, long itemId, int aggrType) {
        mGroupId = groupId;
        mItemId = itemId;
        mAggrType = aggrType;
    }

    public String getItemKey() {
        return String.valueOf(mGroupId);
    }

    public boolean skipDedup() {
        return false;
    }
}
