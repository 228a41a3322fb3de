package com.ss.android.ugc.aweme.commercialize.rifle.depend;

import com.bytedance.ies.android.base.runtime.depend.IAdThirdTrackerDepend;

/**
 * The ad container's sender of third-party ad tracking. The runtime's interface declares no
 * calls yet, so there is nothing to send.
 */
public class AdThirdTrackerDepend implements IAdThirdTrackerDepend {
}
