// Stand-in for the maker's device register SDK (not served by any registry): the one store of
// device ids, and the new-user flag.
package com.ss.android.deviceregister;

import android.accounts.Account;
import android.content.Context;

import com.ss.android.deviceregister.base.AppLogConstants;
import com.ss.android.deviceregister.core.cache.IDeviceRegisterParameter;

public final class DeviceRegisterParameterFactory {

    private static final String KEY_NEW_USER_MODE = "new_user_mode";

    private static volatile DeviceParamsProvider sProvider;
    private static volatile Account sAccount;

    private DeviceRegisterParameterFactory() {
    }

    public static IDeviceRegisterParameter getProvider(Context context) {
        if (sProvider == null) {
            synchronized (DeviceRegisterParameterFactory.class) {
                if (sProvider == null) {
                    sProvider = new DeviceParamsProvider(context, false);
                }
            }
        }
        return sProvider;
    }

    public static boolean isNewUserMode(Context context) {
        return context.getSharedPreferences(AppLogConstants.getSPName(), Context.MODE_PRIVATE)
                .getBoolean(KEY_NEW_USER_MODE, false);
    }

    public static void setNewUserMode(Context context, boolean newUser) {
        context.getSharedPreferences(AppLogConstants.getSPName(), Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_NEW_USER_MODE, newUser).apply();
    }

    /** The system account the ids belong to; kept for this process only. */
    public static void setAccount(Context context, Account account) {
        sAccount = account;
    }
}
