/*
 * Combines the base service's enable flag and config with the explicit event-reporting contract.
 */
package com.bytedance.android.monitor.impl;

import com.bytedance.android.monitor.api.IHybridMonitorBaseReportService;

public abstract class AbsHybridMonitorBaseReportService extends AbsHybridMonitorBaseService implements IHybridMonitorBaseReportService {
}
