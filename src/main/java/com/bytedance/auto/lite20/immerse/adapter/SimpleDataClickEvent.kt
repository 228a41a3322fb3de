/*
 * Fixes the BaseClickEvent item type to SimpleData for SimpleListAdapter.
 */
package com.bytedance.auto.lite20.immerse.adapter

import com.bytedance.auto.lite.base.ui.BaseClickEvent

interface SimpleDataClickEvent:BaseClickEvent<SimpleData>
