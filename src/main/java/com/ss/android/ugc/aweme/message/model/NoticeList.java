/*
 * Gson model whose items list is read from the JSON field notice_count; @Keep stops shrinking from
 * removing or renaming the class.
 */
package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class NoticeList {
    /**
     * Gson leaves items null when notice_count is absent, so getItems can return null.
     */
    @SerializedName("notice_count")
    List<NoticeCount> items;

    public List<NoticeCount> getItems() {
        return this.items;
    }

    public void setItems(List<NoticeCount> list) {
        this.items = list;
    }
}
