/*
 * Reads an identifier synchronously by invoking a named call method on a content provider and
 * taking a string from the returned Bundle only when its integer status entry is 0. Both API-level
 * branches read the Bundle the same way; they differ only in how the provider is reached.
 */
package ms.bd.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class ProviderCallFetcher {
    private Context context;

    public ProviderCallFetcher(Context context) {
        this.context = context;
    }

    public String fetchIdFromProvider() {
        String id = null;
        Uri uri = Uri.parse((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        try {
            // Above API 17 a ContentProviderClient is acquired and released, by close from API 24
            // and release before; at 17 and below ContentResolver.call is used directly.
            if (Build.VERSION.SDK_INT > 17) {
                // If no provider matches, acquireContentProviderClient returns null, and the
                // resulting NullPointerException is caught, leaving id null.
                ContentProviderClient contentProviderClient = this.context.getContentResolver().acquireContentProviderClient(uri);
                Bundle bundle = contentProviderClient.call((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), null, null);
                if (Build.VERSION.SDK_INT >= 24) {
                    contentProviderClient.close();
                } else {
                    contentProviderClient.release();
                }
                // A missing status key gives the default -1, so only an explicit 0 sets id; e.g.
                // status 1 leaves id null.
                if (bundle.getInt((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), -1) == 0) {
                    id = bundle.getString((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                } else {
                    bundle.getString((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                }
            } else {
                Bundle bundle2 = this.context.getContentResolver().call(uri, (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), null, null);
                if (bundle2.getInt((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), -1) == 0) {
                    id = bundle2.getString((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                } else {
                    bundle2.getString((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                }
            }
        } catch (Exception ignored) {
        }
        // Any Exception, including from a null Bundle, ends here with id still null.
        return id;
    }
}
