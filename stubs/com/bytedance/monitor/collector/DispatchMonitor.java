// Stand-in for the maker's older APM collectors (not served by any registry): the record of the
// main-looper message dispatched last, to which a slow-method stack found in it is attached.
package com.bytedance.monitor.collector;

public final class DispatchMonitor {

    private static final Item LAST_ITEM = new Item();

    private DispatchMonitor() {
    }

    public static Item getLastItem() {
        return LAST_ITEM;
    }

    /** One dispatched message; evilStack is the slow-method stack found while it ran. */
    public static final class Item {
        private volatile String evilStack;

        public void onEvil(String stack) {
            evilStack = stack;
        }
    }
}
