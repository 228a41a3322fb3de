package com.ss.android.sdk;

/** The kind of a feed item (SpipeItem.mItemType); the tree names no kinds yet. */
public enum ItemType {
}
