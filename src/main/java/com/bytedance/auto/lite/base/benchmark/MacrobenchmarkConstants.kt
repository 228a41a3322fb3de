/*
 * Shared string keys and values for macrobenchmark test runs, including one naming the author
 * page.
 */
package com.bytedance.auto.lite.base.benchmark

object MacrobenchmarkConstants {
    const val EXTRA_FOR_TEST = "macrobenchmark-test"
    const val EXTRA_UID = "uid"

    const val AUTHOR_PAGE = "author"
}
