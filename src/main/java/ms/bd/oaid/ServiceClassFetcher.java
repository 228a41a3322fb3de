/*
 * Binds to an explicitly named service component, wraps its binder in OaidServiceProxy and reports
 * the identifier through the callback. The connection offers the proxy into a one-slot queue, and
 * fetchFromService waits up to five seconds for it before unbinding.
 */
package ms.bd.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ServiceClassFetcher {
    private Context context;
    final LinkedBlockingQueue<OaidServiceProxy> proxyQueue = new LinkedBlockingQueue<>(1);
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            // offer does not block: if the slot is already full, e.g. after a reconnect, the new
            // proxy is dropped.
            ServiceClassFetcher.this.proxyQueue.offer(new OaidServiceProxy(binder));
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    public ServiceClassFetcher(Context context) {
        this.context = context;
    }

    public void fetchFromService(OaidFetcher.OaidCallback callback) {
        Intent intent = new Intent();
        intent.setClassName((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        if (this.context.bindService(intent, this.serviceConnection, 1)) {
            try {
                // A timeout gives null and skips the callback; errors from getOaid or the callback
                // are swallowed, and unbind still runs below.
                OaidServiceProxy proxy = this.proxyQueue.poll(5, TimeUnit.SECONDS);
                if (proxy != null) {
                    String id = proxy.getOaid();
                    if (callback != null) {
                        callback.onOaidLoaded(id);
                    }
                }
            } catch (Throwable ignored) {
            }
            this.context.unbindService(this.serviceConnection);
        }
    }
}
