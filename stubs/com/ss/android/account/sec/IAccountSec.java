// Stand-in for the maker's passport SDK (not served by any registry): the host's security hook
// (TTAccountConfig.getISec()).
package com.ss.android.account.sec;

import android.content.Context;

public interface IAccountSec {

    boolean init(Context context);
}
