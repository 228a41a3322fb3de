package com.bytedance.auto.lite.dataentity;

import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

/**
 * One url_list entry of CoverImage, read from the JSON key url.
 */
public class UrlImg {
    @a_2
    @c_2("url")
    public String url;
}
