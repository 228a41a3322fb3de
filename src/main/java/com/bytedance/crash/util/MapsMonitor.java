/*
 * Collects native memory and thread information once per interval, in the main process only, and
 * hands the map size figures to the APM maps API. start posts a task on the shared handler thread
 * that runs sendMapsInfo and then posts itself again. sendMapsInfo writes the dumps into the temp
 * directory, reads map_size.txt from it through getMapsSize, and deletes the files only after a
 * nonzero map size.
 */
package com.bytedance.crash.util;

import com.bytedance.apm.maps.ApmMapsInfoApi;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.runtime.ApmConfig;
import com.bytedance.crash.runtime.NpthHandlerThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class MapsMonitor {
    /**
     * Any read or parse failure is printed and turns into a null result rather than an exception.
     */
    public static Properties getMapsSize(String mapSizePath) {
        String filePathname = mapSizePath + "/map_size.txt";
        try (InputStream fileInputStream = new FileInputStream(filePathname)) {
            Properties properties = new Properties();
            properties.load(fileInputStream);
            return properties;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static void sendMapsInfo() {
        File tmpDir = LogPath.getTmpFileDir(NpthBus.getApplicationContext());
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        String absolutePath = tmpDir.getAbsolutePath();
        File sizeFile = new File(absolutePath, "map_size.txt");
        File mapsFile = new File(absolutePath, "maps.txt");
        File pthreadsFile = new File(absolutePath, "pthreads.txt");
        File routineFile = new File(absolutePath, "routine.txt");
        File threadsFile = new File(absolutePath, "threads.txt");
        // The four dump calls run one after another before the size check, all targeting the same
        // temp directory.
        NativeTools.get().dumpMaps(mapsFile.getAbsolutePath(), false);
        NativeTools.get().dumpPthreadList(pthreadsFile.getAbsolutePath(), routineFile.getAbsolutePath());
        NativeTools.get().dumpAllThread(threadsFile.getAbsolutePath(), false);
        // A zero result skips the report and leaves all five files on disk.
        int getMapSize = NativeTools.get().getMapSize(absolutePath);
        if (getMapSize != 0) {
            ApmMapsInfoApi.addMapInfo(getMapsSize(absolutePath));
            // Deletion errors are swallowed, so a failed delete cannot stop the task from posting
            // itself again.
            try {
                FileUtils.deleteFile(mapsFile);
                FileUtils.deleteFile(pthreadsFile);
                FileUtils.deleteFile(routineFile);
                FileUtils.deleteFile(threadsFile);
                FileUtils.deleteFile(sizeFile);
            } catch (Throwable th) {
            }
        }
    }

    public static void start() {
        // Other processes return here and never schedule the task.
        if (!App.isMainProcess(NpthBus.getApplicationContext())) {
            return;
        }

        NpthHandlerThread.getDefaultHandler().post(new Runnable() {
            @Override
            public void run() {
                sendMapsInfo();
                // The interval is in seconds, with 600 passed as the default, so 600 becomes
                // 600000 ms, or ten minutes.
                NpthHandlerThread.getDefaultHandler().postDelayed(this, ApmConfig.getMapsCollectInterval(600) * 1000);
            }
        });
    }
}
