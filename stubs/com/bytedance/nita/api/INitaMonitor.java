// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): told of inflate
// errors and timings.
package com.bytedance.nita.api;

import android.content.Context;

public interface INitaMonitor {

    void inflateError(INitaView nitaView, int layoutId, Throwable exception, Context context);

    void logAcquireViewTime(long time, INitaView nitaView, int layoutId, boolean layoutCached,
                            boolean layoutPooled, Context context);

    void logInflateTime(long time, INitaView nitaView, int layoutId, Context context);
}
