/*
 * Takes a snapshot of JVM heap, native heap and system RAM, all converted to megabytes, with a
 * usage ratio for each, and returns it as a MemoryStats. getMemoryStats calls getSystemMemoryInfo,
 * which needs AppContext to hold a context. ClientError and DebugException attach these numbers to
 * every error report they send.
 */
package cn.lorriren.utils.debug;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import cn.lorriren.utils.AppContext;

public class MemoryUtil {
    /**
     * Relies on AppContext already holding a context, which ConfigManager.init sets.
     */
    public static ActivityManager.MemoryInfo getSystemMemoryInfo() {
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager =
                (ActivityManager) AppContext.getContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
        // Fills mi in place; the method returns that same object.
        activityManager.getMemoryInfo(mi);
        return mi;
    }

    public static MemoryStats getMemoryStats() {
        final Runtime rt = Runtime.getRuntime();
        float totalHeapMb;
        float usedHeapMb;
        float allocatedHeapMb;
        float nativeHeapMb;
        float nativeAllocatedMb;

        float systemTotalMb;
        float systemUsedMb;

        float heapRatio;
        float nativeRatio;
        float systemRatio;

        // totalMemory is the heap the runtime has currently reserved, and maxMemory is its upper
        // limit; the limit is stored as allocatedHeapMb and passed as maxHeap.
        totalHeapMb = rt.totalMemory() / 1024.0f / 1024.0f;
        allocatedHeapMb = rt.maxMemory() / 1024.0f / 1024.0f;

        // Example: 64 MB reserved out of a 256 MB limit gives a ratio of 0.25.
        heapRatio = totalHeapMb / allocatedHeapMb;

        final ActivityManager.MemoryInfo memoryInfo = getSystemMemoryInfo();
        systemTotalMb = memoryInfo.totalMem / 1024.0f / 1024.0f;
        // Used RAM is total minus available; for example, 4096 MB total with 1024 MB available
        // gives 3072 MB, a ratio of 0.75.
        systemUsedMb = (memoryInfo.totalMem - memoryInfo.availMem) / 1024.0f / 1024.0f;

        systemRatio = systemUsedMb / systemTotalMb;

        nativeHeapMb = Debug.getNativeHeapSize() / 1024.0f / 1024.0f;
        nativeAllocatedMb = Debug.getNativeHeapAllocatedSize() / 1024.0f / 1024.0f;

        // Float division does not throw, so a native heap size of zero yields NaN or Infinity here
        // instead of an exception.
        nativeRatio = nativeAllocatedMb / nativeHeapMb;

        return new MemoryStats(
                totalHeapMb,
                allocatedHeapMb,
                heapRatio,
                systemUsedMb,
                systemTotalMb,
                systemRatio,
                nativeAllocatedMb,
                nativeHeapMb,
                nativeRatio
        );
    }

    /**
     * Immutable holder for the nine values. Every constructor parameter is a float, so the
     * argument order in getMemoryStats must match this constructor exactly; a swap compiles
     * without error.
     */
    public static class MemoryStats {
        public MemoryStats(
                float totalHeap,
                float maxHeap,
                float heapRatio,
                float systemUsed,
                float systemTotal,
                float systemRatio,
                float nativeAllocated,
                float nativeHeap,
                float nativeRatio) {
            this.totalHeap = totalHeap;
            this.maxHeap = maxHeap;
            this.heapRatio = heapRatio;
            this.systemUsed = systemUsed;
            this.systemTotal = systemTotal;
            this.systemRatio = systemRatio;
            this.nativeAllocated = nativeAllocated;
            this.nativeHeap = nativeHeap;
            this.nativeRatio = nativeRatio;
        }

        private float totalHeap;
        private float maxHeap;
        private float heapRatio;
        private float systemUsed;
        private float systemTotal;
        private float systemRatio;
        private float nativeAllocated;
        private float nativeHeap;
        private float nativeRatio;

        public float getMaxHeap() {
            return maxHeap;
        }

        public float getTotalHeap() {
            return totalHeap;
        }

        public float getHeapRatio() {
            return heapRatio;
        }

        public float getNativeHeap() {
            return nativeHeap;
        }

        public float getNativeAllocated() {
            return nativeAllocated;
        }

        public float getNativeRatio() {
            return nativeRatio;
        }

        public float getSystemTotal() {
            return systemTotal;
        }

        public float getSystemUsed() {
            return systemUsed;
        }

        public float getSystemRatio() {
            return systemRatio;
        }
    }
}
