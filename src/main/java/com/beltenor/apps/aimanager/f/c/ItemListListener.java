/*
 * Callback that receives a list of integer item versions.
 */
package com.beltenor.apps.aimanager.f.c;

import java.util.List;

/**
 * 条目数据回调接口
 */
public interface ItemListListener {
    void onItems(List<Integer> versions);

}
