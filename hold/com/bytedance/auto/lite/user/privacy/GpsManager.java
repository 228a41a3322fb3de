/*
 * Exposes one GPS-enabled flag stored by Preference, through static helpers and as a content
 * provider. A query returns a single row whose one column holds 1 or 0. An update reads a Boolean
 * under the same column key and writes it through enableGps. Insert, delete and getType do
 * nothing, and update reports zero rows even when it writes the flag.
 */
package com.bytedance.auto.lite.user.privacy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.bytedance.auto.lite.base.provider.Preference;

public class GpsManager extends ContentProvider {

    /**
     * Serves as the cursor column name and as the key that update reads from ContentValues.
     */
    private static final String COLUMN = "enable";
    private static final String[] COLUMNS = new String[]{ COLUMN };

    public static void enableGps(boolean flag) {
        Preference.enableGps(flag);
    }

    public static boolean isGpsEnabled() {
        return Preference.isGpsEnabled();
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The uri, projection, selection and sort arguments are ignored, so every query returns
        // the same one row, for example 1 when the flag is on.
        final MatrixCursor cursor = new MatrixCursor(COLUMNS);
        cursor.addRow(new Object[] { isGpsEnabled() ? 1 : 0 });
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values != null) {
            Boolean bEnable = values.getAsBoolean(COLUMN);
            // A missing key yields null, so the stored flag is left unchanged.
            if (bEnable != null) {
                enableGps(bEnable);
            }
        }

        return 0;
    }
}
