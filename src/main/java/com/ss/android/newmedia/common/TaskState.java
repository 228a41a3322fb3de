/*
 * Holds a download task's state: progress, downloaded and total byte counts,
 * completed/failed/cancelled flags, status, file path and candidate URLs. Every field starts at
 * zero, false or null. The URL list starts as an empty, mutable ArrayList.
 */
package com.ss.android.newmedia.common;

import java.util.ArrayList;
import java.util.List;

public final class TaskState {
    public boolean autoStart;
    public int progress;
    private long lastUpdate;
    public long downloadedBytes;
    public long totalBytes;
    public boolean completed;
    public boolean failed;
    public boolean cancelled;
    public int status;
    private boolean wifiOnly;
    public String filePath;
    public List<String> urlList;

    public TaskState() {
        this.autoStart = false;
        this.progress = 0;
        this.lastUpdate = 0L;
        this.downloadedBytes = 0L;
        this.totalBytes = 0L;
        this.completed = false;
        this.failed = false;
        this.cancelled = false;
        this.wifiOnly = false;
        this.filePath = null;
        this.urlList = new ArrayList<>();
    }
}
