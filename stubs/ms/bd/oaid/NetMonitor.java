// Stand-in for the security SDK's network monitor (ms.bd.oaid.NetMonitor, not served by any registry):
// a RequestTrace times one request of the SDK's net clients and logs its outcome.
package ms.bd.oaid;

import android.os.SystemClock;
import android.util.Log;

public final class NetMonitor {
    private static final String TAG = "NetMonitor";

    private NetMonitor() {
    }

    public static final class RequestTrace {
        private String url;
        private long start;

        public void begin(String url) {
            this.url = url;
            this.start = SystemClock.elapsedRealtime();
        }

        public void onResponse(String logId, int code) {
            Log.d(TAG, "response " + code + " in " + (SystemClock.elapsedRealtime() - start) + " ms, " + url + ", log id " + logId);
        }

        public void onError(String logId, int code) {
            Log.w(TAG, "error " + code + " after " + (SystemClock.elapsedRealtime() - start) + " ms, " + url + ", log id " + logId);
        }
    }
}
