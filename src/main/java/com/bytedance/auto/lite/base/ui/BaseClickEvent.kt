/*
 * Narrows ItemClick to BaseData items, which BaseListAdapter requires.
 */
package com.bytedance.auto.lite.base.ui

interface BaseClickEvent<Data : BaseData> : ItemClick<Data>
