// Stand-in for the maker's APM SDK (not served by any registry): sums the fps values measured per
// scene, so that each scene's average can be reported.
package com.bytedance.apm.trace.fps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FpsAggregateManger {

    private static final FpsAggregateManger INSTANCE = new FpsAggregateManger();

    /** Per scene: [sum of fps, count]. */
    private final Map<String, double[]> aggregates = new ConcurrentHashMap<>();

    private FpsAggregateManger() {
    }

    public static FpsAggregateManger getInstance() {
        return INSTANCE;
    }

    public void aggregate(String scene, float fps) {
        if (scene == null) {
            return;
        }
        double[] sum = aggregates.computeIfAbsent(scene, k -> new double[2]);
        synchronized (sum) {
            sum[0] += fps;
            sum[1]++;
        }
    }
}
