/*
 * Holds one compile-time string constant, inlined wherever it is used.
 */
package com.bytedance.auto.lite20.navigation

object RepoID {
    const val LOCAL_NEWS = "local"
}
