/*
 * Sends a list of integer item versions to a receiver.
 */
package com.beltenor.apps.aimanager.f.c;

import java.util.List;

/**
 * 条目数据发送
 */
public interface ItemListSender {
    void sendItems(List<Integer> versions);
}
