package com.bytedance.ies.bullet.core.params

/** What a parser interceptor turns an input into: the input to parse instead, and its class. */
class InputInterceptorResult(val type: Class<*>, val input: Any)
