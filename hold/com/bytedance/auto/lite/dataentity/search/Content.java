package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Base of every search result row; the type string is what tells the variants apart.
 */
public class Content {
    @a
    @c("type")
    public String type;
}
