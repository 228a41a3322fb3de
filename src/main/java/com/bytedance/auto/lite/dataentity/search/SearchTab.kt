/*
 * Immutable pair of type name and type value; equality compares both fields.
 */
package com.bytedance.auto.lite.dataentity.search

data class SearchTab(
    val typeName: String,
    val typeValue: String
)
