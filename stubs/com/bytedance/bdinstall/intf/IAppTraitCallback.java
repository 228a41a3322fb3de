// Stand-in for the maker's bdinstall (device install/register) SDK (not served by any registry):
// the app's own trait string, added to the applog header.
package com.bytedance.bdinstall.intf;

import android.content.Context;

public interface IAppTraitCallback {
    String getAppTrait(Context context);
}
