// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): whether a bridge
// call or event is answered at once or later.
package com.bytedance.sdk.bytebridge.base.model;

public enum SynchronizeType {
    SYNC,
    ASYNC
}
