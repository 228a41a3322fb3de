// Stand-in for the maker's bdinstall (device install/register) SDK (not served by any registry):
// how many common parameters a request carries.
package com.bytedance.bdinstall;

public enum Level {
    /** App and device ids only. */
    L0,
    /** Ids plus the device description (model, brand, OS, screen). */
    L1
}
