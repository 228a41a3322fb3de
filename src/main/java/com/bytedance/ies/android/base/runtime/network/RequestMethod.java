/*
 * Names the method the network depend is asked to use.
 */
package com.bytedance.ies.android.base.runtime.network;

public enum RequestMethod {
    GET, POST, HEAD, DOWNLOAD
}
