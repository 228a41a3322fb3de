/*
 * Fixed span counts used to size the suggestion grid layouts.
 */
package com.bytedance.auto.lite20.main.suggest.data

const val SUGGEST_GRID_SPAN_COUNT = 12
const val SUGGEST_GRID_SPAN_COUNT_PORTRAIT_MODE_COLUMN = 2
const val SUGGEST_GRID_SPAN_COUNT_PORTRAIT_MODE_COLUMN_IN_SUB_CATEGORY = 3
