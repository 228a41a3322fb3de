// Stand-in for the maker's ad tracker SDK (not served by any registry): the base of the tracker's
// events.
package com.bytedance.android.ad.adtracker.model;

public abstract class AbsAdTrackEvent {

    private boolean mStandard;

    /** Whether the event's URLs use the standard macro set (C2SSetting.getMacros). */
    public boolean isStandard() {
        return mStandard;
    }
}
