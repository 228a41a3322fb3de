// Stand-in for the maker's device register SDK (not served by any registry): the channel an app
// was pre-installed with.
package com.ss.android.deviceregister;

import android.content.Context;

public interface PreInstallChannelCallback {
    String getChannel(Context context);
}
