/*
 * Adds a tips string to the position and enabled flag held by BaseData.
 */
package com.bytedance.auto.lite20.immerse.adapter

import com.bytedance.auto.lite.base.ui.BaseData

class SimpleData(val tips: String, position: Int, enabled: Boolean) : BaseData(position, enabled)
