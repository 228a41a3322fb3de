// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): whether a bridge
// method answers at once or later.
package com.bytedance.sdk.bytebridge.base.model;

public enum BridgeSyncTypeEnum {
    SYNC,
    ASYNC
}
