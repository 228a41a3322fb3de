/*
 * Reports an unexpected condition: in debug mode throwIt throws an unchecked DebugException,
 * otherwise it logs at error level and returns normally. Callers must therefore also be able to
 * continue after throwIt when debug mode is off. The constructor can attach a memory snapshot
 * under code "0", but it runs only when throwIt throws.
 */
package cn.lorriren.utils.error;

import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.debug.DebugUtil;
import cn.lorriren.utils.debug.MemoryUtil;
import cn.lorriren.utils.debug.MemoryUtil.MemoryStats;
import cn.lorriren.utils.monitor.EventMonitor;

public final class DebugException extends RuntimeException {
    private DebugException(final String detailMessage, final boolean sendReport) {
        super(detailMessage);

        // Only throwIt calls this private constructor, and only in debug mode, so sendReport =
        // true never reports when debug mode is off.
        if (sendReport) {
            final MemoryStats memStats = MemoryUtil.getMemoryStats();
            EventMonitor.reportClientError(
                    "clientError",
                    "0",
                    this.getMessage(),
                    memStats.getTotalHeap(),
                    memStats.getMaxHeap(),
                    memStats.getHeapRatio(),
                    memStats.getSystemUsed(),
                    memStats.getSystemTotal(),
                    memStats.getSystemRatio(),
                    memStats.getNativeAllocated(),
                    memStats.getNativeHeap(),
                    memStats.getNativeRatio()
            );
        }
    }

    public static void throwIt(final String detailMessage, final boolean sendReport) {
        if (DebugUtil.isEnabled()) {
            throw new DebugException(detailMessage, sendReport);
        } else {
            AppLog.error("DebugException", "DebugException: " + detailMessage);
        }
    }

    /**
     * Same as throwIt(detailMessage, false).
     */
    public static void throwIt(final String detailMessage) {
        if (DebugUtil.isEnabled()) {
            throw new DebugException(detailMessage, false);
        } else {
            AppLog.error("DebugException", "DebugException: " + detailMessage);
        }
    }
}
