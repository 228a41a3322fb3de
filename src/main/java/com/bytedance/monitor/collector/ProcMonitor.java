package com.bytedance.monitor.collector;

/**
 * The /proc sampler of the older collector generation; here only its configuration contract.
 */
public class ProcMonitor {

    /** How the sampler runs: off, how many samples it keeps and how often it samples (ms). */
    public interface IProcConfig {
        int getProcBufferSize();

        int getProcCollectInterval();

        boolean turnoff();
    }
}
