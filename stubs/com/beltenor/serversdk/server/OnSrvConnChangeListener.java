// Stand-in for the car maker's head-unit server SDK (not served by any registry): told when the
// connection to a head-unit service comes or goes (BaseProxy, in the tree, calls it).
package com.beltenor.serversdk.server;

public interface OnSrvConnChangeListener {

    void onSrvConnChange(boolean connected);
}
