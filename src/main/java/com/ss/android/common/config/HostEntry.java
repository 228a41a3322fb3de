/*
 * Holds one parsed host record: a host, its schema and a weight.
 */
package com.ss.android.common.config;

public final class HostEntry {
    String host;
    String schema;
    int weight;
}
