package com.bytedance.android.monitor.api;

/**
 * The monitor service for the page's own custom reports.
 */
public interface IHybridMonitorCustomReportService extends IHybridMonitorStatusService {
}
