// Stand-in for the maker's device register SDK (not served by any registry): forgets the record of
// ids that were found restored from another device (see DeviceParamsProvider).
package com.ss.android.deviceregister;

import android.content.Context;

import com.ss.android.deviceregister.base.AppLogConstants;

public final class MigrateDetectorHelper {

    static final String KEY_MIGRATE_INFO = "migrate_info";

    private MigrateDetectorHelper() {
    }

    public static void clearMigrationInfo(Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(AppLogConstants.getSPName(), Context.MODE_PRIVATE)
                .edit().remove(KEY_MIGRATE_INFO).apply();
    }
}
