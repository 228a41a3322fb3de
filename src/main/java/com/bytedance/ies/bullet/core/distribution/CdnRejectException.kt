/*
 * A resource rejection that carries an HTTP status besides its error code.
 */
package com.bytedance.ies.bullet.core.distribution

class CdnRejectException(val httpCode: Int, errorCode: Int, errorMsg: String? = null): ResourceRejectException(errorCode, errorMsg)
