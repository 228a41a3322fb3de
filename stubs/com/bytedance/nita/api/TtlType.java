// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): how long views
// inflated ahead of use are kept.
package com.bytedance.nita.api;

public enum TtlType {
    /** Until the activity they were inflated for is destroyed. */
    ACTIVITY_DESTORY
}
