// Stand-in for the maker's link-selector SDK (not served by any registry): one host of a host group
// (name, schema, weight) with its last measured time; a higher weight makes it count as faster.
package com.ss.android.linkselector.model;

public class Host {
    private final String host;
    private final String schema;
    private final int weight;
    private long sortTime;
    private int failCount;

    public Host(String host, String schema, int weight) {
        this.host = host;
        this.schema = schema;
        this.weight = weight;
    }

    public String getHost() {
        return host;
    }

    public String getSchema() {
        return schema;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
        if (sortTime == Integer.MAX_VALUE) {
            failCount++;
        }
    }

    public long getWeightTime() {
        return weight > 0 ? sortTime / weight : sortTime;
    }

    public void resetStatus() {
        failCount = 0;
    }
}
