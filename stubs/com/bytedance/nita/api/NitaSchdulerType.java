// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): when a view's
// layouts are inflated ahead of use.
package com.bytedance.nita.api;

public enum NitaSchdulerType {
    /** Right away, on the inflate thread. */
    AT_ONCE,
    /** When the main thread is idle (or about five seconds later). */
    IDEL
}
