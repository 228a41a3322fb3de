// Stand-in for the maker's ALog (agile logger) SDK (not served by any registry): every line goes
// to android.util.Log and, once init has run, is appended to log files in the configured folder;
// getALogFiles lists the files that cover a time range, for the log upload.
package com.ss.android.agilelogger;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ALog {

    /** The config given to init; null before. */
    public static volatile ALogConfig sConfig;

    private static final String FILE_PREFIX = "alog_";
    private static final String FILE_SUFFIX = ".log";
    private static final Object LOCK = new Object();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "alog-writer");
        t.setDaemon(true);
        return t;
    });

    private static volatile boolean sDebug;
    private static volatile String sLastFetchError;

    private static Writer sWriter;
    private static File sCurrentFile;
    private static long sCurrentSize;

    private ALog() {
    }

    /** In debug mode every line is flushed to its file as soon as it is written. */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void init(ALogConfig config) {
        synchronized (LOCK) {
            closeCurrentLocked();
            sConfig = config;
            File dir = new File(config.getLogDirPath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                Log.w("ALog", "cannot create log folder " + dir);
            }
        }
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        write('V', tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write('D', tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write('I', tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write('W', tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write('E', tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        write('E', tag, msg + '\n' + stackTrace(tr));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
        write('E', tag, stackTrace(tr));
    }

    /** Writes buffered lines to disk before returning. */
    public static void flush() {
        synchronized (LOCK) {
            flushLocked();
        }
    }

    /** Writes buffered lines to disk on the writer thread, after the lines queued before it. */
    public static void asyncFlush() {
        WRITER.execute(ALog::flush);
    }

    /** Closes the current file, so the next line starts a new one. */
    public static void forceLogSharding() {
        synchronized (LOCK) {
            closeCurrentLocked();
        }
    }

    /**
     * Paths of the log files holding lines written between startTime and endTime (seconds since
     * the epoch), oldest first. Empty when there is none; getLastFetchErrorInfo then says why.
     */
    public static List<String> getALogFiles(long startTime, long endTime) {
        List<String> result = new ArrayList<>();
        ALogConfig config = sConfig;
        if (config == null) {
            sLastFetchError = "ALog.init was not called";
            return result;
        }
        File[] files = listLogFiles(new File(config.getLogDirPath()));
        long startMs = startTime * 1000L;
        long endMs = endTime * 1000L;
        for (File file : files) {
            long first = fileStartMillis(file);
            long last = file.lastModified();
            if (first <= endMs && last >= startMs) {
                result.add(file.getAbsolutePath());
            }
        }
        sLastFetchError = result.isEmpty()
                ? "no log file between " + startTime + " and " + endTime + " in " + config.getLogDirPath()
                : null;
        return result;
    }

    /** Why the last getALogFiles call found nothing, or null when it found files. */
    public static String getLastFetchErrorInfo() {
        return sLastFetchError;
    }

    private static void write(char level, String tag, String msg) {
        ALogConfig config = sConfig;
        if (config == null) {
            return;
        }
        final String line = String.format(Locale.US, "%s %d %d %c/%s: %s\n",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()),
                Process.myPid(), Thread.currentThread().getId(), level, tag, msg);
        if (config.isOffloadMainThreadWrite() && Looper.myLooper() == Looper.getMainLooper()) {
            WRITER.execute(() -> append(line));
        } else {
            append(line);
        }
    }

    private static void append(String line) {
        synchronized (LOCK) {
            ALogConfig config = sConfig;
            if (config == null) {
                return;
            }
            try {
                if (sWriter == null || sCurrentSize >= config.getPerSize()) {
                    closeCurrentLocked();
                    File dir = new File(config.getLogDirPath());
                    dir.mkdirs();
                    trimFolder(dir, config.getMaxDirSize());
                    sCurrentFile = new File(dir, FILE_PREFIX + System.currentTimeMillis() + FILE_SUFFIX);
                    sWriter = new FileWriter(sCurrentFile, true);
                    sCurrentSize = 0;
                }
                sWriter.write(line);
                sCurrentSize += line.length();
                if (sDebug) {
                    // Debug builds see each line in the file at once.
                    sWriter.flush();
                }
            } catch (IOException e) {
                Log.w("ALog", "cannot write log file", e);
                closeCurrentLocked();
            }
        }
    }

    private static void flushLocked() {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException e) {
                Log.w("ALog", "flush failed", e);
            }
        }
    }

    private static void closeCurrentLocked() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
        }
        sWriter = null;
        sCurrentFile = null;
        sCurrentSize = 0;
    }

    /** Deletes the oldest files until the folder is below maxDirSize. */
    private static void trimFolder(File dir, long maxDirSize) {
        File[] files = listLogFiles(dir);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > maxDirSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static File[] listLogFiles(File dir) {
        File[] files = dir.listFiles((d, name) -> name.startsWith(FILE_PREFIX) && name.endsWith(FILE_SUFFIX));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(ALog::fileStartMillis));
        return files;
    }

    private static long fileStartMillis(File file) {
        String name = file.getName();
        try {
            return Long.parseLong(name.substring(FILE_PREFIX.length(), name.length() - FILE_SUFFIX.length()));
        } catch (NumberFormatException e) {
            return file.lastModified();
        }
    }

    private static String stackTrace(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        tr.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
