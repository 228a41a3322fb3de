/*
 * Chooses which end of the kept paging range a request targets.
 */
package com.bytedance.auto.lite20.uishell.pagekeeper

/**
 * 加载方向
 */
enum class LoadDirection {
  PREV,
  NEXT;
}
