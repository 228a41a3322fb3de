package ms.bd.oaid;

import android.content.Context;

/**
 * Binds the vendor's id service by package and class (both hidden by the SDK, see StringDecoder) and
 * waits for its binder off the main thread (OaidFetcher runs it in the background): the same work as
 * ServiceClassFetcher, which it hands on to.
 */
public class VendorServiceFetcher extends ServiceClassFetcher {
    public VendorServiceFetcher(Context context) {
        super(context);
    }
}
