/*
 * Binds an id service named by an intent action and package and waits up to five seconds for its
 * binder. The binder arrives through a one-slot queue that the ServiceConnection fills. The OAID
 * is then read through OaidBinderProxy, and the service is unbound. fetchFromService blocks its
 * thread while it waits, and onServiceConnected is delivered on the main thread, so calling it
 * from the main thread can only end in the timeout.
 */
package ms.bd.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds the vendor's id service by its action and package (hidden by the SDK, see StringDecoder) and asks
 * it for the OAID through the id-service protocol of OaidBinderProxy.
 */
public class ServiceIdFetcher {
    private static final long BIND_TIMEOUT_SECONDS = 5;
    private final Context context;
    /**
     * With capacity one, the first binder delivered is kept and any later offer is dropped.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binderQueue.offer(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public ServiceIdFetcher(Context context) {
        this.context = context;
    }

    public void fetchFromService(OaidFetcher.OaidCallback callback) {
        Intent intent = new Intent((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        intent.setPackage((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        // When the bind fails, the callback is never invoked, so the caller gets no answer at all
        // rather than a null.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        try {
            IBinder service = binderQueue.poll(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (service != null && callback != null) {
                callback.onOaidLoaded(new OaidBinderProxy(service).getOaid());
            }
        } catch (Exception ignored) {
        } finally {
            // Unbinds on every path after a successful bind, including a timeout and a failing
            // transaction.
            context.unbindService(serviceConnection);
        }
    }
}
