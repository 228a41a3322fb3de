package com.bytedance.auto.lite.dataentity;

import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

import java.util.ArrayList;

/**
 * Fields map to JSON keys through the annotations. Both url_list and url may be present.
 */
public class CoverImage {
    @a_2
    @c_2("width")
    public int width;

    @a_2
    @c_2("height")
    public int height;

    @a_2
    @c_2("uri")
    public String uri;

    @a_2
    @c_2("url_list")
    public ArrayList<UrlImg> url_list;

    @a_2
    @c_2("url")
    public String url;
}
