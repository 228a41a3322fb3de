// Stand-in for the maker's account SDK network types (com.ss.android, not served by any registry):
// one header of a TTResponse or of an account request.
package com.ss.android;

public class TTHeader {
    private final String name;
    private final String value;

    public TTHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
