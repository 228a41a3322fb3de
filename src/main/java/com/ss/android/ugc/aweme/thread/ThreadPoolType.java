package com.ss.android.ugc.aweme.thread;

/**
 * The kinds of pool ThreadPoolProvider builds: the shared IO, DEFAULT and BACKGROUND pools, and
 * SCHEDULED, SERIAL and FIXED pools shaped by ThreadPoolOptions.
 */
public enum ThreadPoolType {
    IO,
    DEFAULT,
    BACKGROUND,
    SCHEDULED,
    SERIAL,
    FIXED
}
