// Stand-in for the car maker's head-unit server SDK (not served by any registry): the callback
// through which AutoCheckManager, in the tree, reports a network check (status, failure text).
package com.beltenor.serversdk.autocheck;

public interface NetworkCallable {

    void networkStatus(int status, String info);
}
