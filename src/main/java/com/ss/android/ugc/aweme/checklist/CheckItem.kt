package com.ss.android.ugc.aweme.checklist

/**
 * One flavour-specific code path that a build may take: a readable title and the class and method
 * (as StackTraceElement names them) where the check is made.
 */
data class CheckItem(
    val title: String,
    val className: String,
    val methodName: String
)
