// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): one
// collector of crowd-sourced location data.
package com.bytedance.bdlocation.module.listener;

public interface ICollectManager {
    void startCollect();

    void stop();
}
