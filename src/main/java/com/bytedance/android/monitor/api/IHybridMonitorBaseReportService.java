package com.bytedance.android.monitor.api;

/**
 * Reporting service that sends events on demand, either by name or by name prefix.
 */
public interface IHybridMonitorBaseReportService extends IHybridMonitorBaseService {
    /**
     * 主动上报事件
     *
     * @param eventNames 需要上传的事件名，支持String类型和Array<String></>类型
     */
    void report(String... eventNames);

    /**
     * 根据前缀主动上报事件
     *
     * @param prefix 需要上传事件的前缀
     */
    void reportByPrefix(String prefix);
}
