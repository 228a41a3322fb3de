/*
 * Static entry point for app code. Each report method picks one built-in event group and forwards
 * the event name and values to the shared MonitorDispatcher, while the timer methods delegate to
 * DurationTimer. setReporter hands the dispatcher its output sink.
 */
package cn.lorriren.utils.monitor;

import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.error.EpError;

public class EventMonitor {
    private static MonitorDispatcher dispatcher = MonitorDispatcher.getInstance();

    public static void setReporter(MonitorReporter reporter) {
        dispatcher.setReporter(reporter);
    }

    public static void backupEvent(String name, Object ...rest) {
        dispatcher.report(BuiltInEventGroup.backupGroup, name, rest);
    }

    public static void cvEvent(String name, Object ...rest) {
        dispatcher.report(BuiltInEventGroup.cvGroup, name, rest);
    }

    public static void reportClientError(String epError, Object ...rest) {
        // Unlike the other group methods, this calls reportEvent on the epError group and passes
        // false.
        dispatcher.reportEvent(BuiltInEventGroup.epErrorGroup, epError, false, rest);
    }

    public static void reportError(String epError, String errorMessage) {
        // Logs the message, then reports a single string joining code and message, such as "E1 -
        // timeout".
        AppLog.error("monitor", errorMessage);
        dispatcher.reportError(epError + " - " + errorMessage);
    }

    public static void reportImportLocalAssets(long costMS, int mediaSize, int folderSize) {
        dispatcher.report(BuiltInEventGroup.mediaImportGroup, "importLocalAssets", costMS, mediaSize, folderSize);
    }

    public static void reportLocationUpdate(long costMs, int updateCount) {
        reportWorker("locationUpdate", costMs, updateCount);
    }

    public static void reportProfile(String profileName, Object ...rest) {
        dispatcher.report(BuiltInEventGroup.profileGroup, profileName, rest);
    }

    public static DurationTimer.Stopwatch finishTimer(String name, String subName) throws EpError {
        return DurationTimer.finishTimer(name, subName);
    }

    public static long finishTimerDuration(String name, String subName)
            throws EpError {
        // Removes the timer and returns end minus start, in milliseconds of elapsedRealtime.
        return finishTimer(name, subName).getDuration();
    }

    public static DurationTimer.Stopwatch peekTimer(String name, String subName) throws EpError {
        return DurationTimer.peekTimer(name, subName);
    }

    public static long peekTimerDuration(String name, String subName) throws EpError {
        // Returns the time so far while the timer stays registered, so it can still be finished
        // later.
        return peekTimer(name, subName).getDuration();
    }

    public static long startTimer(String name, String subName) {
        return DurationTimer.startTimer(name, subName);
    }

    public static void reportSync(String name, Object ...rest) {
        dispatcher.report(BuiltInEventGroup.syncGroup, name, rest);
    }

    public static void reportWorker(String name, long costMs, int updateCount) {
        // Both values go to the worker group in the order of its duration and updateSize
        // parameters.
        dispatcher.report(BuiltInEventGroup.workerGroup, name, costMs, updateCount);
    }
}
