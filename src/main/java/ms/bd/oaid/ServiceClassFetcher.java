package ms.bd.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceClassFetcher {
    private Context context;
    OaidServiceProxy binderProxy = null;
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            ServiceClassFetcher.this.binderProxy = new OaidServiceProxy(binder);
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
                OaidServiceProxy proxy = this.binderProxy;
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
