// Stand-in for the maker's newer perf collectors (not served by any registry): receives the collectors' events; the app
// sets one with PerfBlock.setReporter.
package com.bytedance.perf.report;

public interface IPerfReporter {
    void reportBlock(PerfData perfData);

    void reportFps(PerfData perfData);

    void reportFpsDrop(PerfData perfData);
}
