/*
 * Row click callback that receives the row position, an id and the item. As a fun interface, it
 * can be written as a lambda.
 */
package com.bytedance.auto.lite.base.ui

fun interface ItemClick<Data> {
    fun onClick(position: Int, id: Int, item: Data)
}
