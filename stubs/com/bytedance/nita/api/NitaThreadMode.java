// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): on which threads
// layouts are inflated ahead of use.
package com.bytedance.nita.api;

public enum NitaThreadMode {
    /** On the shared work executor (several threads). */
    MUTIPLE
}
