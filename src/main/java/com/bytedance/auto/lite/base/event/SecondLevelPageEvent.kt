/*
 * Marks, with no data, an event about a second-level page.
 */
package com.bytedance.auto.lite.base.event

class SecondLevelPageEvent
