/*
 * An ordered, growable list of ABR result elements, with one entry per add call.
 */
package com.bytedance.vcloud.abrmodule;

import java.util.ArrayList;
import java.util.List;

public class ABRResult {
    private List<ABRResultElement> elements = new ArrayList<>();

    public void add(ABRResultElement element) {
        elements.add(element);
    }

    /**
     * The index must be from 0 to size()-1, or ArrayList throws IndexOutOfBoundsException.
     */
    public ABRResultElement get(int index) {
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }
}
