// Stand-in for the maker's ad tracker SDK (not served by any registry): one client-to-server track
// event, as the tracker's requests carry it (ads are not served here, so none is made).
package com.bytedance.android.ad.adtracker.model;

import java.util.Map;

public class C2STrackEvent extends AbsAdTrackEvent {

    private Map<String, String> mContextMacroMap;

    /** Placeholder in a track URL -> the value put in its place; null when the event has none. */
    public Map<String, String> getContextMacroMap() {
        return mContextMacroMap;
    }
}
