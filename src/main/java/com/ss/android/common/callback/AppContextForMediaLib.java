/*
 * Reports whether the flavor name set in AppConsts equals "ford".
 */
package com.ss.android.common.callback;

import com.ss.android.constants.AppConsts;

public class AppContextForMediaLib {

    public static boolean isFord() {
        return AppConsts.getFlavorName().equals("ford");
    }
}
