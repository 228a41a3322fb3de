/*
 * Outcomes of pool operations; BulletViewPreRenderPool uses all except FAIL_INVALID.
 */
package com.bytedance.ies.bullet.ui.common.optimization

enum class Result {
    SUCCESS,
    FAIL_EXISTS,
    FAIL_LOAD_ERROR,
    FAIL_INVALID,
    FAIL_EXCEPTION,
}
