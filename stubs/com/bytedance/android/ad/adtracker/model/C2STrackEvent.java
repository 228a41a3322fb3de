// Stand-in for the maker's ad tracker SDK (not served by any registry): one client-to-server track
// event, as the tracker's requests carry it (ads are not served here, so none is made).
package com.bytedance.android.ad.adtracker.model;

public class C2STrackEvent {
}
