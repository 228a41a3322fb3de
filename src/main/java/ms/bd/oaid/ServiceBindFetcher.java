/*
 * Binds to a service in another package and reads an identifier through OaidBinderProxy, passing
 * it to the callback. The connection puts the binder into a one-slot queue, fetchFromService
 * blocks on that queue until it arrives, and the service is unbound in finally.
 */
package ms.bd.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class ServiceBindFetcher {
    private Context context;
    /**
     * One-slot handoff from the connection callback to the waiting fetchFromService.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                ServiceBindFetcher.this.binderQueue.put(service);
            } catch (Exception ignored) {
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    public ServiceBindFetcher(Context context) {
        this.context = context;
    }

    public void fetchFromService(OaidFetcher.OaidCallback callback) {
        // On API level 28 the method returns at once, without binding or calling the callback.
        if (Build.VERSION.SDK_INT == 28) {
            return;
        }
        try {
            this.context.getPackageManager().getPackageInfo((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), 0);
        } catch (Exception ignored) {
        }
        Intent intent = new Intent((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        intent.setPackage((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        // Flag 1 is Context.BIND_AUTO_CREATE; if bindService returns false nothing is reported.
        // take() waits without a timeout, and onServiceConnected is delivered on the main thread,
        // so this must not run on the main thread.
        if (this.context.bindService(intent, this.serviceConnection, 1)) {
            try {
                IBinder service = this.binderQueue.take();
                String id = new OaidBinderProxy(service).getOaid();
                if (callback != null) {
                    callback.onOaidLoaded(id);
                }
            } catch (Exception ignored) {
            } finally {
                this.context.unbindService(this.serviceConnection);
            }
        }
    }
}
