/*
 * A resource rejection whose error code is taken from a GeckoRejectCode.
 */
package com.bytedance.ies.bullet.core.distribution

class GeckoRejectException(rejectCode: GeckoRejectCode, errorMsg: String? = null): ResourceRejectException(rejectCode.errorCode, errorMsg)
