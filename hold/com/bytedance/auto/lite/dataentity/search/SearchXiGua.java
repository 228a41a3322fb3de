package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

public class SearchXiGua {

    /**
     * Elements are declared as the base Content, so subclass fields such as detail need a cast to
     * reach.
     */
    @a
    @c("search_res")
    public List<Content> searchRes;


    @a
    @c("search_offset")
    public int searchOffset;
}
