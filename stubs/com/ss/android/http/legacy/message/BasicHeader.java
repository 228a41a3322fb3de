// Stand-in for the maker's legacy HTTP types (com.ss.android.http.legacy, not served by any
// registry): a plain header.
package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.Header;

public class BasicHeader implements Header {
    private final String name;
    private final String value;

    public BasicHeader(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + (value == null ? "" : value);
    }
}
