package ms.bd.oaid;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks the vendor's id provider through ContentResolver.call; the provider uri, method and result key
 * are hidden by the SDK (see StringDecoder).
 */
public class CallIdFetcher {
    private final Context context;

    public CallIdFetcher(Context context) {
        this.context = context;
    }

    public String fetchId() {
        try {
            Uri uri = Uri.parse((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
            Bundle bundle = context.getContentResolver().call(uri, (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), null, null);
            return bundle != null ? bundle.getString((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})) : null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
