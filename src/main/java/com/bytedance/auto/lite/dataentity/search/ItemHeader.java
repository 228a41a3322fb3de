/*
 * Search entry whose constructor sets its type to "item_header"; headerType and name carry no Gson
 * annotations.
 */
package com.bytedance.auto.lite.dataentity.search;

public class ItemHeader extends Content {
    public int headerType;
    public String name;

    public ItemHeader() {
        this.type = "item_header";
    }
}
