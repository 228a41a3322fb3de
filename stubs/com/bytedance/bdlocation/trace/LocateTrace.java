// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// trace of one locating session: what failed and where it fell back, in order.
package com.bytedance.bdlocation.trace;

import com.bytedance.bdlocation.client.BDLocationException;

import java.util.ArrayList;
import java.util.List;

public class LocateTrace {
    private final List<String> events = new ArrayList<>();

    /** The session falls back to a lower locator after e. */
    public synchronized void reduce(BDLocationException e) {
        events.add("reduce after " + e.getLocateName() + ": " + e.getMessage());
    }

    public synchronized void record(String event) {
        events.add(event);
    }

    @Override
    public synchronized String toString() {
        return events.toString();
    }
}
