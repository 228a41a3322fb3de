// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// callback that hands on only the first result, and fails with "Timeout." when none has come
// within the option's timeout (counted from its creation; no timeout when it is 0).
package com.bytedance.bdlocation.callback;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;

import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutCallback implements BDLocationClient.Callback {
    private final BDLocationClient.Callback callback;
    private final AtomicBoolean done = new AtomicBoolean();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TimeoutCallback(BDLocationClient.Callback callback, LocationOption option) {
        this.callback = callback;
        long timeout = option.getLocationTimeOutMs();
        if (timeout > 0) {
            handler.postDelayed(() -> onError(new BDLocationException("Timeout.", "TimeoutCallback", "0")), timeout);
        }
    }

    @Override
    public void onError(BDLocationException e) {
        if (done.compareAndSet(false, true)) {
            handler.removeCallbacksAndMessages(null);
            callback.onError(e);
        }
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        if (done.compareAndSet(false, true)) {
            handler.removeCallbacksAndMessages(null);
            callback.onLocationChanged(location);
        }
    }
}
