/*
 * Queries a content provider for an identifier string and hands it to an OaidCallback.
 * queryIdFromProvider builds the URI and selection argument from StringDecoder.decode results,
 * runs the query, and passes the cursor to readIdFromCursor, which reads one string column of the
 * first row.
 */
package ms.bd.oaid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContentProviderFetcher {
    private Context context;

    public ContentProviderFetcher(Context context) {
        this.context = context;
    }

    private String readIdFromCursor(Cursor c) {
        String oaid = null;
        if (c == null) {
            return null;
        }
        if (c.isClosed()) {
            return null;
        }
        c.moveToFirst();
        // Only the first row is read; if the named column is absent, getColumnIndex returns -1 and
        // null is returned.
        int stringColumnIndex = c.getColumnIndex((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        if (stringColumnIndex >= 0) {
            oaid = c.getString(stringColumnIndex);
        }
        int intColumnIndex = c.getColumnIndex((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        if (intColumnIndex > 0) {
            c.getInt(intColumnIndex);
        }
        int longColumnIndex = c.getColumnIndex((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        if (longColumnIndex > 0) {
            c.getLong(longColumnIndex);
        }
        return oaid;
    }

    public void queryIdFromProvider(OaidFetcher.OaidCallback callback) {
        try {
            // Any failure of this package lookup is ignored, so the provider query below is still
            // attempted.
            this.context.getPackageManager().getPackageInfo((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), 0);
        } catch (Exception ignored) {
        }
        Uri uri = Uri.parse((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        Cursor c = null;
        ContentResolver cr = this.context.getContentResolver();
        try {
            c = cr.query(uri, null, null, new String[]{(String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})}, null);
            String id = readIdFromCursor(c);
            // The callback runs even with a null id, e.g. when query returns no cursor.
            if (callback != null) {
                callback.onOaidLoaded(id);
            }
        } catch (Throwable ignored) {
            // On any Throwable from the query, cursor read or callback, the cursor is closed here
            // and the method returns; the normal path closes it after the try.
            if (c != null) {
                c.close();
                return;
            }
            return;
        }
        if (c != null) {
            c.close();
        }
    }
}
