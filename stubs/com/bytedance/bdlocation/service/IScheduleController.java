// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// periodic job of the scheduler: run now, and the time until the next run.
package com.bytedance.bdlocation.service;

public interface IScheduleController {
    long getIntervalMs();

    void onStart();
}
