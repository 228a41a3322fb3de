// Stand-in for the maker's device-register SDK (not served by any registry): how many common
// parameters a request gets (L0 the fewest).
package com.bytedance.bdinstall;

public enum Level {
    L0,
    L1
}
