/*
 * Callback that receives a device id and an install id, either of which may be null.
 */
package com.bytedance.cube.launch.applog

interface ApplogDataListener {
    fun onReceive(did: String?, iid: String?)
}
