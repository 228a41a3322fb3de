/*
 * Connector decision: CONTINUE runs the next processor, and BREAK ends the pipeline successfully.
 */
package com.bytedance.ies.bullet.core.model.pipeline

enum class ResolvePolicy {
    CONTINUE,
    BREAK
}
